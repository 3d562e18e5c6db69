/*
 * Binds the week_weather layout by finding six WeekDayView children by id under the root and
 * keeping them in final fields. bind is the only way to build an instance, since the constructor
 * is private. It looks up each id in turn and either returns a complete binding or throws, naming
 * the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalrovex.studio.portableweatherstation.R;
import zalrovex.studio.portableweatherstation.widgets.WeekDayView;

/**
 * Binding for week_weather, the week panel included in activity_main: six days, and the root a
 * LinearLayout.
 */
public final class WeekWeatherBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WeekDayView day1;

    @NonNull
    public final WeekDayView day2;

    @NonNull
    public final WeekDayView day3;

    @NonNull
    public final WeekDayView day4;

    @NonNull
    public final WeekDayView day5;

    @NonNull
    public final WeekDayView day6;

    private WeekWeatherBinding(@NonNull LinearLayout rootView, @NonNull WeekDayView day1,
            @NonNull WeekDayView day2, @NonNull WeekDayView day3, @NonNull WeekDayView day4,
            @NonNull WeekDayView day5, @NonNull WeekDayView day6) {
        this.rootView = rootView;
        this.day1 = day1;
        this.day2 = day2;
        this.day3 = day3;
        this.day4 = day4;
        this.day5 = day5;
        this.day6 = day6;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WeekWeatherBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it holds the id that failed.
        int id;
        // Any break skips the return and falls through to the error. Example: if day1 to day3 are
        // found but day4 is missing, id is R.id.day4 and the message names it.
        missingId: {
            id = R.id.day1;
            WeekDayView day1 = ViewBindings.findChildViewById(rootView, id);
            if (day1 == null) {
                break missingId;
            }

            id = R.id.day2;
            WeekDayView day2 = ViewBindings.findChildViewById(rootView, id);
            if (day2 == null) {
                break missingId;
            }

            id = R.id.day3;
            WeekDayView day3 = ViewBindings.findChildViewById(rootView, id);
            if (day3 == null) {
                break missingId;
            }

            id = R.id.day4;
            WeekDayView day4 = ViewBindings.findChildViewById(rootView, id);
            if (day4 == null) {
                break missingId;
            }

            id = R.id.day5;
            WeekDayView day5 = ViewBindings.findChildViewById(rootView, id);
            if (day5 == null) {
                break missingId;
            }

            id = R.id.day6;
            WeekDayView day6 = ViewBindings.findChildViewById(rootView, id);
            if (day6 == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; a root of any other type throws
            // ClassCastException.
            return new WeekWeatherBinding((LinearLayout) rootView, day1, day2, day3, day4, day5,
                    day6);
        }
        // getResourceName gives the full package:type/entry name of the missing id for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
