/*
 * Shows one weather station in a bottom sheet. newInstance stores the station and the user's
 * location as arguments, onCreate restores them, and onCreateView inflates the layout and calls
 * bindData. bindData fills the header, first puts placeholders in the humidity and wind fields,
 * then overwrites each one whose reading passes its check. The binding lives only between
 * onCreateView and onDestroyView.
 */
package zalrovex.studio.portableweatherstation.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import binding.FragmentWeatherDetailBinding;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import zalrovex.studio.portableweatherstation.R;
import zalrovex.studio.portableweatherstation.database.entity.WeatherStation;

import app.data.UiHelper;
import app.data.WeatherUtils;

public class WeatherDetailSheet extends BottomSheetDialogFragment {

  private FragmentWeatherDetailBinding binding;

  private WeatherStation site;
  private LatLng location;

  private void bindData() {
    final String distance =
        WeatherUtils.getDistanceText(new LatLng(site.getLat(), site.getLon()), location);

    binding.appbar.tvStationName.setText(getString(R.string.station, site.getName()));
    binding.appbar.tvDistance.setText(getString(R.string.distance, distance));
    binding.tvDatetime.setText(
        getString(R.string.observe_time, WeatherUtils.formatTimestamp(site.getTime() , "HH:mm")));

    binding.appbar.btnOpenMap.setOnClickListener(this::openInMaps);
    binding.appbar.btnClose.setOnClickListener(this::onCloseClicked);

    // Placeholders go in first, so any reading skipped below still shows a dash rather than
    // whatever the layout holds.
    binding.humidity.setValue("--");
    binding.windSpeed.setValue("--");
    binding.windSpeed.setSubtitle(getString(R.string.weather_wind_speed_value, "--"));
    binding.windDirection.setValue("--");
    // -99 fills the format argument only until the real direction replaces it at the end of this
    // method.
    binding.windDirection.setSubtitle(getString(
        R.string.weather_wind_direction_value, -99));

    binding.windForce.setValue(WeatherUtils.getWindForceName(site.getWdsd()));

    // Elevation is always shown, with any fraction cut off.
    binding.elevation.setValue(String.valueOf((int) site.getElev()));

    if (site.getPres() != -99) {
      binding.pressure.setValue(String.valueOf(site.getPres()));
    }
    if (site.getHumd() != -99) {
      // Humidity is multiplied by 100 and then truncated, so a stored 0.734 shows as 73.
      binding.humidity.setValue(String.valueOf((int) (site.getHumd() * 100)));
    }

    if (site.getWdsd() != -99) {
      // The value shows the scale level that WeatherUtils derives from the speed, and the subtitle
      // shows the raw speed.
      binding.windSpeed.setValue(WeatherUtils.getWindScaleLevel(site.getWdsd()));
      binding.windSpeed.setSubtitle(getString(
          R.string.weather_wind_speed_value,
          String.valueOf(site.getWdsd())));
    }
    // Direction has no -99 check, so the placeholders set above are always replaced by the
    // direction name and the truncated getWdir value.
    binding.windDirection.setValue(WeatherUtils.getWindDirection(site.getWdir()));
    binding.windDirection.setSubtitle(getString(
        R.string.weather_wind_direction_value,
        (int) site.getWdir()));
  }

  private void openInMaps(View view) {
    UiHelper.openMapApp(getActivity(), new LatLng(site.getLat(), site.getLon()));
  }

  private void onCloseClicked(View view) {
    this.dismiss();
  }

  /**
   * The argument keys must match those read in onCreate.
   */
  static WeatherDetailSheet newInstance(WeatherStation station, LatLng location) {
    WeatherDetailSheet sheet = new WeatherDetailSheet();
    Bundle args = new Bundle();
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
    binding = FragmentWeatherDetailBinding.inflate(inflater, container, false);
    bindData();
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    binding = null;
    super.onDestroyView();
  }
}
