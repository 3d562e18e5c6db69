/*
 * Binds the full-image screen's layout: it finds the toolbar include and the PhotoView by id under
 * a LinearLayout root and keeps them as typed fields. inflate creates the view tree and hands it
 * to bind, which throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import zalrovex.studio.portableweatherstation.R;

public final class ActivityFullImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ToolbarBinding appbar;

    @NonNull
    public final PhotoView photoView;

    private ActivityFullImageBinding(@NonNull LinearLayout rootView,
            @NonNull ToolbarBinding appbar, @NonNull PhotoView photoView) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.photoView = photoView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFullImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFullImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent.
        // The root is then added by hand, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_full_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFullImageBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the lookup in progress, so breaking out of this block reports exactly
        // the view that was not found. The checks run in field order.
        missingId: {
            id = R.id.appbar;
            View appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }
            ToolbarBinding binding_appbar = ToolbarBinding.bind(appbar);

            id = R.id.pv_image;
            PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ActivityFullImageBinding((LinearLayout) rootView, binding_appbar, photoView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
