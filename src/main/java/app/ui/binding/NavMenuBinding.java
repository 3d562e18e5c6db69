/*
 * Gives typed access to the nav_menu layout, whose root view and navigationView field are the same
 * NavigationView object. inflate builds the layout unattached, adds it to the parent only when
 * asked, and then hands the root to bind, which casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;

import zalrovex.studio.portableweatherstation.R;

/**
 * Binding for nav_menu, whose root is the NavigationView itself.
 */
public final class NavMenuBinding implements ViewBinding {
    @NonNull
    private final NavigationView rootView;

    @NonNull
    public final NavigationView navigationView;

    private NavMenuBinding(@NonNull NavigationView rootView, @NonNull NavigationView navigationView) {
        this.rootView = rootView;
        this.navigationView = navigationView;
    }

    @Override
    @NonNull
    public NavigationView getRoot() {
        return rootView;
    }

    @NonNull
    public static NavMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false and added by hand, so the root returned is the
        // inflated view, not the parent.
        View root = inflater.inflate(R.layout.nav_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavMenuBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if the root is not a NavigationView.
        NavigationView navigationView = (NavigationView) rootView;
        return new NavMenuBinding(navigationView, navigationView);
    }
}
