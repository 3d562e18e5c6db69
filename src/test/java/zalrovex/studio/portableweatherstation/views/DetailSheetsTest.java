/*
 * Opens MainActivity, writes one record at a time to the database from a background thread, and
 * taps the matching panel until a detail sheet of the expected type shows that record's title.
 * Each test then reads the sheet's texts and tint colours: distance and time lines, formatted
 * readings, placeholders for no-reading values, level bands for AQI and UVI, and the map and close
 * buttons. The activity is built lazily by open and reused within a test; the database singleton
 * persists, so tearDown destroys the activity and clears every table.
 */
package zalrovex.studio.portableweatherstation.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import zalrovex.studio.portableweatherstation.R;
import zalrovex.studio.portableweatherstation.database.AppDatabase;
import zalrovex.studio.portableweatherstation.database.entity.AirQuality;
import zalrovex.studio.portableweatherstation.database.entity.Uvi;
import zalrovex.studio.portableweatherstation.database.entity.WeatherStation;
import zalrovex.studio.portableweatherstation.widgets.WeatherElementView;

/** Job 5: the detail sheets opened from MainActivity's panels over records in the database. */
@RunWith(RobolectricTestRunner.class)
public class DetailSheetsTest {

  // About 1.1 km south-west of the default place (LocationConfig.taipeiCenter).
  private static final double LAT = 25.0400;
  /**
   * All station, AQI and UVI records use this one point, so every sheet's distance line is
   * expected to read the same.
   */
  private static final double LON = 121.5100;
  // 2023-11-14 06:13 in Taiwan.
  private static final int TIME = 1700000000;

  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Set only by the first open of a test; tearDown throws NullPointerException for a test that
   * never opened a sheet.
   */
  private ActivityController<MainActivity> controller;
  private MainActivity activity;

  /** The database instance outlives the test: leave it empty for the next one. */
  @After
  public void tearDown() throws Exception {
    controller.pause().stop().destroy();
    // Runs through write because clearAllTables is a database write and must stay off the main
    // thread.
    write(() -> AppDatabase.getInstance(app).clearAllTables());
  }

  @Test
  public void weatherSheet_showsReadings_andPlaceholdersForNoReading() throws Exception {
    // Humidity 0.856 shows as 85, so the fraction is scaled by 100 and truncated; wind 4.2 m/s
    // shows as level 3 with the raw speed in the subtitle; direction 45.6 shows as 45 degrees;
    // elevation 6.3 shows as 6.
    putStation(station(0.856, 4.2, 45.6, 1012.3));
    // The title carries the station name, which open uses to tell this record's sheet apart from
    // an older one.
    View sheet = open(R.id.tv_temp, WeatherDetailSheet.class, "測站：臺北");
    assertEquals("距離 1.1 公里", text(sheet, R.id.tv_subtitle));
    assertEquals("觀測時間 06:13", text(sheet, R.id.tv_datetime));
    assertEquals("85", value(sheet, R.id.humidity));
    assertEquals("1012.3", value(sheet, R.id.pressure));
    assertEquals("6", value(sheet, R.id.elevation));
    assertEquals("微風", value(sheet, R.id.wind_force));
    assertEquals("3 級", value(sheet, R.id.wind_speed));
    assertEquals("4.2 公尺/秒", subtitle(sheet, R.id.wind_speed));
    assertEquals("東北", value(sheet, R.id.wind_direction));
    assertEquals("45°", subtitle(sheet, R.id.wind_direction));

    // -99 means no reading: humidity and wind keep "--", pressure keeps the layout's "--".
    putStation(station(-99, -99, 45.6, -99).setName("板橋"));
    sheet = open(R.id.tv_temp, WeatherDetailSheet.class, "測站：板橋");
    assertEquals("--", value(sheet, R.id.humidity));
    assertEquals("--", value(sheet, R.id.pressure));
    assertEquals("--", value(sheet, R.id.wind_force));
    assertEquals("--", value(sheet, R.id.wind_speed));
    // The unit text stays beside the placeholder when the speed is missing.
    assertEquals("-- 公尺/秒", subtitle(sheet, R.id.wind_speed));
  }

