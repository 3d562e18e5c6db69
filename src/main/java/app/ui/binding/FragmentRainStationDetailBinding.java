/*
 * Binds the rain-station detail fragment's layout under a ConstraintLayout root. It covers an
 * included app bar bound through AppbarBinding, a spacer, a date-time text view and five
 * WeatherElementView widgets. inflate produces the tree and passes it to bind, which resolves the
 * ids one by one and throws a NullPointerException naming the first one that cannot be found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalrovex.studio.portableweatherstation.R;
import zalrovex.studio.portableweatherstation.widgets.WeatherElementView;

public final class FragmentRainStationDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Nested binding that gives typed access to the included app bar's views.
     */
    @NonNull
    public final AppbarBinding appbar;

    @NonNull
    public final View space;

    @NonNull
    public final TextView tvDatetime;

    @NonNull
    public final WeatherElementView we24HourRain;

    @NonNull
    public final WeatherElementView weElev;

    @NonNull
    public final WeatherElementView weOneHourRain;

    @NonNull
    public final WeatherElementView weTenMinRain;

    @NonNull
    public final WeatherElementView weTodayRain;

    /**
     * Private, so every instance has first passed bind's null checks.
     */
    private FragmentRainStationDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppbarBinding appbar, @NonNull View space, @NonNull TextView tvDatetime,
            @NonNull WeatherElementView we24HourRain, @NonNull WeatherElementView weElev,
            @NonNull WeatherElementView weOneHourRain, @NonNull WeatherElementView weTenMinRain,
            @NonNull WeatherElementView weTodayRain) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.space = space;
        this.tvDatetime = tvDatetime;
        this.we24HourRain = we24HourRain;
        this.weElev = weElev;
        this.weOneHourRain = weOneHourRain;
        this.weTenMinRain = weTenMinRain;
        this.weTodayRain = weTodayRain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRainStationDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the fragment layout's root rather than the
        // parent, which is what bind needs. attachToParent true then adds the root by hand and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_rain_station_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRainStationDetailBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path, with id still
        // set to that lookup's resource.
        missingId: {
            id = R.id.appbar;
            View appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }
            // The app bar is bound as soon as it is found, so its inner ids are validated before
            // space and the weather elements.
            AppbarBinding binding_appbar = AppbarBinding.bind(appbar);

            id = R.id.space;
            View space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.tv_datetime;
            TextView tvDatetime = ViewBindings.findChildViewById(rootView, id);
            if (tvDatetime == null) {
                break missingId;
            }

            // Each WeatherElementView lookup is cast by inference. A different view class under
            // one of these ids throws ClassCastException here rather than a NullPointerException.
            id = R.id.we_24_hour_rain;
            WeatherElementView we24HourRain = ViewBindings.findChildViewById(rootView, id);
            if (we24HourRain == null) {
                break missingId;
            }

            id = R.id.we_elev;
            WeatherElementView weElev = ViewBindings.findChildViewById(rootView, id);
            if (weElev == null) {
                break missingId;
            }

            id = R.id.we_one_hour_rain;
            WeatherElementView weOneHourRain = ViewBindings.findChildViewById(rootView, id);
            if (weOneHourRain == null) {
                break missingId;
            }

            id = R.id.we_ten_min_rain;
            WeatherElementView weTenMinRain = ViewBindings.findChildViewById(rootView, id);
            if (weTenMinRain == null) {
                break missingId;
            }

            // we_today_rain is the last of eight checks, so reaching the constructor shows that
            // every required view exists.
            id = R.id.we_today_rain;
            WeatherElementView weTodayRain = ViewBindings.findChildViewById(rootView, id);
            if (weTodayRain == null) {
                break missingId;
            }

            // The cast to ConstraintLayout throws ClassCastException if the layout root is of
            // another type.
            return new FragmentRainStationDetailBinding((ConstraintLayout) rootView, binding_appbar,
                    space, tvDatetime, we24HourRain, weElev, weOneHourRain, weTenMinRain,
                    weTodayRain);
        }
        // Turns the failing numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
