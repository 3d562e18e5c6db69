package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.mapmodel.BitmapDescriptor;
import app.mapmodel.MarkerSpec;
import app.maps.CameraUpdates;
import app.maps.MapController;

import app.log.Logger;

import app.ui.binding.FragmentMapsBinding;

import app.callback.LocationCallback;

import app.data.LocationConfig;
import app.data.UiHelper;
import app.data.WeatherPrefs;

import zalrovex.studio.portableweatherstation.R;

/**
 * Bottom sheet with a map for choosing a location; every tap on the map is reported to the
 * attached LocationCallback.
 */
public class LocationPickerFragment extends BottomSheetDialogFragment {
    private LocationCallback listener;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement LocationCallback, or attaching fails at once.
        if (context instanceof LocationCallback) {
            listener = (LocationCallback) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement SettingListener");
        }
    }

    private FragmentMapsBinding binding;

    private MapController googleMap;

    static LocationPickerFragment newInstance() {
        return new LocationPickerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMapsBinding.inflate(inflater, container, false);
        binding.map.b(savedInstanceState);
        // A failed initialization is only logged, and view setup still goes ahead.
        try {
            MapsInitializer.initialize(F1());
        } catch (Exception e) {
            Logger.error(e);
        }

        setupButtons();
        setupMap();
        return binding.getRoot();
    }


    @Override
    public void M0() {
        // The map is delivered asynchronously and may not be ready yet
        if (googleMap != null) {
            googleMap.clear();
        }
        binding.map.c();
        binding = null;
        super.M0();
    }

    @Override
    public void N0() {
        listener = null;
        super.N0();
    }

    @Override
    public void a1() {
        binding.map.d();
        super.a1();
    }
    @Override
    public void c1() {
        super.c1();
        f2().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void setupButtons() {
        binding.btnClose.setOnClickListener(this::onConfirmClick);
    }

    private void setupMap() {
        binding.map.a(this::onMapReady);
    }

    /**
     * Runs once the map is delivered; until then googleMap stays null.
     */
    private void onMapReady(MapController googleMap) {

        this.googleMap = googleMap;
        try {

            // A style that does not parse, or a missing style resource, is only logged, and the
            // map keeps working.
            if (!googleMap.setStyle(
                    MapStyleOptions.loadRawResourceStyle(
                            F1(), R.raw.map_style))) {
                Logger.debug("Style parsing failed.");
            }
        } catch (Resources.NotFoundException e) {
            Logger.error(e);
        }
        googleMap.setOnMapClickListener(this::onLocationPicked);
        // Falls back to a fixed center when no last location has been saved.
        LatLng lastLocation = LocationConfig.taipeiCenter;
        if(WeatherPrefs.getLastLocation(F1())!= null) {
            lastLocation = WeatherPrefs.getLastLocation(F1()).getLocation();
        }
        updateMarker(lastLocation);
        googleMap.moveCamera(CameraUpdates.centeredOn(lastLocation));
        // Applied after the camera move, so the move itself is not held to any previous zoom
        // limits.
        googleMap.resetZoomLimits();
        googleMap.getUiSettings().setToolbarEnabled(false);
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        googleMap.getUiSettings().setCompassEnabled(false);
    }

    /**
     * The host is notified before the pin is redrawn at the tapped point.
     */
    private void onLocationPicked(LatLng latLng) {
        listener.onLocationPicked(latLng);
        updateMarker(latLng);
    }

    private void updateMarker(LatLng latLng) {
        // Clearing first keeps at most one pin on the map.
        googleMap.clear();
        BitmapDescriptor icon = UiHelper.drawableToIcon(F1(), R.drawable.ic_pin);
        googleMap.addMarker(new MarkerSpec()
                .position(latLng)
                .icon(icon));
    }

    private void onConfirmClick(View view) {
        c2();
    }
}
