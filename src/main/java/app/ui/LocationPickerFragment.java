/*
 * Shows a map in a bottom sheet and loads the map asynchronously. Once it is ready, the map is
 * styled, centred on the last saved location or a default centre, and given a pin. Each tap moves
 * the pin after the tapped point has gone to the host. The binding lives from onCreateView to
 * onDestroyView, and googleMap stays null until onMapReady runs. The MapView lifecycle is
 * forwarded by hand from onCreateView, onPause and onDestroyView, and the close button only
 * dismisses the sheet.
 */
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

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;

import logging.Logger;

import app.ui.binding.FragmentMapsBinding;

import listener.MapPickListener;

import app.data.LocationConfig;
import app.data.UiHelper;
import app.data.WeatherPrefs;

import zalrovex.studio.portableweatherstation.R;

/**
 * Bottom sheet with a map for choosing a location; every tap on the map is reported to the
 * attached MapPickListener.
 */
public class LocationPickerFragment extends BottomSheetDialogFragment {
    /**
     * Set from the host activity in onAttach and cleared in onDetach.
     */
    private MapPickListener listener;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement MapPickListener, or attaching fails at once.
        if (context instanceof MapPickListener) {
            listener = (MapPickListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement MapPickListener");
        }
    }

    /**
     * Valid only between onCreateView and onDestroyView, and null afterwards.
     */
    private FragmentMapsBinding binding;

    /**
     * Null until onMapReady runs, so code that runs before the map arrives must check it.
     */
    private GoogleMap googleMap;

    static LocationPickerFragment newInstance() {
        return new LocationPickerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMapsBinding.inflate(inflater, container, false);
        // The saved state is passed on to the MapView, whose lifecycle must be forwarded from the
        // fragment.
        binding.map.onCreate(savedInstanceState);
        try {
            // A failed initialization is only logged, and the view is still built and returned.
            MapsInitializer.initialize(requireContext());
        } catch (Exception e) {
            Logger.e(e);
        }

        setupButtons();
        // This only requests the map; onMapReady runs later, after this method has returned.
        setupMap();
        return binding.getRoot();
    }


    @Override
    public void onDestroyView() {
        // The map is delivered asynchronously and may not be ready yet
        if (googleMap != null) {
            googleMap.clear();
        }
        binding.map.onDestroy();
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public void onPause() {
        binding.map.onPause();
        super.onPause();
    }
    @Override
    public void onStart() {
        super.onStart();
        // Clears the dim flag so the content behind the sheet is not darkened while the map is
        // used.
        requireDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void setupButtons() {
        binding.btnClose.setOnClickListener(this::onConfirmClick);
    }

    private void setupMap() {
        binding.map.getMapAsync(this::onMapReady);
    }

    private void onMapReady(GoogleMap googleMap) {

        this.googleMap = googleMap;
        try {

            // setMapStyle returns false when the style cannot be parsed, and a missing raw
            // resource throws NotFoundException; in both cases the map keeps its default style.
            if (!googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                            requireContext(), R.raw.map_style))) {
                Logger.d("Style parsing failed.");
            }
        } catch (Resources.NotFoundException e) {
            Logger.e(e);
        }
        googleMap.setOnMapClickListener(this::onLocationPicked);
        // Used when no last location is saved; otherwise the saved one replaces it.
        LatLng lastLocation = LocationConfig.taipeiCenter;
        if(WeatherPrefs.getLastLocation(requireContext())!= null) {
            lastLocation = WeatherPrefs.getLastLocation(requireContext()).getLocation();
        }
        // The pin is placed before the camera is moved to the same point.
        updateMarker(lastLocation);
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(lastLocation));
        googleMap.resetMinMaxZoomPreference();
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        googleMap.getUiSettings().setCompassEnabled(false);
    }

    private void onLocationPicked(LatLng latLng) {
        // The host hears about the tap before the pin is redrawn.
        listener.onMapClick(latLng);
        updateMarker(latLng);
    }

    private void updateMarker(LatLng latLng) {
        // Clearing first keeps at most one pin on the map.
        googleMap.clear();
        BitmapDescriptor icon = UiHelper.drawableToIcon(requireContext(), R.drawable.ic_pin);
        googleMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(icon));
    }

    private void onConfirmClick(View view) {
        // Closing needs no extra step, because each pick has already gone to the host when it was
        // tapped.
        dismiss();
    }
}
