/*
 * Shows one air-quality site in a bottom sheet. newInstance packs the site and the user's location
 * into the fragment arguments, onCreate reads them back into fields, and onCreateView inflates the
 * layout and calls bindData to fill it. bindData writes the station name, the distance, the
 * whole-number index, the observation time and the pollutant, then picks a tint, a level label and
 * a suggestion from the band the index falls in. The binding is usable only between onCreateView
 * and onDestroyView.
 */
package zalrovex.studio.portableweatherstation.views;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.FragmentAqiDetailBinding;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import zalrovex.studio.portableweatherstation.R;
import zalrovex.studio.portableweatherstation.database.entity.AirQuality;

import app.data.UiHelper;
import app.data.WeatherUtils;

public class AqiDetailSheet extends BottomSheetDialogFragment {

  /**
   * Non-null only while the view exists: it is set in onCreateView and cleared in onDestroyView.
   */
  private FragmentAqiDetailBinding binding;

  /**
   * Filled from the arguments in onCreate; bindData and openInMaps read both without null checks,
   * so they rely on newInstance having supplied them.
   */
  private AirQuality site;
  private LatLng location;

  /**
   * Must run after onCreate has set site and location and after the binding is inflated;
   * onCreateView calls it right after inflate for that reason.
   */
  private void bindData() {
    final String distance =
        WeatherUtils.getDistanceText(new LatLng(site.getLat(), site.getLon()), location);

    binding.appbar.tvStationName.setText(getString(R.string.station, site.getSiteName()));
    binding.appbar.tvDistance.setText(getString(R.string.distance, distance));
    // Casting to int drops any fractional part, so a reading of 57.9 would show as 57.
    binding.tvValue.setText(String.valueOf((int) site.getAQI()));
    binding.tvDatetime.setText(
        getString(R.string.observe_time, site.getPublishTime().substring(11, 16)));

    // Trimming first means a pollutant made only of spaces counts as empty and hides the view.
    if (!site.getPollutant().trim().isEmpty()) {
      binding.tvPollutant.setText(site.getPollutant().trim());
    } else {
      binding.tvPollutant.setVisibility(View.GONE);
    }

    // Bands are tested in ascending order with inclusive upper bounds, and the first match wins:
    // 50 lands in the second branch, 50.5 in the third, 300 in the sixth and 301 in the final
    // else.
    if (site.getAQI() < 0) {
      binding.tvValue.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF000000")));
      binding.tvLevelName.setText("\u7121\u8cc7\u6599");
      binding.tvSuggest.setText("");
      // This overwrites any pollutant name set above with a placeholder; if the view was hidden
      // above, it stays hidden.
      binding.tvPollutant.setText("--");
    } else if (site.getAQI() <= 50) {
      binding.tvValue.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF689F38")));
      binding.tvLevelName.setText("\u826f\u597d");
      binding.tvSuggest.setText(R.string.aqi_suggest_1);
    } else if (site.getAQI() <= 100) {
      binding.tvValue.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FFFBC02D")));
      binding.tvLevelName.setText("\u666e\u901a");
      binding.tvSuggest.setText(R.string.aqi_suggest_2);
    } else if (site.getAQI() <= 150) {
      binding.tvValue.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FFEF6C00")));
      binding.tvLevelName.setText("\u5c0d\u654f\u611f\u65cf\u7fa4\u4e0d\u5065\u5eb7");
      binding.tvSuggest.setText(R.string.aqi_suggest_3);
    } else if (site.getAQI() <= 200) {
      binding.tvValue.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FFD32F2F")));
      binding.tvLevelName.setText("\u5c0d\u6240\u6709\u65cf\u7fa4\u4e0d\u5065\u5eb7");
      binding.tvSuggest.setText(R.string.aqi_suggest_4);
    } else if (site.getAQI() <= 300) {
      binding.tvValue.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF7B1FA2")));
      binding.tvLevelName.setText("\u975e\u5e38\u4e0d\u5065\u5eb7");
      binding.tvSuggest.setText(R.string.aqi_suggest_5);
    } else {
      binding.tvValue.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF6D4C41")));
      binding.tvLevelName.setText("\u5371\u5bb3");
      binding.tvSuggest.setText(R.string.aqi_suggest_6);
    }

    binding.appbar.btnOpenMap.setOnClickListener(this::openInMaps);
    binding.appbar.btnClose.setOnClickListener(this::onCloseClicked);
  }

  private void openInMaps(View view) {
    // Opens the site's own coordinates, not the user location that was passed in.
    UiHelper.openMapApp(getActivity(), new LatLng(site.getLat(), site.getLon()));
  }

  private void onCloseClicked(View view) {
    this.dismiss();
  }

  /**
   * The arguments Bundle survives fragment recreation, which plain fields would not; these keys
   * must match the ones read in onCreate.
   */
  static AqiDetailSheet newInstance(AirQuality site, LatLng location) {
    AqiDetailSheet sheet = new AqiDetailSheet();
    Bundle args = new Bundle();
    args.putParcelable("arg_aqi_site", site);
    args.putParcelable("arg_lat_lon", location);
    sheet.setArguments(args);
    return sheet;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments both fields stay null, so newInstance is the way to create this sheet.
    if (getArguments() != null) {
      site = getArguments().getParcelable("arg_aqi_site");
      location = getArguments().getParcelable("arg_lat_lon");
    }
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = FragmentAqiDetailBinding.inflate(inflater, container, false);

    bindData();

    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    // Dropping the reference lets the view hierarchy be collected while the fragment instance
    // itself lives on.
    binding = null;
    super.onDestroyView();
  }
}
