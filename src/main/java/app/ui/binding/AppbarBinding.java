/*
 * Binds an app-bar layout whose RelativeLayout root holds close and navigation buttons, a title
 * container and two text views. Only bind is offered, so callers pass a view that is already
 * inflated, as the detail-screen bindings do for their appbar include.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalrovex.studio.portableweatherstation.R;

public final class AppbarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton btnClose;

    @NonNull
    public final ImageButton btnOpenMap;

    @NonNull
    public final TextView tvDistance;

    @NonNull
    public final TextView tvStationName;

    /**
     * Parameters are stored under different field names: btnNavigation becomes btnOpenMap,
     * tvSubtitle becomes tvDistance, and tvTitle becomes tvStationName.
     */
    private AppbarBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnClose,
            @NonNull ImageButton btnNavigation, @NonNull LinearLayout layoutTitle,
            @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnOpenMap = btnNavigation;
        this.tvDistance = tvSubtitle;
        this.tvStationName = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The checks run btn_close, btn_navigation, layout_title, tv_subtitle, tv_title. The first one
     * missing becomes the id named in the exception.
     */
    @NonNull
    public static AppbarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_close;
            ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_navigation;
            ImageButton btnNavigation = ViewBindings.findChildViewById(rootView, id);
            if (btnNavigation == null) {
                break missingId;
            }

            id = R.id.layout_title;
            LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }

            id = R.id.tv_subtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new AppbarBinding((RelativeLayout) rootView, btnClose, btnNavigation,
                    layoutTitle, tvSubtitle, tvTitle);
        }
        // Maps the failed numeric id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
