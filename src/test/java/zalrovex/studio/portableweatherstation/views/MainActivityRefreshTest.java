/*
 * Starts MainActivity against a Firestore document of per-file update dates and a local storage
 * server that serves JSON from a temporary folder, then checks that only files dated later than
 * the dates in WeatherPrefs are downloaded, parsed and shown. The Firestore data comes from a JSON
 * file named by a system property, and BaseRequest.baseUri points downloads at the server. After a
 * stop and restart, the test counts log lines for one document change to show that a single
 * listener is live. tearDown stops the server, clears the property, and closes and nulls the
 * AppDatabase singleton so the next test opens a fresh database.
 */
package zalrovex.studio.portableweatherstation.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.data.WeatherPrefs;
import app.media.BaseRequest;
import app.storage.StorageDownloadTest;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.LocalStorageServer;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import timber.log.Timber;
import zalrovex.studio.portableweatherstation.R;
import zalrovex.studio.portableweatherstation.database.AppDatabase;

/** Job 3: on resume, files whose jsonUpdateDate is newer than the stored date are refreshed. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityRefreshTest {

  /**
   * A new folder for each test, holding the served files and the Firestore data file.
   */
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  private LocalStorageServer server;

  @After
  public void tearDown() throws Exception {
    server.stop();
    System.clearProperty(FirebaseFirestore.DATA_FILE_PROPERTY);
    // The singleton's field is private, so it is reached by reflection to close the database and
    // set the field to null.
    Field instance = AppDatabase.class.getDeclaredField("instance");
    instance.setAccessible(true);
    ((AppDatabase) instance.get(null)).close();
    instance.set(null, null);
  }

  @Test
  public void newerFileIsDownloadedParsedAndShownAndAnEqualDateDownloadsNothing() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    StorageDownloadTest.initFirebase();
    // The server serves the temporary root, so both files sit under storage-bucket.example/json.
    File json = folder.newFolder("storage-bucket.example", "json");
    write(new File(json, "aqi.json"), "[{\"SiteId\":\"1\",\"SiteName\":\"Near\",\"Lat\":25.05,\"Lon\":121.52,\"AQI\":42}]");
    write(new File(json, "uvi.json"), "[{\"name\":\"Near\",\"lat\":25.05,\"lon\":121.52,\"UVI\":6.5,\"time\":\"12:00\"}]");
    server = new LocalStorageServer(folder.getRoot().toPath(), 0);
    server.start();
    BaseRequest.baseUri = Uri.parse(server.getBaseUri());
    File firestore = folder.newFile("firestore.json");
    // aqi is dated 200 and uvi 100; with both stored dates at 100, only aqi is newer, so only
    // aqi.json is due.
    write(firestore, "{\"jsonUpdateDate\": {"
        + "\"uvi\": {\"datetime\": {\"_seconds\": 100, \"_nanoseconds\": 0}},"
        + "\"aqi\": {\"datetime\": {\"_seconds\": 200, \"_nanoseconds\": 0}}}}");
    System.setProperty(FirebaseFirestore.DATA_FILE_PROPERTY, firestore.getPath());
    WeatherPrefs.setAqiUpdateDate(app, 100);
    WeatherPrefs.setUviUpdateDate(app, 100);

    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity activity = controller.get();
    TextView aqi = activity.findViewById(R.id.we_aqi).findViewById(R.id.tv_subtitle);
    TextView uvi = activity.findViewById(R.id.we_uvi).findViewById(R.id.tv_value);
    // Waits up to 5 s for the AQI subtitle to show 42 from aqi.json.
    StorageDownloadTest.await(5000, () -> aqi.getText().toString().equals(activity.getString(R.string.weather_aqi_value, 42)));
    // Had uvi.json been fetched too, it would show by now.
    StorageDownloadTest.await(1000, () -> !uvi.getText().toString().equals("--"));

    assertEquals(activity.getString(R.string.weather_aqi_value, 42), aqi.getText().toString());
    // The stored aqi date has moved up to the document's 200, so the same date would not cause
    // another download.
    assertEquals(200, WeatherPrefs.getAqiUpdateDate(app));
    assertEquals("--", uvi.getText().toString());

    // The listeners end when the activity stops: after a restart, one change is logged once.
    controller.pause().stop().start().resume();
    shadowOf(Looper.getMainLooper()).idle();
    List<String> logged = new ArrayList<>();
    // Collects only the "Current data size" messages, one for each listener call.
    Timber.Tree tree = new Timber.Tree() {
      @Override
      protected void log(int priority, String tag, String message, Throwable t) {
        if (message.startsWith("Current data size")) {
          logged.add(message);
        }
      }
    };
    Timber.plant(tree);
    // The data file is rewritten with a single "other" entry and that document is read, so each
    // registered listener gets one change; a count of 1 means the stop ended the first listeners.
    write(firestore, "{\"jsonUpdateDate\": {\"other\": {}}}");
    FirebaseFirestore.getInstance().collection("jsonUpdateDate").document("other").get();
    shadowOf(Looper.getMainLooper()).idle();
    // Uprooted so later tests do not log into this list.
    Timber.uproot(tree);
    assertEquals(1, logged.size());
  }

  private static void write(File file, String text) throws IOException {
    // Replaces any earlier content, which the test uses to rewrite the Firestore data.
    Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
  }
}
