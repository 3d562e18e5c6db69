/*
 * Binds the main weather screen's layout under a ConstraintLayout root. It covers one ad
 * container, four image buttons, a two-day RecyclerView, six text views, three WeatherElementView
 * instances and an included week-weather section. inflate builds the tree, and bind looks up every
 * id in a fixed order, stopping at the first missing one with a NullPointerException that names
 * it. The resulting object only holds references and adds no listeners or data of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalrovex.studio.portableweatherstation.R;
import zalrovex.studio.portableweatherstation.widgets.WeatherElementView;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot. bind casts it from the View it is given.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adView;

    @NonNull
    public final ImageButton btnLeft;

    @NonNull
    public final ImageButton btnRight;

    @NonNull
    public final ImageButton btnSatellite;

    @NonNull
    public final ImageButton btnSetting;

    @NonNull
    public final RecyclerView rvTwoDayWeather;

    @NonNull
    public final TextView tvCity;

    @NonNull
    public final TextView tvHelper;

    @NonNull
    public final TextView tvIcon;

    @NonNull
    public final TextView tvTemp;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvWxString;

    @NonNull
    public final WeatherElementView weAqi;

    @NonNull
    public final WeatherElementView weRain;

    @NonNull
    public final WeatherElementView weUvi;

    /**
     * Holds a nested binding rather than a raw View, so the week section's own children are
     * reachable through it.
     */
    @NonNull
    public final WeekWeatherBinding weekWeather;

    private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adView,
            @NonNull ImageButton btnLeft, @NonNull ImageButton btnRight,
            @NonNull ImageButton btnSatellite, @NonNull ImageButton btnSetting,
            @NonNull RecyclerView rvTwoDayWeather, @NonNull TextView tvCity,
            @NonNull TextView tvHelper, @NonNull TextView tvIcon, @NonNull TextView tvTemp,
            @NonNull TextView tvTime, @NonNull TextView tvWxString,
            @NonNull WeatherElementView weAqi, @NonNull WeatherElementView weRain,
            @NonNull WeatherElementView weUvi, @NonNull WeekWeatherBinding weekWeather) {
        this.rootView = rootView;
        this.adView = adView;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.btnSatellite = btnSatellite;
        this.btnSetting = btnSetting;
        this.rvTwoDayWeather = rvTwoDayWeather;
        this.tvCity = tvCity;
        this.tvHelper = tvHelper;
        this.tvIcon = tvIcon;
        this.tvTemp = tvTemp;
        this.tvTime = tvTime;
        this.tvWxString = tvWxString;
        this.weAqi = weAqi;
        this.weRain = weRain;
        this.weUvi = weUvi;
        this.weekWeather = weekWeather;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root tag's layout params are not resolved against any
        // container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root rather
        // than the parent. Attaching, when asked for, is done by addView and then requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup. When a lookup returns null and control breaks out
        // of this labeled block, id names the failing view for the message below.
        missingId: {
            id = R.id.ad_view;
            // findChildViewById searches beneath rootView, and its generic result is inferred as
            // FrameLayout. A view of another type under this id fails with ClassCastException at
            // this assignment.
            FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.btn_left;
            ImageButton btnLeft = ViewBindings.findChildViewById(rootView, id);
            if (btnLeft == null) {
                break missingId;
            }

            id = R.id.btn_right;
            ImageButton btnRight = ViewBindings.findChildViewById(rootView, id);
            if (btnRight == null) {
                break missingId;
            }

            id = R.id.btn_satellite;
            ImageButton btnSatellite = ViewBindings.findChildViewById(rootView, id);
            if (btnSatellite == null) {
                break missingId;
            }

            id = R.id.btn_setting;
            ImageButton btnSetting = ViewBindings.findChildViewById(rootView, id);
            if (btnSetting == null) {
                break missingId;
            }

            id = R.id.rv_two_day_weather;
            RecyclerView rvTwoDayWeather = ViewBindings.findChildViewById(rootView, id);
            if (rvTwoDayWeather == null) {
                break missingId;
            }

            id = R.id.tv_city;
            TextView tvCity = ViewBindings.findChildViewById(rootView, id);
            if (tvCity == null) {
                break missingId;
            }

            id = R.id.tv_helper;
            TextView tvHelper = ViewBindings.findChildViewById(rootView, id);
            if (tvHelper == null) {
                break missingId;
            }

            id = R.id.tv_icon;
            TextView tvIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvIcon == null) {
                break missingId;
            }

            id = R.id.tv_temp;
            TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvTemp == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_wx_string;
            TextView tvWxString = ViewBindings.findChildViewById(rootView, id);
            if (tvWxString == null) {
                break missingId;
            }

            // The three WeatherElementView lookups follow the text views. Reordering these blocks
            // changes which id is reported when several are missing.
            id = R.id.we_aqi;
            WeatherElementView weAqi = ViewBindings.findChildViewById(rootView, id);
            if (weAqi == null) {
                break missingId;
            }

            id = R.id.we_rain;
            WeatherElementView weRain = ViewBindings.findChildViewById(rootView, id);
            if (weRain == null) {
                break missingId;
            }

            id = R.id.we_uvi;
            WeatherElementView weUvi = ViewBindings.findChildViewById(rootView, id);
            if (weUvi == null) {
                break missingId;
            }

            id = R.id.week_weather;
            // Fetched as a plain View because it is an included layout. WeekWeatherBinding.bind
            // then wraps it in its own binding before construction.
            View weekWeather = ViewBindings.findChildViewById(rootView, id);
            if (weekWeather == null) {
                break missingId;
            }
            WeekWeatherBinding binding_weekWeather = WeekWeatherBinding.bind(weekWeather);

            // Reached only when all sixteen lookups succeed. The root is cast to ConstraintLayout,
            // so a root of any other type fails here.
            return new ActivityMainBinding((ConstraintLayout) rootView, adView, btnLeft, btnRight,
                    btnSatellite, btnSetting, rvTwoDayWeather, tvCity, tvHelper, tvIcon, tvTemp,
                    tvTime, tvWxString, weAqi, weRain, weUvi, binding_weekWeather);
        }
        // getResourceName turns the numeric id into its package:type/name form, so a missing
        // tv_temp, for example, is reported by its resource name rather than by a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
