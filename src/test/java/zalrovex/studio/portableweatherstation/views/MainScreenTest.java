/*
 * Tests the launcher and MainActivity's main screen against a Room database filled before each
 * test with one station, one AQI and one UVI record, a warning, two three-hour forecasts and six
 * weekly days, all at the default place. It covers the splash sign-in path, the panel values, the
 * week panel's rain/temperature toggle, the ad banner's one-day hide, and the place kept across
 * pause and resume. Room rejects main-thread writes and delivers LiveData results from a
 * background thread, so the helpers write on a worker thread and poll with await. The database is
 * cleared after each test because its instance is shared.
 */
package zalrovex.studio.portableweatherstation.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.WeatherPrefs;

import com.google.firebase.FirebaseApp;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import zalrovex.studio.portableweatherstation.R;
import zalrovex.studio.portableweatherstation.database.AppDatabase;
import zalrovex.studio.portableweatherstation.database.entity.AirQuality;
import zalrovex.studio.portableweatherstation.database.entity.DailyForecast;
import zalrovex.studio.portableweatherstation.database.entity.HourlyForecast;
import zalrovex.studio.portableweatherstation.database.entity.Uvi;
import zalrovex.studio.portableweatherstation.database.entity.WeatherStation;
import zalrovex.studio.portableweatherstation.database.entity.WeatherWarning;
import zalrovex.studio.portableweatherstation.models.PlaceLocation;

