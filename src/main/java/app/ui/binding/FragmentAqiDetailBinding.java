/*
 * Binds the air-quality detail fragment's layout under a ConstraintLayout root: an included app
 * bar wrapped in AppbarBinding, a spacer view and five text views. inflate takes an optional
 * parent, and bind resolves every id in declaration order, throwing a NullPointerException that
 * names the first id not found.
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

public final class FragmentAqiDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested binding whose fields are the app bar's buttons and text views.
     */
    @NonNull
    public final AppbarBinding appbar;

    @NonNull
    public final View space;

    @NonNull
    public final TextView tvDatetime;

    @NonNull
    public final TextView tvLevelName;

    @NonNull
    public final TextView tvPollutant;

    @NonNull
    public final TextView tvSuggest;

    @NonNull
    public final TextView tvValue;

    private FragmentAqiDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppbarBinding appbar, @NonNull View space, @NonNull TextView tvDatetime,
            @NonNull TextView tvLevelName, @NonNull TextView tvPollutant,
            @NonNull TextView tvSuggest, @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.space = space;
        this.tvDatetime = tvDatetime;
        this.tvLevelName = tvLevelName;
        this.tvPollutant = tvPollutant;
        this.tvSuggest = tvSuggest;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAqiDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so that the inflater returns the layout root for bind.
        // Attaching is a separate addView call, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_aqi_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAqiDetailBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup, so the break below reports the right resource.
        missingId: {
            id = R.id.appbar;
            View appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }
            // The app bar view is bound at once, so a missing id inside it surfaces from
            // AppbarBinding.bind before space and the text views are checked.
            AppbarBinding binding_appbar = AppbarBinding.bind(appbar);

            id = R.id.space;
            // space is fetched as a plain View; only its presence is checked.
            View space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.tv_datetime;
            TextView tvDatetime = ViewBindings.findChildViewById(rootView, id);
            if (tvDatetime == null) {
                break missingId;
            }

            id = R.id.tv_level_name;
            TextView tvLevelName = ViewBindings.findChildViewById(rootView, id);
            if (tvLevelName == null) {
                break missingId;
            }

            id = R.id.tv_pollutant;
            TextView tvPollutant = ViewBindings.findChildViewById(rootView, id);
            if (tvPollutant == null) {
                break missingId;
            }

            id = R.id.tv_suggest;
            TextView tvSuggest = ViewBindings.findChildViewById(rootView, id);
            if (tvSuggest == null) {
                break missingId;
            }

            // tv_value is the last check. A layout that lacks several ids reports only the first
            // in this sequence.
            id = R.id.tv_value;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            // All seven lookups have succeeded. The root must be a ConstraintLayout for this cast.
            return new FragmentAqiDetailBinding((ConstraintLayout) rootView, binding_appbar, space,
                    tvDatetime, tvLevelName, tvPollutant, tvSuggest, tvValue);
        }
        // Builds the message from the resource name of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