  @Test
  public void rainSheet_showsAmounts_andSkipsNoReadingValues() throws Exception {
    putStation(station(0.856, 4.2, 45.6, 1012.3));
    View sheet = open(R.id.we_rain, RainDetailSheet.class, "雨量站：臺北");
    assertEquals("距離 1.1 公里", text(sheet, R.id.tv_subtitle));
    assertEquals("觀測時間 06:13", text(sheet, R.id.tv_datetime));
    // Amounts keep one decimal place, so 2.0 and 8.0 show their trailing zero.
    assertEquals("0.5", value(sheet, R.id.we_ten_min_rain));
    assertEquals("2.0", value(sheet, R.id.we_one_hour_rain));
    assertEquals("8.0", value(sheet, R.id.we_today_rain));
    assertEquals("12.5", value(sheet, R.id.we_24_hour_rain));
    assertEquals("6", value(sheet, R.id.we_elev));

    // Both -99 and -999 mean no reading (the rain query itself drops a rainToday of -99).
    WeatherStation none = station(0.856, 4.2, 45.6, 1012.3);
    none.setRain10min(-99).setRain1hr(-999).setRainToday(-999).setRain24hr(-99);
    putStation(none.setName("板橋"));
    sheet = open(R.id.we_rain, RainDetailSheet.class, "雨量站：板橋");
    assertEquals("--", value(sheet, R.id.we_ten_min_rain));
    assertEquals("--", value(sheet, R.id.we_one_hour_rain));
    assertEquals("--", value(sheet, R.id.we_today_rain));
    assertEquals("--", value(sheet, R.id.we_24_hour_rain));
  }

  @Test
  public void aqiSheet_showsSiteAndLevel_inEveryBand() throws Exception {
    // AQI 87.9 shows as 87, so the value is truncated rather than rounded, and the padded
    // pollutant name is shown trimmed.
    putAqi(aqi(87.9, " PM2.5 ", "中山"));
    View sheet = open(R.id.we_aqi, AqiDetailSheet.class, "測站：中山");
    assertEquals("距離 1.1 公里", text(sheet, R.id.tv_subtitle));
    // The publish time keeps only hour and minute, so 14:00:00 becomes 14:00.
    assertEquals("觀測時間 14:00", text(sheet, R.id.tv_datetime));
    assertEquals("87", text(sheet, R.id.tv_value));
    assertEquals("PM2.5", text(sheet, R.id.tv_pollutant));
    assertLevel(sheet, 0xFFFBC02D, "\u666e\u901a", app.getString(R.string.aqi_suggest_2));

    // Upper bounds are inclusive; a negative AQI means no data.
    Object[][] bands = {
      {50.0, 0xFF689F38, "\u826f\u597d", app.getString(R.string.aqi_suggest_1)},
      {100.0, 0xFFFBC02D, "\u666e\u901a", app.getString(R.string.aqi_suggest_2)},
      {150.0, 0xFFEF6C00, "\u5c0d\u654f\u611f\u65cf\u7fa4\u4e0d\u5065\u5eb7",
          app.getString(R.string.aqi_suggest_3)},
      {200.0, 0xFFD32F2F, "\u5c0d\u6240\u6709\u65cf\u7fa4\u4e0d\u5065\u5eb7",
          app.getString(R.string.aqi_suggest_4)},
      {300.0, 0xFF7B1FA2, "\u975e\u5e38\u4e0d\u5065\u5eb7", app.getString(R.string.aqi_suggest_5)},
      {301.0, 0xFF6D4C41, "\u5371\u5bb3", app.getString(R.string.aqi_suggest_6)},
      {-1.0, 0xFF000000, "\u7121\u8cc7\u6599", ""},
    };
    // Each band is written as a new site named after its value, so every round waits for a new
    // title; 50, 100, 150, 200 and 300 are the top value of each band, 301 the first value past
    // 300, and -1 the no-data entry with empty advice.
    for (Object[] band : bands) {
      putAqi(aqi((Double) band[0], "O3", "站" + band[0]));
      sheet = open(R.id.we_aqi, AqiDetailSheet.class, "測站：站" + band[0]);
      assertLevel(sheet, (Integer) band[1], (String) band[2], (String) band[3]);
    }
    // The last sheet is the -1 one: its pollutant shows "--" although O3 was stored.
    assertEquals("--", text(sheet, R.id.tv_pollutant));

    // A blank pollutant hides its field.
    putAqi(aqi(87.9, "  ", "松山"));
    // A pollutant of only spaces hides the field, while the padded name above was shown trimmed.
    sheet = open(R.id.we_aqi, AqiDetailSheet.class, "測站：松山");
    assertEquals(View.GONE, sheet.findViewById(R.id.tv_pollutant).getVisibility());
  }

