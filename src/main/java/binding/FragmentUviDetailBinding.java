/*
 * Gives typed access to the views of the UV-index detail layout. inflate builds the layout and
 * passes its root to bind. bind looks up each required child by ID in a fixed order and either
 * returns a binding holding all of them or throws, naming the first ID it could not find. The
 * appbar child is wrapped in its own AppbarBinding before the text views are looked up.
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

/**
 * Binding for fragment_uvi_detail with a ConstraintLayout root.
 */
public final class FragmentUviDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppbarBinding appbar;

    @NonNull
    public final TextView tvDatetime;

    @NonNull
    public final TextView tvLevelName;

    @NonNull
    public final TextView tvSuggest;

    @NonNull
    public final TextView tvValue;

    private FragmentUviDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppbarBinding appbar, @NonNull TextView tvDatetime,
            @NonNull TextView tvLevelName, @NonNull TextView tvSuggest,
            @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.tvDatetime = tvDatetime;
        this.tvLevelName = tvLevelName;
        this.tvSuggest = tvSuggest;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUviDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false always returns the layout's own root, which bind
        // needs, while parent still supplies layout parameters; attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_uvi_detail, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUviDetailBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names exactly the view that
        // was missing.
        int id;
        // Any break leaves this block before the constructor call and falls through to the
        // exception; reaching the return means every view was found.
        missingId: {
            id = R.id.appbar;
            View appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }
            AppbarBinding binding_appbar = AppbarBinding.bind(appbar);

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

            id = R.id.tv_suggest;
            TextView tvSuggest = ViewBindings.findChildViewById(rootView, id);
            if (tvSuggest == null) {
                break missingId;
            }

            id = R.id.tv_value;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; another root type throws
            // ClassCastException.
            return new FragmentUviDetailBinding((ConstraintLayout) rootView, binding_appbar,
                    tvDatetime, tvLevelName, tvSuggest, tvValue);
        }
        // getResourceName gives the full resource name, so a missing tv_suggest yields a message
        // ending in id/tv_suggest rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
