/*
 * Checks the Room database, the JSON import tasks and the repository queries together. run feeds
 * each task a JSON string and blocks until it finishes; count reads table sizes straight from
 * SQLite, and await observes a repository LiveData until its first value arrives on the main
 * looper. The fixtures mix good rows with missing readings (-99 or -1) and far-off sites, so the
 * nearest-queries must skip or outrank them. After each test the singleton database is closed and
 * its static field is cleared through reflection, so the closed instance is not handed to the next
 * test.
 */
package zalrovex.studio.portableweatherstation.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.android.gms.maps.model.LatLng;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import repository.AqiRepository;
import repository.CurrentWeatherRepository;
import repository.DayForecastRepository;
import repository.StationRepository;
import repository.UviRepository;
import repository.WeekForecastRepository;
import tasks.AqiTask;
import tasks.CurrentWeatherTask;
import tasks.DayForecastTask;
import tasks.StationTask;
import tasks.UviTask;
import tasks.WeekForecastTask;
import zalrovex.studio.portableweatherstation.database.entity.DailyForecast;
import zalrovex.studio.portableweatherstation.database.entity.HourlyForecast;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

  /**
   * Reference point for every nearest query; station A and the UVI site named Broken sit exactly
   * on it.
   */
  private static final LatLng HOME = new LatLng(25.0, 121.5);

  // A: no rain reading, B: no temperature, C: far away.
  private static final String STATIONS = "["
      + "{\"sid\":\"A\",\"name\":\"Alpha\",\"time\":1700000000,\"lat\":25.0,\"lon\":121.5,"
      + "\"rainToday\":-99,\"temp\":20.5,\"city\":\"Taipei\",\"town\":\"Zhongzheng\"},"
      + "{\"sid\":\"B\",\"name\":\"Beta\",\"time\":1700000000,\"lat\":25.1,\"lon\":121.5,"
      + "\"rainToday\":3.5,\"temp\":-99},"
      + "{\"sid\":\"C\",\"name\":\"Gamma\",\"time\":1700000000,\"lat\":23.0,\"lon\":120.2,"
      + "\"rainToday\":1.0,\"temp\":30.0}]";
  /**
   * Site 2 is about 0.07 degrees from HOME (0.05 north, 0.05 west), site 1 about 2.4 degrees away,
   * so the nearest query must return Near.
   */
  private static final String AQI = "["
      + "{\"SiteId\":\"1\",\"SiteName\":\"Far\",\"Lat\":23.0,\"Lon\":120.2,\"AQI\":80},"
      + "{\"SiteId\":\"2\",\"SiteName\":\"Near\",\"Lat\":25.05,\"Lon\":121.45,\"AQI\":42}]";
  /**
   * The closest UVI site reports -1 and is passed over, leaving Next at about 0.22 degrees ahead
   * of Far at about 3.35, so the expected reading is 6.5.
   */
  private static final String UVI = "["
      + "{\"name\":\"Broken\",\"lat\":25.0,\"lon\":121.5,\"UVI\":-1,\"time\":\"12:00\"},"
      + "{\"name\":\"Next\",\"lat\":25.2,\"lon\":121.6,\"UVI\":6.5,\"time\":\"12:00\"},"
      + "{\"name\":\"Far\",\"lat\":22.0,\"lon\":120.0,\"UVI\":9,\"time\":\"12:00\"}]";
  /**
   * Two hourly rows share town code 63000050, the 15:00 row second, and one row belongs to another
   * code, so a lookup by that code must return exactly two.
   */
  private static final String DAYS = "["
      + "{\"geocode\":\"63000050\",\"type\":\"h\",\"date\":\"2024-05-01 12:00\",\"wxCode\":\"01\",\"t\":\"28\"},"
      + "{\"geocode\":\"63000050\",\"type\":\"h\",\"date\":\"2024-05-01 15:00\",\"wxCode\":\"02\",\"t\":\"27\"},"
      + "{\"geocode\":\"64000010\",\"type\":\"h\",\"date\":\"2024-05-01 12:00\",\"wxCode\":\"08\",\"t\":\"31\"}]";
  /**
   * The second day for town 63000050 keeps its -99 rain as text and has no maxT or minT fields.
   */
  private static final String WEEK = "["
      + "{\"geocode\":\"63000050\",\"type\":\"d\",\"date\":\"2024-05-01\",\"rain\":\"30\",\"t\":\"27\",\"maxT\":\"31\",\"minT\":\"24\"},"
      + "{\"geocode\":\"63000050\",\"type\":\"d\",\"date\":\"2024-05-02\",\"rain\":\"-99\",\"t\":\"26\"},"
      + "{\"geocode\":\"64000010\",\"type\":\"d\",\"date\":\"2024-05-01\",\"rain\":\"10\",\"t\":\"30\"}]";
  /**
   * Only the first city is looked up with a match; an unknown city must yield null.
   */
  private static final String HELPER = "["
      + "{\"CityName\":\"Taipei\",\"sn\":1,\"Description\":\"Hot afternoon\",\"Time\":\"2024-05-01\"},"
      + "{\"CityName\":\"Tainan\",\"sn\":2,\"Description\":\"Sunny\",\"Time\":\"2024-05-01\"}]";

  private final Application app = RuntimeEnvironment.getApplication();

  @After
  public void closeDatabase() throws Exception {
    // AppDatabase keeps its singleton in a private static field named instance; renaming that
    // field makes getDeclaredField throw here, failing every test in teardown.
    Field instance = AppDatabase.class.getDeclaredField("instance");
    instance.setAccessible(true);
    AppDatabase db = (AppDatabase) instance.get(null);
    if (db != null) {
      db.close();
    }
    instance.set(null, null);
  }

  @Test
  public void databaseOpensWithGivenSchema() {
    SupportSQLiteDatabase db = AppDatabase.getInstance(app).getOpenHelper().getReadableDatabase();
    // Counts only the six named tables among sqlite_master's tables, so Room's own bookkeeping
    // table does not change the expected 6.
    try (Cursor tables = db.query("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name IN"
            + " ('station','aqi','uvi','week_report','days_report','weather_helper')")) {
      tables.moveToFirst();
      assertEquals(6, tables.getInt(0));
    }
  }

  @Test
  public void eachTaskFillsItsTableFromJson() throws Exception {
    fillAll();
    // Every JSON entry is stored, including -99 readings and distant sites; skipping them is left
    // to the queries.
    assertEquals(3, count("station"));
    assertEquals(2, count("aqi"));
    assertEquals(3, count("uvi"));
    assertEquals(3, count("days_report"));
    assertEquals(3, count("week_report"));
    assertEquals(2, count("weather_helper"));
  }

  @Test
  public void taskReplacesOldRows() throws Exception {
    CurrentWeatherRepository repository = new CurrentWeatherRepository(app);
    run(new CurrentWeatherTask(repository), STATIONS);
    // The second import holds only station C and lacks time and rain fields; one row remains
    // afterwards, so a task replaces the whole table instead of merging by sid.
    run(new CurrentWeatherTask(repository),
        "[{\"sid\":\"C\",\"name\":\"Gamma\",\"lat\":23.0,\"lon\":120.2,\"temp\":30.0}]");
    assertEquals(1, count("station"));
    // C is the only row left, so it is the nearest with a temperature even though it lies more
    // than two degrees from HOME.
    assertEquals("Gamma", await(repository.getNearestWithTemp(HOME)).getName());
  }

  @Test
  public void nearestQueriesSkipMissingReadings() throws Exception {
    fillAll();
    CurrentWeatherRepository current = new CurrentWeatherRepository(app);
    // Alpha sits on HOME but its rainToday is -99, so the rain query picks Beta 0.1 degrees north;
    // the temperature query skips Beta's -99 and picks Alpha at distance 0.
    assertEquals("Beta", await(current.getNearestWithRainToday(HOME)).getName());
    assertEquals(3.5, await(current.getNearestWithRainToday(HOME)).getRainToday(), 0);
    assertEquals("Alpha", await(current.getNearestWithTemp(HOME)).getName());
    assertEquals(20.5, await(current.getNearestWithTemp(HOME)).getTemp(), 0);
    assertEquals("Near", await(new AqiRepository(app).getNearest(HOME)).getSiteName());
    assertEquals(6.5, await(new UviRepository(app).getNearest(HOME)).getUVI(), 0);
  }

  @Test
  public void forecastsByTownCodeAndHelperByCity() throws Exception {
    fillAll();
    List<HourlyForecast> hours = await(new DayForecastRepository(app).getByTownCode("63000050"));
    assertEquals(2, hours.size());
    assertEquals("02", hours.get(1).getWxCode());
    List<DailyForecast> days = await(new WeekForecastRepository(app).getByTownCode("63000050"));
    assertEquals(2, days.size());
    assertEquals("2024-05-01", days.get(0).getDate());
    assertEquals("31", days.get(0).getMaxT());
    assertEquals("-99", days.get(1).getRain());
    StationRepository stations = new StationRepository(app);
    // Matches on CityName and returns the Description text; a city without a row gives null.
    assertEquals("Hot afternoon", await(stations.getStationTitle("Taipei")));
    assertNull(await(stations.getStationTitle("Keelung")));
  }

  private void fillAll() throws Exception {
    run(new CurrentWeatherTask(new CurrentWeatherRepository(app)), STATIONS);
    run(new AqiTask(new AqiRepository(app)), AQI);
    run(new UviTask(new UviRepository(app)), UVI);
    run(new DayForecastTask(new DayForecastRepository(app)), DAYS);
    run(new WeekForecastTask(new WeekForecastRepository(app)), WEEK);
    run(new StationTask(new StationRepository(app)), HELPER);
  }

  /**
   * execute starts the task on AsyncTask's executor and get blocks the test thread up to 10
   * seconds for the background work, so its rows are written before the next step; a timeout
   * throws TimeoutException.
   */
  private static void run(AsyncTask<String, Void, Void> task, String json) throws Exception {
    task.execute(json).get(10, TimeUnit.SECONDS);
  }

  /**
   * The table name is pasted into the SQL, so callers pass only the fixed table names used above.
   */
  private int count(String table) {
    try (Cursor cursor = AppDatabase.getInstance(app).getOpenHelper().getReadableDatabase()
        .query("SELECT COUNT(*) FROM " + table)) {
      cursor.moveToFirst();
      return cursor.getInt(0);
    }
  }

  /** Observes until Room's background query hands its first value to the main thread. */
  private static <T> T await(LiveData<T> live) throws InterruptedException {
    // emitted is tracked apart from value because a query may legitimately emit null, as
    // getStationTitle does for an unknown city.
    AtomicReference<T> value = new AtomicReference<>();
    AtomicBoolean emitted = new AtomicBoolean();
    Observer<T> observer = v -> {
      value.set(v);
      emitted.set(true);
    };
    live.observeForever(observer);
    // Room runs the query off the main thread and posts the result, so each round sleeps 10 ms and
    // idles the main looper to deliver it, for at most 500 rounds, about five seconds.
    for (int i = 0; i < 500 && !emitted.get(); i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // Removed so the forever-observer stops receiving once this call returns.
    live.removeObserver(observer);
    // Fails when nothing arrived in time, so a timeout is never mistaken for a real null result.
    assertEquals(true, emitted.get());
    return value.get();
  }
}
