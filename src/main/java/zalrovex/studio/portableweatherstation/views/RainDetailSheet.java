/*
 * Shows one rain station in a bottom sheet. newInstance stores the station and the user's location
 * as arguments, onCreate restores them, and onCreateView inflates the layout and fills it through
 * bindData. The header shows the station name, the distance between the station and the user, and
 * the observation time formatted as HH:mm. Each of the four rainfall fields is set only when its
 * reading is neither -99 nor -999. The binding exists only between onCreateView and onDestroyView.
 */
package zalrovex.studio.portableweatherstation.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.FragmentRainStationDetailBinding;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import zalrovex.studio.portableweatherstation.R;
import zalrovex.studio.portableweatherstation.database.entity.WeatherStation;

import app.data.UiHelper;
import app.data.WeatherUtils;

public class RainDetailSheet extends BottomSheetDialogFragment {

  private FragmentRainStationDetailBinding binding;

  private WeatherStation site;
  private LatLng location;

  private void bindData() {
    // Distance runs from the station's coordinates to the location given to newInstance.
    final String distance =
        WeatherUtils.getDistanceText(new LatLng(site.getLat(), site.getLon()), location);

    binding.appbar.tvStationName.setText(getString(R.string.rain_station, site.getName()));
    binding.appbar.tvDistance.setText(getString(R.string.distance, distance));
    binding.tvDatetime.setText(
        getString(R.string.observe_time, WeatherUtils.formatTimestamp(site.getTime() , "HH:mm")));

    binding.appbar.btnOpenMap.setOnClickListener(this::openInMaps);
    binding.appbar.btnClose.setOnClickListener(this::onCloseClicked);

    // Elevation is always shown, with any fraction cut off.
    binding.weElev.setValue(String.valueOf((int) site.getElev()));
    // A reading equal to -99 or -999 leaves the field with whatever the layout set. Each reading
    // is checked on its own, so some fields can show values while others do not.
    if (site.getRain10min() != -99 && site.getRain10min() != -999) {
      binding.weTenMinRain.setValue(String.valueOf(site.getRain10min()));
    }
    if (site.getRain1hr() != -99 && site.getRain1hr() != -999) {
      binding.weOneHourRain.setValue(String.valueOf(site.getRain1hr()));
    }
    if (site.getRainToday() != -99 && site.getRainToday() != -999) {
      binding.weTodayRain.setValue(String.valueOf(site.getRainToday()));
    }
    if (site.getRain24hr() != -99 && site.getRain24hr() != -999) {
      binding.we24HourRain.setValue(String.valueOf(site.getRain24hr()));
    }
  }

  private void openInMaps(View view) {
    UiHelper.openMapApp(getActivity(), new LatLng(site.getLat(), site.getLon()));
  }

  private void onCloseClicked(View view) {
    this.dismiss();
  }

  static RainDetailSheet newInstance(WeatherStation station, LatLng location) {
    RainDetailSheet sheet = new RainDetailSheet();
    Bundle args = new Bundle();
    // The key must match the one read in onCreate; WeatherDetailSheet uses the same key for the
    // same entity type.
    args.putParcelable("arg_site", station);
    args.putParcelable("arg_lat_lon", location);
    sheet.setArguments(args);
    return sheet;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      site = getArguments().getParcelable("arg_site");
      location = getArguments().getParcelable("arg_lat_lon");
    }
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = FragmentRainStationDetailBinding.inflate(inflater, container, false);
    // bindData needs both the inflated binding and the fields set in onCreate, which runs before
    // this method.
    bindData();
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    // Cleared so the view hierarchy can be collected while the fragment instance lives on.
    binding = null;
    super.onDestroyView();
  }
}
