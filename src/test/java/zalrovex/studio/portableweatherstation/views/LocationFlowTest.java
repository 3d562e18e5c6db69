/*
 * Drives MainActivity under Robolectric through its settings menu, then checks the shown place,
 * the saved last location, toasts and snackbars after map taps, the "my location" item and
 * simulated GPS fixes. The AnsweringGeocoder shadow supplies every reverse-geocoding result, so
 * each test primes it with country, city, district and village before the step that looks a point
 * up. Menu dialogs, fragment changes and location callbacks are posted to the main looper, so each
 * UI step is followed by idling it. GPS is enabled in setUp and turned off only where a test needs
 * it.
 */
package zalrovex.studio.portableweatherstation.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.data.WeatherPrefs;
import app.ui.LocationPickerFragment;
import app.ui.NavMenuFragment;

import com.google.android.gms.maps.MapView;
import com.google.android.material.navigation.NavigationView;

import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import tasks.AnsweringGeocoder;

import zalrovex.studio.portableweatherstation.R;
import zalrovex.studio.portableweatherstation.models.PlaceLocation;

/** The location menu: map picks, "my location" and GPS fixes, through MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnsweringGeocoder.class)
public class LocationFlowTest {

  /**
   * Robolectric's application for the running test; the WeatherPrefs reads go through it, so the
   * asserts see what MainActivity stored.
   */
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * The shadowed location service, through which tests switch providers on, set last-known
   * locations and push fixes.
   */
  private final LocationManager locationManager =
      (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

  @Before
  public void setUp() {
    // One test disables GPS again before it starts the activity.
    shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
  }

  @Test
  public void mapPickInTaiwanBecomesThePlaceAndOneOutsideLeavesIt() {
    MainActivity activity = start();
    String before = shownPlace(activity);

    // The first answer is outside Taiwan, so the tap is refused with a toast, the shown text stays
    // as before and nothing is saved.
    AnsweringGeocoder.answer("JP", "東京都", "千代田区", "");
    tapMapCentre(activity);
    assertEquals("超出服務範圍", ShadowToast.getTextOfLatestToast());
    assertEquals(before, shownPlace(activity));
    assertNull(WeatherPrefs.getLastLocation(app));

    // The same tap with a Taiwan answer is accepted: district and village are shown joined by ",
    // ", and the city is saved with the tapped point.
    AnsweringGeocoder.answer("TW", "臺北市", "中正區", "建國里");
    tapMapCentre(activity);
    assertEquals("中正區, 建國里", shownPlace(activity));
    // The picker opened at the default centre, which is the point under the tap.
    PlaceLocation saved = WeatherPrefs.getLastLocation(app);
    assertEquals("臺北市", saved.getCity());
    // A tolerance of 1e-4 degrees is about 11 m on the ground.
    assertEquals(25.047545, saved.getLocation().latitude, 1e-4);
    assertEquals(121.516948, saved.getLocation().longitude, 1e-4);
  }

  @Test
  public void myLocationWithGpsOffShowsTheSettingsSnackbar() {
    // Turned off before start, so the menu item finds GPS disabled.
    shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
    MainActivity activity = start();

    chooseMenuItem(activity, R.id.nav_my_location);

    assertNotNull(findText(activity.getWindow().getDecorView(), "定位功能已關閉"));
    // The snackbar's action asks for the system location-source settings; the shadow records the
    // intent instead of opening the screen.
    findText(activity.getWindow().getDecorView(), "設定").performClick();
    assertEquals(
        Settings.ACTION_LOCATION_SOURCE_SETTINGS,
        shadowOf(activity).getNextStartedActivity().getAction());
  }

  @Test
  public void myLocationWithGpsOnTurnsAFixIntoThePlace() {
    // The stored grant flag is false while both runtime permissions are held, and the fix still
    // becomes the place.
    WeatherPrefs.setLocationGranted(app, false);
    shadowOf(app).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    // Primed before start, so the answer is ready whenever the fix is looked up.
    AnsweringGeocoder.answer("TW", "高雄市", "苓雅區", "林德里");
    MainActivity activity = start();

    chooseMenuItem(activity, R.id.nav_my_location);
    fix(22.62, 120.31);

    assertEquals("苓雅區, 林德里", shownPlace(activity));
    assertEquals(22.62, WeatherPrefs.getLastLocation(app).getLocation().latitude, 1e-4);
  }

  @Test
  public void mapPickTurnsGpsDrivenUpdatesOff() {
    shadowOf(app).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    // No menu item is chosen here: with the permissions granted, a fix after start is enough to
    // change the place.
    MainActivity activity = start();
    AnsweringGeocoder.answer("TW", "高雄市", "苓雅區", "林德里");
    fix(22.62, 120.31);
    assertEquals("苓雅區, 林德里", shownPlace(activity));

    AnsweringGeocoder.answer("TW", "高雄市", "前鎮區", "草衙里");
    tapMapCentre(activity);
    assertEquals("前鎮區, 草衙里", shownPlace(activity));

    AnsweringGeocoder.answer("TW", "高雄市", "三民區", "本館里");
    // A later fix with a different primed answer leaves the map pick shown.
    fix(22.65, 120.32);
    assertEquals("前鎮區, 草衙里", shownPlace(activity));
  }

  @Test
  public void lastLocationArrivingAfterDestroyIsDropped() {
    shadowOf(app).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    Location last = new Location(LocationManager.GPS_PROVIDER);
    last.setLatitude(22.62);
    last.setLongitude(120.31);
    // Gives the location request a known last location to complete with.
    shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, last);
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    idle();

    // The request is made and the activity destroyed before the looper runs, so the result comes
    // after release; with no asserts, the test passes as long as that delivery throws nothing.
    controller.get().enableLocation();
    controller.pause().stop().destroy();
    idle(); // the last location completes after release and is dropped
  }

  private MainActivity start() {
    // setup() runs create, start, resume and visible; the idle then runs the work those steps
    // posted.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    idle();
    return activity;
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** A GPS fix, delivered after the updater's ten-second interval has passed. */
  private void fix(double latitude, double longitude) {
    // Eleven seconds passes the ten-second interval with a second to spare on the looper clock.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
    Location location = new Location(LocationManager.GPS_PROVIDER);
    location.setLatitude(latitude);
    location.setLongitude(longitude);
    // Accuracy, wall time and elapsed time make the fix a complete, current reading; the elapsed
    // time is read after idleFor, so it includes the advanced clock.
    location.setAccuracy(5);
    location.setTime(System.currentTimeMillis());
    location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
    shadowOf(locationManager).simulateLocation(location);
    idle();
  }

  private static String shownPlace(MainActivity activity) {
    // tv_city holds district and village, e.g. "中正區, 建國里".
    return ((TextView) activity.findViewById(R.id.tv_city)).getText().toString();
  }

  /** Opens the settings menu and picks one of its items. */
  private static void chooseMenuItem(MainActivity activity, int itemId) {
    activity.findViewById(R.id.btn_setting).performClick();
    idle();
    // The menu is a dialog fragment whose NavigationView sits in the dialog's window, not the
    // activity's, so it is found through requireDialog().
    NavigationView menu =
        dialogOf(activity, NavMenuFragment.class).requireDialog().findViewById(R.id.navigation_view);
    // Runs the item's action as a tap on it would; flags 0 asks for no special handling.
    menu.getMenu().performIdentifierAction(itemId, 0);
    idle();
  }

  /** Opens the map picker through the menu and taps the middle of the map. */
  private static void tapMapCentre(MainActivity activity) {
    chooseMenuItem(activity, R.id.nav_select_city);
    DialogFragment picker = dialogOf(activity, LocationPickerFragment.class);
    MapView map = picker.requireDialog().findViewById(R.id.map);
    // The middle of the map in its own coordinates, the point the picker's default centre sits
    // under.
    float x = map.getWidth() / 2f;
    float y = map.getHeight() / 2f;
    long now = SystemClock.uptimeMillis();
    // A down and an up at one point, 50 ms apart, make a single tap.
    map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    idle();
    // Dismissed and idled so the fragment is removed and the next dialogOf finds a new picker, not
    // this one.
    picker.dismiss();
    idle();
  }

  private static DialogFragment dialogOf(MainActivity activity, Class<?> type) {
    // Returns the first fragment of the given type that the manager holds; the cast expects that
    // type to be a DialogFragment.
    for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
      if (type.isInstance(fragment)) {
        return (DialogFragment) fragment;
      }
    }
    // Fails the test with the missing dialog's name.
    throw new AssertionError(type.getSimpleName() + " is not shown");
  }

  private static View findText(View view, String text) {
    // Depth-first search for a TextView whose text equals the string exactly; contentEquals also
    // matches styled CharSequence text. Returns null when nothing matches.
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      return view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = findText(group.getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
