/*
 * Binds the weather-picture screen's layout: an included toolbar, a SwipeRefreshLayout and a
 * RecyclerView under a LinearLayout root. inflate creates the tree and delegates to bind, which
 * checks the three ids in that order and throws a NullPointerException naming the first one that
 * is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalrovex.studio.portableweatherstation.R;

public final class ActivityWeatherPicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ToolbarBinding appbar;

    @NonNull
    public final SwipeRefreshLayout layoutSwipe;

    @NonNull
    public final RecyclerView recyclerView;

    private ActivityWeatherPicBinding(@NonNull LinearLayout rootView,
            @NonNull ToolbarBinding appbar, @NonNull SwipeRefreshLayout layoutSwipe,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.layoutSwipe = layoutSwipe;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWeatherPicBinding inflate(@NonNull LayoutInflater inflater) {
        // Single-argument form: no parent, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWeatherPicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the layout root itself for bind. attachToParent true with a
        // null parent would fail at addView.
        View root = inflater.inflate(R.layout.activity_weather_pic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWeatherPicBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.appbar;
            View appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }
            // The toolbar include is bound through ToolbarBinding before the later lookups, so its
            // own check runs ahead of layout_swipe and recycler_view.
            ToolbarBinding binding_appbar = ToolbarBinding.bind(appbar);

            id = R.id.layout_swipe;
            SwipeRefreshLayout layoutSwipe = ViewBindings.findChildViewById(rootView, id);
            if (layoutSwipe == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Reached only when every lookup has found a view. The root must be a LinearLayout for
            // this cast.
            return new ActivityWeatherPicBinding((LinearLayout) rootView, binding_appbar,
                    layoutSwipe, recyclerView);
        }
        // id still holds the failed lookup, so the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