  @Test
  public void uviSheet_showsSiteAndLevel_inEveryBand() throws Exception {
    putUvi(6.5, "臺北");
    // 6.5 shows unchanged, unlike AQI's truncation, and falls in the band topped by 7.0; the time
    // 12:00:00 is cut to 12:00.
    View sheet = open(R.id.we_uvi, UviDetailSheet.class, "紫外線測站：臺北");
    assertEquals("距離 1.1 公里", text(sheet, R.id.tv_subtitle));
    assertEquals("觀測時間 12:00", text(sheet, R.id.tv_datetime));
    assertEquals("6.5", text(sheet, R.id.tv_value));
    assertLevel(sheet, 0xFF795548, "\u9ad8\u91cf\u7d1a", app.getString(R.string.uvi_suggest_30min));

    Object[][] bands = {
      {2.0, 0xFF4CAF50, "\u4f4e\u91cf\u7d1a", app.getString(R.string.uvi_suggest_normal)},
      {5.0, 0xFFFFC107, "\u4e2d\u91cf\u7d1a", app.getString(R.string.uvi_suggest_normal)},
      {7.0, 0xFF795548, "\u9ad8\u91cf\u7d1a", app.getString(R.string.uvi_suggest_30min)},
      {10.0, 0xFFF44336, "\u904e\u91cf\u7d1a", app.getString(R.string.uvi_suggest_20min)},
      {11.0, 0xFF9C27B0, "\u5371\u96aa\u7d1a", app.getString(R.string.uvi_suggest_15min)},
    };
    // 2, 5, 7 and 10 are the top of each band and 11 lies past 10; the two lowest bands share the
    // same advice string.
    for (Object[] band : bands) {
      putUvi((Double) band[0], "站" + band[0]);
      sheet = open(R.id.we_uvi, UviDetailSheet.class, "紫外線測站：站" + band[0]);
      assertLevel(sheet, (Integer) band[1], (String) band[2], (String) band[3]);
    }
  }

  @Test
  public void openMap_startsGeoIntent_orToastsWithoutMapApp_andCloseDismisses() throws Exception {
    putAqi(aqi(87.9, "O3", "中山"));
    View sheet = open(R.id.we_aqi, AqiDetailSheet.class, "測站：中山");

    // Draining the queue here means the later null and intent checks concern only what the
    // navigation button starts.
    while (shadowOf(activity).getNextStartedActivity() != null) {
      // drops what MainActivity started on its own (the location permission request)
    }
    // With checkActivities on, startActivity throws when no activity resolves the intent, so the
    // first click finds no map app: the toast appears and no intent is recorded.
    shadowOf(app).checkActivities(true);
    sheet.findViewById(R.id.btn_navigation).performClick();
    assertEquals("無適合的地圖 APP", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(activity).getNextStartedActivity());

    // A fake activity with a geo VIEW filter lets the intent resolve, so the next click is
    // recorded as a started activity.
    ComponentName maps = new ComponentName("test.maps", "test.maps.MapActivity");
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(maps);
    IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    filter.addDataScheme("geo");
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(maps, filter);
    sheet.findViewById(R.id.btn_navigation).performClick();
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, started.getAction());
    // Coordinates are written with six decimals and a dot, then a fixed label in parentheses.
    assertEquals("geo:0,0?q=25.040000,121.510000(監測站)", started.getDataString());
    // Saved so finally restores it even if the click throws; later tests in the same JVM would
    // otherwise run under the German locale.
    Locale locale = Locale.getDefault();
    Locale.setDefault(Locale.GERMANY); // writes 25,040000
    try {
      sheet.findViewById(R.id.btn_navigation).performClick();
    } finally {
      Locale.setDefault(locale);
    }
    // The URI under the German locale equals the first one, so the coordinate format does not
    // follow the default locale.
    assertEquals(started.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());

