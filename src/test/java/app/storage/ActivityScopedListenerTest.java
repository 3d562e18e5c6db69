/*
 * Checks that a Firestore snapshot listener tied to an activity stops receiving once the activity
 * stops, while an unscoped one keeps receiving. A temporary JSON file named by a system property
 * acts as the data. The test writes it, lets both listeners see it, stops the activity, rewrites
 * it and compares what each listener recorded.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.FirebaseFirestore;
import java.io.File;
import java.io.IOException;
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
import org.robolectric.android.controller.ActivityController;

/** A Firestore listener scoped to an activity, removed through LifecycleSubscriptionCache. */
@RunWith(RobolectricTestRunner.class)
public class ActivityScopedListenerTest {

  @Rule public TemporaryFolder folder = new TemporaryFolder();

  @After
  public void clearSetting() {
    // Cleared so later tests do not read a path inside the deleted temporary folder.
    System.clearProperty(FirebaseFirestore.DATA_FILE_PROPERTY);
  }

  @Test
  public void activityScopedListenerIsGoneAfterTheActivityStops() throws IOException {
    File data = folder.newFile("firestore.json");
    write(data, 1);
    // Set before FirebaseFirestore.getInstance below, which the test relies on to find the data
    // file.
    System.setProperty(FirebaseFirestore.DATA_FILE_PROPERTY, data.getPath());
    ActivityController<FragmentActivity> controller =
        Robolectric.buildActivity(FragmentActivity.class).create().start().resume();
    List<String> scoped = new ArrayList<>();
    List<String> plain = new ArrayList<>();
    CollectionReference collection = FirebaseFirestore.getInstance().collection("jsonUpdateDate");

    collection.addSnapshotListener(controller.get(), (snapshot, e) -> record(scoped, snapshot.getDocumentChanges()));
    collection.addSnapshotListener((snapshot, e) -> record(plain, snapshot.getDocumentChanges()));
    // Runs the posted snapshot deliveries, so both lists hold ADDED aqi 1 before the activity
    // stops.
    shadowOf(Looper.getMainLooper()).idle();
    // Stopping the activity is what the test expects to remove the scoped listener, so the change
    // written next reaches only the plain one.
    controller.pause().stop();
    write(data, 2);
    // The get is neither awaited nor inspected; the test relies on it to have the rewritten file
    // read before the next idle.
    collection.document("aqi").get();
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(List.of("ADDED aqi 1"), scoped);
    assertEquals(List.of("ADDED aqi 1", "MODIFIED aqi 2"), plain);
  }

  private static void write(File file, long seconds) throws IOException {
    // datetime is written as an object with _seconds and _nanoseconds, which record expects to
    // come back as a Timestamp.
    String json = "{\"jsonUpdateDate\": {\"aqi\": {\"datetime\": {\"_seconds\": " + seconds + ", \"_nanoseconds\": 0}}}}";
    Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
  }

  /**
   * Appends one "TYPE id seconds" line per change, for example MODIFIED aqi 2 after the rewrite.
   */
  private static void record(List<String> log, List<DocumentChange> changes) {
    for (DocumentChange change : changes) {
      Object datetime = change.getDocument().getData().get("datetime");
      log.add(change.getType() + " " + change.getDocument().getId() + " "
          + ((Timestamp) datetime).getSeconds());
    }
  }
}
