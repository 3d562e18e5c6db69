/*
 * Runs storage requests against a LocalStorageServer serving the temporary folder, where a file at
 * bucket/object-path on disk acts as an object. Before each test a fresh default FirebaseApp is
 * built and BaseRequest.baseUri is pointed at the server; afterwards the server is stopped. The
 * tests cover path handling, ranged media reads, and how JsonDownloader reports found and missing
 * files.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.util.Log;

import app.api.ApiRequestParams;
import app.data.JsonDownloader;
import app.media.BaseRequest;
import app.media.MediaRequest;
import com.google.firebase.FirebaseApp;
import com.google.firebase.storage.LocalStorageServer;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import timber.log.Timber;

/** Storage object paths and URLs, and downloads from the local storage server. */
@RunWith(RobolectricTestRunner.class)
public class StorageDownloadTest {

  @Rule public TemporaryFolder folder = new TemporaryFolder();

  private LocalStorageServer server;
  private FirebaseApp app;

  /** The default FirebaseApp for this test's application, from the app's resources. */
  public static FirebaseApp initFirebase() {
    // Cleared first so initializeApp does not meet an app left by an earlier test.
    FirebaseApp.clearInstancesForTest();
    return FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
  }

  /** Runs the main thread's posted work until done or the time is up, while background threads work. */
  public static void await(long millis, BooleanSupplier done) throws InterruptedException {
    // Polls every 10 ms for at most millis/10 rounds, for example 500 rounds for 5000. It returns
    // quietly on timeout, so the caller's asserts report the failure.
    for (long i = 0; i < millis / 10 && !done.getAsBoolean(); i++) {
      Thread.sleep(10);
      // Idling the main looper runs callbacks that background threads posted there; without it,
      // listeners on the main thread would never fire.
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  @Before
  public void startServer() throws IOException {
    app = initFirebase();
    // Port 0 lets the server take any free port, and getBaseUri gives the resulting address.
    server = new LocalStorageServer(folder.getRoot().toPath(), 0);
    server.start();
    // A static field, so every request in the process goes to this server until the field is set
    // again.
    BaseRequest.baseUri = Uri.parse(server.getBaseUri());
  }

  @After
  public void stopServer() {
    server.stop();
  }

  @Test
  public void pathsAreNormalizedAndTheObjectPathIsOneSegment() {
    // Leading, trailing and doubled slashes are dropped; encodePath escapes the space but keeps
    // the slash.
    assertEquals("a/b", StoragePaths.normalizePath("/a//b/"));
    assertEquals("a%20b/c", StoragePaths.encodePath("a b/c"));

    assertEquals(server.getBaseUri() + "/b/bk/o/a%2Fb",
        new StorageLocation(Uri.parse("gs://bk//a/b/"), app).getUri().toString());
    // With no object path the URI ends at the bucket.
    assertEquals(server.getBaseUri() + "/b/bk", new StorageLocation(Uri.parse("gs://bk/"), app).getUri().toString());
  }

  @Test
  public void mediaRequestAsksForTheMediaFromItsStartByte() throws IOException {
    File file = new File(folder.newFolder("bk", "json"), "a b.json");
    Files.write(file.toPath(), "0123456789".getBytes(StandardCharsets.UTF_8));
    StorageLocation location = new StorageLocation(Uri.parse("gs://bk/json/a b.json"), app);

    // The server answers only ?alt=media, and a Range header with a 206 from that byte on.
    assertEquals("0123456789", text(new MediaRequest(location, new ApiRequestParams(app), 0).perform()));
    // Start byte 4 skips 0123 and returns the rest.
    assertEquals("456789", text(new MediaRequest(location, new ApiRequestParams(app), 4).perform()));
  }

  @Test
  public void downloadedFileReachesTheListenerAndAMissingOneIsOnlyLogged() throws Exception {
    // The folder stands for the default bucket from the app's resources, where downloadAqi finds
    // json/aqi.json. No uvi.json is written, so downloadUvi gets a 404.
    File file = new File(folder.newFolder("storage-bucket.example", "json"), "aqi.json");
    Files.write(file.toPath(), "[{\"SiteName\":\"A\"}]".getBytes(StandardCharsets.UTF_8));
    List<String> downloaded = new ArrayList<>();
    List<Throwable> logged = new ArrayList<>();
    Timber.Tree tree = new Timber.Tree() {
      @Override
      protected void log(int priority, String tag, String message, Throwable t) {
        if (priority == Log.ERROR) {
          logged.add(t);
        }
      }
    };
    // Planted only for this test and uprooted in finally, so the error-recording tree cannot
    // affect other tests.
    Timber.plant(tree);
    try {
      JsonDownloader downloader = new JsonDownloader();
      downloader.setListener((name, text) -> downloaded.add(name + " " + text));
      downloader.downloadAqi();
      downloader.downloadUvi();
      // Two outcomes are expected, one download and one logged error; the wait ends when both are
      // in, or after 5 s.
      await(5000, () -> downloaded.size() + logged.size() == 2);
    } finally {
      Timber.uproot(tree);
    }

    assertEquals(List.of("aqi.json [{\"SiteName\":\"A\"}]"), downloaded);
    // The message is also the assertion's failure text, so an unexpected error is shown as it is.
    assertTrue(logged.get(0).getMessage(), logged.get(0).getMessage().startsWith("HTTP 404"));
  }

  private static String text(byte[] bytes) {
    return new String(bytes, StandardCharsets.UTF_8);
  }
}