    sheet.findViewById(R.id.btn_close).performClick();
    // The dismissal is queued on the main looper, so idling is needed before the fragment list
    // reflects it.
    idle();
    for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
      assertFalse(f instanceof AqiDetailSheet);
    }
  }

  /**
   * Taps MainActivity's panel until the record just written has reached it from the database and
   * its sheet shows (sheets of an older record are dismissed); returns the sheet's view.
   */
  private View open(int panelId, Class<? extends Fragment> type, String title) throws Exception {
    if (controller == null) {
      // Full setup runs the activity through create, start and resume before any panel is tapped.
      controller = Robolectric.buildActivity(MainActivity.class).setup();
      activity = controller.get();
    }
    View panel = activity.findViewById(panelId);
    // WeatherElementView panels are clicked on their inner view_container; any other panel is
    // clicked directly.
    View target = panel instanceof WeatherElementView
        ? panel.findViewById(R.id.view_container) : panel;
    // Each round idles, taps, idles again and scans the fragments: a sheet of the wanted type and
    // title is returned, and any other dialog fragment, such as an older record's sheet, is
    // dismissed so the next tap can open a fresh one. Rounds sleep 10 ms, up to 500, about five
    // seconds, because the record reaches the panel through a database query.
    for (int i = 0; i < 500; i++) {
      idle();
      target.performClick();
      idle();
      for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
        if (type.isInstance(f) && text(f.requireView(), R.id.tv_title).equals(title)) {
          return f.requireView();
        } else if (f instanceof DialogFragment) {
          ((DialogFragment) f).dismiss();
        }
      }
      Thread.sleep(10);
    }
    // fail throws, so the return below it is never reached.
    fail("no " + type.getSimpleName());
    return null;
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void assertLevel(View sheet, int color, String level, String suggest) {
    // Compares the default colour of the value view's background tint with the expected band
    // colour.
    assertEquals(color,
        sheet.findViewById(R.id.tv_value).getBackgroundTintList().getDefaultColor());
    assertEquals(level, text(sheet, R.id.tv_level_name));
    assertEquals(suggest, text(sheet, R.id.tv_suggest));
  }

  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  /**
   * Reads tv_value inside the composite view with the given id; subtitle reads that view's
   * tv_subtitle the same way.
   */
  private static String value(View root, int id) {
    return text(root.findViewById(id), R.id.tv_value);
  }

  private static String subtitle(View root, int id) {
    return text(root.findViewById(id), R.id.tv_subtitle);
  }

  /**
   * After elevation 6.3, the fixed values are 24-hour, one-hour, ten-minute and today's rain
   * (12.5, 2.0, 0.5, 8.0), as the rain sheet assertions show; the four arguments fill humidity,
   * wind speed, wind direction and pressure.
   */
  private static WeatherStation station(double humd, double wdsd, double wdir, double pres) {
    return new WeatherStation("466920", "臺北", TIME, LAT, LON, 6.3, 12.5, 2.0, 0.5, 8.0,
        humd, 24.1, wdsd, wdir, pres, "臺北市", "中正區");
  }

  /**
   * Every AQI record shares site id 12 and the same point; only value, pollutant and name change,
   * and the name gives each sheet a distinct title.
   */
  private static AirQuality aqi(double value, String pollutant, String site) {
    AirQuality aqi = new AirQuality();
    aqi.setSiteId("12");
    aqi.setSiteName(site);
    aqi.setLat(LAT);
    aqi.setLon(LON);
    aqi.setAQI(value);
    aqi.setPollutant(pollutant);
    aqi.setPublishTime("2023-11-14 14:00:00");
    return aqi;
  }

  private void putStation(WeatherStation station) throws Exception {
    write(() -> AppDatabase.getInstance(app).stationDao().replaceAll(
        Collections.singletonList(station)));
  }

  private void putAqi(AirQuality aqi) throws Exception {
    write(() -> AppDatabase.getInstance(app).aqiDao().replaceAll(Collections.singletonList(aqi)));
  }

  private void putUvi(double value, String name) throws Exception {
    Uvi uvi = new Uvi();
    uvi.setName(name);
    uvi.setLat(LAT);
    uvi.setLon(LON);
    uvi.setUVI(value);
    // A full timestamp is stored; the sheet shows only its hour and minute.
    uvi.setTime("2023-11-14 12:00:00");
    write(() -> AppDatabase.getInstance(app).uviDao().replaceAll(Collections.singletonList(uvi)));
  }

  /** Room refuses writes on the main thread. */
  private static void write(Runnable job) throws Exception {
    // The job runs on a new thread and join waits for it; an exception thrown inside goes to that
    // thread's handler, and join still returns normally.
    Thread thread = new Thread(job);
    thread.start();
    thread.join();
  }
}
