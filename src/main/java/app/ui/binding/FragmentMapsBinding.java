/*
 * Binds the map fragment's layout: a close button, a MapView and a plain view under a
 * ConstraintLayout root. bind also requires two text views, textView and textView1, to exist, and
 * it throws a NullPointerException naming the first of its five ids that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import zalrovex.studio.portableweatherstation.R;

public final class FragmentMapsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnClose;

    @NonNull
    public final MapView map;

    @NonNull
    public final View view;

    private FragmentMapsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnClose,
            @NonNull MapView map, @NonNull TextView textView, @NonNull TextView textView1,
            @NonNull View view) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.map = map;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMapsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind receives the layout root. attachToParent true then
        // calls addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_maps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMapsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_close;
            ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.map;
            // The inferred type is MapView, so a view of another class under the id map fails with
            // ClassCastException at this assignment.
            MapView map = ViewBindings.findChildViewById(rootView, id);
            if (map == null) {
                break missingId;
            }

            // textView and textView1 are checked like the others, so removing either one from the
            // layout makes bind throw.
            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.textView1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.view;
            // view is typed as a plain View, so any view class satisfies this lookup.
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed. The root is cast to ConstraintLayout.
            return new FragmentMapsBinding((ConstraintLayout) rootView, btnClose, map, textView,
                    textView1, view);
        }
        // id still holds the failed lookup and gives its resource name to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
