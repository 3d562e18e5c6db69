/*
 * Gives typed access to the weather detail layout: an appbar, a datetime text and six
 * WeatherElementView cells. inflate creates the layout and hands its root to bind. bind checks the
 * children one ID at a time in declaration order and either builds the binding from all of them or
 * throws for the first one absent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.AppbarBinding;

import zalrovex.studio.portableweatherstation.R;
import zalrovex.studio.portableweatherstation.widgets.WeatherElementView;

/**
 * Binding for fragment_weather_detail with a ConstraintLayout root.
 */
public final class FragmentWeatherDetailBinding implements ViewBinding {
    /**
     * The layout's own root, returned by getRoot; every child field below is a view found beneath
     * it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppbarBinding appbar;

    @NonNull
    public final WeatherElementView elevation;

    @NonNull
    public final WeatherElementView humidity;

    @NonNull
    public final WeatherElementView pressure;

    @NonNull
    public final TextView tvDatetime;

    @NonNull
    public final WeatherElementView windDirection;

    @NonNull
    public final WeatherElementView windForce;

    @NonNull
    public final WeatherElementView windSpeed;

    private FragmentWeatherDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppbarBinding appbar, @NonNull WeatherElementView elevation,
            @NonNull WeatherElementView humidity, @NonNull WeatherElementView pressure,
            @NonNull TextView tvDatetime, @NonNull WeatherElementView windDirection,
            @NonNull WeatherElementView windForce, @NonNull WeatherElementView windSpeed) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.elevation = elevation;
        this.humidity = humidity;
        this.pressure = pressure;
        this.tvDatetime = tvDatetime;
        this.windDirection = windDirection;
        this.windForce = windForce;
        this.windSpeed = windSpeed;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWeatherDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the returned view is the layout root itself rather than
        // parent, which bind requires; parent only lends layout parameters.
        View root = inflater.inflate(R.layout.fragment_weather_detail, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWeatherDetailBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, once a break fires, it still holds the ID that
        // failed.
        int id;
        // Each break jumps past the constructor to the error path below; only a run where all
        // eight lookups are non-null returns normally.
        missingId: {
            id = R.id.appbar;
            View appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }
            // The appbar's own children are checked by AppbarBinding.bind, and any exception it
            // throws passes out of this method uncaught.
            AppbarBinding binding_appbar = AppbarBinding.bind(appbar);

            id = R.id.elevation;
            // findChildViewById returns whatever view has the ID, cast to the variable's type. A
            // different view class under R.id.elevation fails with ClassCastException rather than
            // reaching the missing-ID path.
            WeatherElementView elevation = ViewBindings.findChildViewById(rootView, id);
            if (elevation == null) {
                break missingId;
            }

            id = R.id.humidity;
            WeatherElementView humidity = ViewBindings.findChildViewById(rootView, id);
            if (humidity == null) {
                break missingId;
            }

            id = R.id.pressure;
            WeatherElementView pressure = ViewBindings.findChildViewById(rootView, id);
            if (pressure == null) {
                break missingId;
            }

            id = R.id.tv_datetime;
            TextView tvDatetime = ViewBindings.findChildViewById(rootView, id);
            if (tvDatetime == null) {
                break missingId;
            }

            id = R.id.wind_direction;
            WeatherElementView windDirection = ViewBindings.findChildViewById(rootView, id);
            if (windDirection == null) {
                break missingId;
            }

            id = R.id.wind_force;
            WeatherElementView windForce = ViewBindings.findChildViewById(rootView, id);
            if (windForce == null) {
                break missingId;
            }

            id = R.id.wind_speed;
            WeatherElementView windSpeed = ViewBindings.findChildViewById(rootView, id);
            if (windSpeed == null) {
                break missingId;
            }

            // The root cast holds only while the layout's top element is a ConstraintLayout.
            return new FragmentWeatherDetailBinding((ConstraintLayout) rootView, binding_appbar,
                    elevation, humidity, pressure, tvDatetime, windDirection, windForce,
                    windSpeed);
        }
        // Turns the numeric ID into its resource name, so a missing wind_speed reports
        // id/wind_speed in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
