/*
 * Static helpers for user-facing feedback and map work. They open an external map app at a
 * coordinate, show snackbars (one with a button that opens the system location settings) and
 * toasts, and draw a drawable resource into a map marker icon. openMapApp falls back to showToast
 * when the map intent cannot be launched. showToast keeps the most recent toast in a static field
 * that every call shares, so each new toast first cancels the one before it.
 */
package app.data;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.snackbar.Snackbar;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import logging.Logger;

import java.util.Locale;

public class UiHelper {

    private static Toast lastToast;

    public static void openMapApp(Context context, LatLng latLng) {
        try {
            // A "geo:0,0?q=lat,lng(label)" URI asks a map app to place a labeled pin. %f gives six
            // decimals, with a point in every device locale.
            String latLngText = String.format(
                    Locale.US,
                    "geo:0,0?q=%f,%f(監測站)",
                    latLng.latitude, latLng.longitude);
            Uri uri = Uri.parse(latLngText);
            // If no installed app handles ACTION_VIEW for a geo URI, startActivity throws
            // ActivityNotFoundException, and the catch below turns that into a toast.
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            UiHelper.showToast(context, "無適合的地圖 APP");
        }
    }

    public static void showSnackbar(View coordinatorLayout, String msg) {
        Snackbar.make(coordinatorLayout, msg, Snackbar.LENGTH_LONG).show();
    }

    public static void showLocationSettingsSnackbar(final View anchor, String msg) {
        Snackbar.make(anchor, msg, Snackbar.LENGTH_LONG).setAction("設定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent settingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                anchor.getContext().startActivity(settingsIntent);
            }
        }).show();
    }

    public static void showToast(Context context, String msg) {
        // Cancel the previous toast so messages don't queue up
        try {
            if (lastToast != null) {
                lastToast.cancel();
            }
            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.show();
            // The reference is replaced only after show() returns. If makeText or show throws, the
            // field keeps the toast that was just cancelled.
            lastToast = toast;
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    public static BitmapDescriptor drawableToIcon(Context context, int drawableId) {
        Resources resources = context.getResources();
        Drawable drawable = ResourcesCompat.getDrawable(resources, drawableId, null);
        // The bitmap takes the drawable's intrinsic size, so the resource must exist and report a
        // positive width and height. A drawable with no intrinsic size reports -1, and
        // createBitmap rejects that.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw. A drawable with empty bounds draws nothing, and the icon
        // would come out blank.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