/** Jobs 1, 2, 4, 9 and 11: the launcher, the main screen's panels, the week toggle, the ad, the place. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

  // Town code of the default place (台北市 中正區); the station is about 1 km from its centre.
  private static final String TOWN = "63000050";
  /**
   * Station, AQI and UVI all sit at this point, close to the default place, so each is the nearest
   * record.
   */
  private static final double LAT = 25.0400;
  private static final double LON = 121.5100;
  private static final int TIME = 1700000000; // 2023-11-14 06:13 in Taiwan

  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void fillDatabase() throws Exception {
    AppDatabase db = AppDatabase.getInstance(app);
    AirQuality aqi = new AirQuality();
    aqi.setSiteId("12");
    aqi.setSiteName("中山");
    aqi.setLat(LAT);
    aqi.setLon(LON);
    aqi.setAQI(87.9);
    Uvi uvi = new Uvi();
    uvi.setName("臺北");
    uvi.setLat(LAT);
    uvi.setLon(LON);
    uvi.setUVI(6.5);
    List<DailyForecast> week = new ArrayList<>();
    // Day i has rain 10*(i+1), except day 1 with -99, temperature 20+i and weather code 0(i+1);
    // e.g. the last day is 60, 25 and "06".
    for (int day = 0; day < 6; day++) {
      String rain = day == 1 ? "-99" : String.valueOf(10 * (day + 1));
      week.add(new DailyForecast(TOWN, "week", "2023-11-1" + (4 + day) + " 06:00:00", rain,
          String.valueOf(20 + day), "", "", "0" + (day + 1), "", "", "", "", "", "", "", "", "", ""));
    }
    // All six tables are replaced in one worker thread, which finishes before any test starts the
    // activity.
    write(() -> {
      db.stationDao().replaceAll(Collections.singletonList(station(LAT)));
      db.aqiDao().replaceAll(Collections.singletonList(aqi));
      db.uviDao().replaceAll(Collections.singletonList(uvi));
      db.weatherHelperDao().replaceAll(Collections.singletonList(
          new WeatherWarning("台北市", 1, "北部晴到多雲", "2023-11-14 05:00:00")));
      // Two three-hour items, so the two-day list is expected to hold 2.
      db.daysReportDao().replaceAll(Arrays.asList(
          hour("2023-11-14 12:00:00", "01", "25"), hour("2023-11-14 15:00:00", "08", "24")));
      db.weekReportDao().replaceAll(week);
    });
  }

  /** The database instance outlives the test: leave it empty for the next one. */
  @After
  public void emptyDatabase() throws Exception {
    // Runs on a worker thread as well, since Room rejects main-thread writes.
    write(() -> AppDatabase.getInstance(app).clearAllTables());
  }

  @Test
  public void launcherSignsInAndOpensMain_orStaysWithASnackbarOffline() {
    // Firebase is reset and set up again, so sign-in starts from a fresh state.
    FirebaseApp.clearInstancesForTest();
    FirebaseApp.initializeApp(app);
    Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    assertEquals(SplashScreenActivity.class.getName(), launcher.getComponent().getClassName());

    // First start signs in; a later one is already signed in. Both lead on to MainActivity.
    for (int i = 0; i < 2; i++) {
      Activity splash = splash();
      assertEquals(MainActivity.class.getName(),
          shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
      assertTrue(splash.isFinishing());
    }

    // Clearing Firebase Auth's stored prefs signs the user out, and with no active network the
    // next sign-in fails.
    app.getSharedPreferences("com.google.firebase.auth", Context.MODE_PRIVATE).edit().clear().commit();
    shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
        .setActiveNetworkInfo(null);
    Activity splash = splash();
    // With no activity started and no finish, the splash stays, showing the 登入失敗 text.
    assertNull(shadowOf(splash).getNextStartedActivity());
    assertFalse(splash.isFinishing());
    assertNotNull(findText(splash.getWindow().getDecorView(), "登入失敗"));
  }

  @Test
  public void panelsShowTheNearestRecords_andNoTemperatureBeyondTenKm() throws Exception {
    MainActivity activity = start();
    RecyclerView list = activity.findViewById(R.id.rv_two_day_weather);
    // Polls until every LiveData-driven panel is filled: the station's 24.1, the warning text,
    // both hourly items, the last week day and the UVI value.
    await(() -> "24.1°".equals(text(activity, R.id.tv_temp))
        && !text(activity, R.id.tv_helper).isEmpty() && list.getAdapter().getItemCount() == 2
        && !"--".equals(dayTemp(activity, R.id.day6)) && !"--".equals(value(activity, R.id.we_uvi)));

    assertEquals("中正區, 黎明里", text(activity, R.id.tv_city));
    assertEquals("06:13", text(activity, R.id.tv_time));
    // 8.0 is the station's tenth constructor argument.
    assertEquals("8.0", value(activity, R.id.we_rain));
    // An AQI of 87.9 is shown as 普通 and as 87, without the fraction.
    assertEquals("普通", value(activity, R.id.we_aqi));
    assertEquals("AQI 87", text(activity.findViewById(R.id.we_aqi), R.id.tv_subtitle));
    assertEquals("高量", value(activity, R.id.we_uvi));
    assertEquals("UVI 6.5", text(activity.findViewById(R.id.we_uvi), R.id.tv_subtitle));
    assertEquals("北部晴到多雲", text(activity, R.id.tv_helper));
    // Item 0 (12:00, code 01) gives the large symbol and the weather name.
    assertEquals(app.getString(R.string.wi_day_sunny), text(activity, R.id.tv_icon));
    assertEquals("晴天", text(activity, R.id.tv_wx_string));
    // Week days 1 to 6 carry these labels in order, starting at 週二.
    String[] weekdays = {"週二", "週三", "週四", "週五", "週六", "週日"};
    int[] days = {R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5, R.id.day6};
    for (int i = 0; i < 6; i++) {
      assertEquals(weekdays[i], text(activity.findViewById(days[i]), R.id.tv_date));
      assertEquals((20 + i) + "°", dayTemp(activity, days[i]));
    }
    // Day 2 has code "02" and shows the cloudy symbol even though its rain is -99.
    assertEquals(app.getString(R.string.wi_day_cloudy),
        text(activity.findViewById(R.id.day2), R.id.tv_icon));

    // The only station with a temperature is now about 17 km north of the place.
    write(() -> AppDatabase.getInstance(app).stationDao()
        .replaceAll(Collections.singletonList(station(25.2))));
    // Polls until the replaced station reaches the view through LiveData.
    await(() -> "--".equals(text(activity, R.id.tv_temp)));
    assertEquals("--:--", text(activity, R.id.tv_time));
  }

  @Test
  public void tapOnTheWeekPanelSwitchesRainAndTemperature() throws Exception {
    MainActivity activity = start();
    // 25° is the last day's 20+5, so its arrival means the week panel is filled.
    await(() -> "25°".equals(dayTemp(activity, R.id.day6)));
    View panel = activity.findViewById(R.id.week_weather);

    // Each click flips the panel: rain is shown as a percentage, and a second click brings the
    // temperatures back.
    panel.performClick();
    assertEquals("10%", dayTemp(activity, R.id.day1));
    assertEquals("", dayTemp(activity, R.id.day2)); // -99: no rain figure
    assertEquals("60%", dayTemp(activity, R.id.day6));
    panel.performClick();
    assertEquals("20°", dayTemp(activity, R.id.day1));
  }

  @Test
  public void adBannerHidesForADayAfterAClick() {
    // Read before start, so the stored click time can be bounded from below.
    long before = new Date().getTime();
    MainActivity activity = start();
    ViewGroup ad = activity.findViewById(R.id.ad_view);
    assertEquals(1, ad.getChildCount());
    // Clicking the ad's only child hides the banner and saves the click time.
    ad.getChildAt(0).performClick();
    assertEquals(View.GONE, ad.getVisibility());
    // The time stored is the one setupAd ran at.
    assertTrue(WeatherPrefs.getAdLastClick(app) >= before);

    // A new activity within a day of the click adds no ad view.
    assertEquals(0, adCount(start()));
    // A click one day (86400000 ms) and one minute ago is outside the window, so the ad is added
    // again.
    WeatherPrefs.setAdLastClick(app, new Date().getTime() - 86400000L - 60000);
    assertEquals(1, adCount(start()));
    // A clock set back before the click shows it too.
    WeatherPrefs.setAdLastClick(app, new Date().getTime() + 3600000L);
    assertEquals(1, adCount(start()));
  }

  @Test
  public void firstStartShowsTaipei_andPauseAndResumeKeepThePlace() {
    ActivityController<MainActivity> controller =
        Robolectric.buildActivity(MainActivity.class).setup();
    idle();
    assertEquals("中正區, 黎明里", text(controller.get(), R.id.tv_city));
    // Nothing is stored before the first pause.
    assertNull(WeatherPrefs.getLastLocation(app));

    // Pausing stores the default place: city 台北市 at the default centre.
    controller.pause();
    PlaceLocation saved = WeatherPrefs.getLastLocation(app);
    assertEquals("台北市", saved.getCity());
    assertEquals(25.047545, saved.getLocation().latitude, 1e-4);
    assertEquals(121.516948, saved.getLocation().longitude, 1e-4);
    controller.resume();
    idle();
    assertEquals("中正區, 黎明里", text(controller.get(), R.id.tv_city));
  }

  private Activity splash() {
    Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
    // Advances the looper clock by one second and runs what falls due, then idles for what that
    // posted, before the result is checked.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    idle();
    return splash;
  }

  private static MainActivity start() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    idle();
    return activity;
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Room's LiveData queries run on a background thread: idle the main thread until done. */
  private static void await(BooleanSupplier done) throws InterruptedException {
    // At most 500 tries, 10 ms apart (about 5 s), idling the main looper each time so posted
    // values reach the views; it returns without failing if done never holds, and the asserts that
    // follow then fail.
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      Thread.sleep(10);
      idle();
    }
  }

  /** Room refuses writes on the main thread. */
  private static void write(Runnable job) throws Exception {
    Thread thread = new Thread(job);
    thread.start();
    // Waits for the worker, so the write is complete before the caller goes on.
    thread.join();
  }

  private static WeatherStation station(double lat) {
    // Everything but the latitude is fixed: time TIME, rain 8.0 (tenth argument) and temperature
    // 24.1, in 臺北市 中正區.
    return new WeatherStation("466920", "臺北", TIME, lat, LON, 6.3, 12.5, 2.0, 0.5, 8.0,
        0.8, 24.1, 4.2, 45.6, 1012.3, "臺北市", "中正區");
  }

  private static HourlyForecast hour(String date, String wxCode, String t) {
    // A three-hour item for the default town, with only date, weather code and temperature set.
    return new HourlyForecast(TOWN, "3h", date, wxCode, "", t, "", "", "", "", "", "", "");
  }

  private static int adCount(Activity activity) {
    return ((ViewGroup) activity.findViewById(R.id.ad_view)).getChildCount();
  }

  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  /**
   * Searches the whole decor view, not only the content view.
   */
  private static String text(Activity activity, int id) {
    return text(activity.getWindow().getDecorView(), id);
  }

  private static String value(Activity activity, int id) {
    return text(activity.findViewById(id), R.id.tv_value);
  }

  /**
   * The day cell's tv_temp shows either the temperature or the rain figure, depending on the
   * toggle.
   */
  private static String dayTemp(Activity activity, int dayId) {
    return text(activity.findViewById(dayId), R.id.tv_temp);
  }

  private static View findText(View view, String text) {
    // Depth-first search for a TextView whose text equals the string exactly; null when no view
    // matches.
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = findText(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
