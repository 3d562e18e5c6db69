/*
 * Shows one UV-index site in a bottom sheet. newInstance stores the site and the user's location
 * as arguments, onCreate restores them, and onCreateView inflates the layout and calls bindData.
 * bindData writes the station name, the distance, the raw index and the observation time, then
 * picks a tint, a level label and usually a suggestion from the index band. The binding is cleared
 * in onDestroyView.
 */
package zalrovex.studio.portableweatherstation.views;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import binding.FragmentUviDetailBinding;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import zalrovex.studio.portableweatherstation.R;
import zalrovex.studio.portableweatherstation.database.entity.Uvi;

import app.data.UiHelper;
import app.data.WeatherUtils;

public class UviDetailSheet extends BottomSheetDialogFragment {

  private FragmentUviDetailBinding binding;

  private Uvi site;
  private LatLng location;

  private void bindData() {
    final String distance =
        WeatherUtils.getDistanceText(new LatLng(site.getLat(), site.getLon()), location);

    binding.appbar.tvStationName.setText(getString(R.string.uvi_station, site.getName()));
    binding.appbar.tvDistance.setText(getString(R.string.distance, distance));
    // The index is shown as-is, with no cast to int.
    binding.tvValue.setText(String.valueOf(site.getUVI()));
    binding.tvDatetime.setText(
        getString(R.string.observe_time, site.getTime().substring(11, 16)));

    // Bands are checked in order (below 0, up to 2, up to 5, up to 7, up to 10, then above), each
    // bound inclusive: 2.5 fails the first two tests and takes the third branch, 10 takes the
    // fifth, and 11 falls to the final else.
    if (site.getUVI() < 0) {
      binding.tvValue.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF000000")));
      // This branch sets no suggestion, so tvSuggest keeps the text the layout gave it.
      binding.tvLevelName.setText("\u7121\u8cc7\u6599");
    } else if (site.getUVI() <= 2) {
      binding.tvValue.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF4CAF50")));
      // The two lowest bands share the same suggestion string.
      binding.tvSuggest.setText(getString(R.string.uvi_suggest_normal));
      binding.tvLevelName.setText("\u4f4e\u91cf\u7d1a");
    } else if (site.getUVI() <= 5) {
      binding.tvValue.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FFFFC107")));
      binding.tvSuggest.setText(getString(R.string.uvi_suggest_normal));
      binding.tvLevelName.setText("\u4e2d\u91cf\u7d1a");
    } else if (site.getUVI() <= 7) {
      binding.tvValue.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF795548")));
      binding.tvSuggest.setText(getString(R.string.uvi_suggest_30min));
      binding.tvLevelName.setText("\u9ad8\u91cf\u7d1a");
    } else if (site.getUVI() <= 10) {
      binding.tvValue.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FFF44336")));
      binding.tvSuggest.setText(getString(R.string.uvi_suggest_20min));
      binding.tvLevelName.setText("\u904e\u91cf\u7d1a");
    } else {
      binding.tvValue.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF9C27B0")));
      binding.tvSuggest.setText(getString(R.string.uvi_suggest_15min));
      binding.tvLevelName.setText("\u5371\u96aa\u7d1a");
    }

    binding.appbar.btnOpenMap.setOnClickListener(this::openInMaps);
    binding.appbar.btnClose.setOnClickListener(this::onCloseClicked);
  }

  private void openInMaps(View view) {
    UiHelper.openMapApp(getActivity(), new LatLng(site.getLat(), site.getLon()));
  }

  private void onCloseClicked(View view) {
    this.dismiss();
  }

  /**
   * Argument keys must match those read in onCreate.
   */
  static UviDetailSheet newInstance(Uvi site, LatLng location) {
    UviDetailSheet sheet = new UviDetailSheet();
    Bundle args = new Bundle();
    args.putParcelable("arg_uvi_site", site);
    args.putParcelable("arg_lat_lon", location);
    sheet.setArguments(args);
    return sheet;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      site = getArguments().getParcelable("arg_uvi_site");
      location = getArguments().getParcelable("arg_lat_lon");
    }
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = FragmentUviDetailBinding.inflate(inflater, container, false);
    // Called only after inflate, because bindData writes straight into the binding.
    bindData();
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    binding = null;
    super.onDestroyView();
  }
}
