/*
 * Feeds RemoteMessage bundles to MessagingService.onMessageReceived and checks both outcomes: a
 * data payload enqueues MyWorker, which runs to success at once, while a notification payload
 * posts a notification that opens MainActivity; a message with neither does nothing. setUp swaps
 * in a WorkManager whose executors run work on the calling thread, so work state can be read right
 * after delivery. A planted Timber tree collects every log message so the token test can inspect
 * what was written.
 */
package zalrovex.studio.portableweatherstation.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.SynchronousExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import com.google.firebase.messaging.RemoteMessage;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import timber.log.Timber;
import zalrovex.studio.portableweatherstation.R;
import zalrovex.studio.portableweatherstation.views.MainActivity;
import zalrovex.studio.portableweatherstation.workers.MyWorker;

@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest {
  /**
   * Filled by the tree below for every Timber log call made while it is planted.
   */
  private final List<String> logs = new ArrayList<>();
  private final Timber.Tree tree = new Timber.Tree() {
    @Override protected void log(int priority, String tag, String message, Throwable t) {
      logs.add(message);
    }
  };
  private Application app;
  private MessagingService service;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    // With SynchronousExecutor for both executors, enqueued work runs inside the enqueue call, so
    // the test sees SUCCEEDED without waiting.
    Configuration config = new Configuration.Builder()
        .setExecutor(new SynchronousExecutor())
        .setTaskExecutor(new SynchronousExecutor())
        .build();
    // setDelegate makes WorkManager.getInstance return this instance to the service and the test
    // alike; it comes before setupService so the service never gets a default instance.
    WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config,
        new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
    // Planted before the service is created so logs from its creation are captured too; tearDown
    // uproots it so trees do not pile up across tests.
    Timber.plant(tree);
    service = Robolectric.setupService(MessagingService.class);
  }

  @After
  public void tearDown() {
    Timber.uproot(tree);
  }

  /**
   * Takes alternating keys and values after a fixed from field; an odd count throws
   * ArrayIndexOutOfBoundsException. Idling the main looper afterwards runs anything the service
   * posted there.
   */
  private void deliver(String... keysAndValues) {
    Bundle bundle = new Bundle();
    bundle.putString("from", "/topics/weather");
    for (int i = 0; i < keysAndValues.length; i += 2) {
      bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
    }
    service.onMessageReceived(new RemoteMessage(bundle));
    shadowOf(Looper.getMainLooper()).idle();
  }

  private List<WorkInfo> myWork() throws Exception {
    // Tag lookup by MyWorker's class name works because WorkManager tags every request with its
    // worker class name.
    return WorkManager.getInstance(app).getWorkInfosByTag(MyWorker.class.getName()).get();
  }

  private ShadowNotificationManager notifications() {
    return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
  }

  @Test
  public void dataMessageRunsMyWorkerToSuccess() throws Exception {
    // A plain key and value with no gcm.n. keys make a data-only message.
    deliver("station", "466920");

    List<WorkInfo> work = myWork();
    assertEquals(1, work.size());
    assertEquals(WorkInfo.State.SUCCEEDED, work.get(0).getState());
    assertEquals(0, notifications().size());
  }

  @Test
  public void notificationMessagePostsANotificationOpeningMainActivity() throws Exception {
    // gcm.n.e set to "1" marks the bundle as a notification message, and title and body are read
    // from the matching gcm.n. keys.
    deliver("gcm.n.e", "1", "gcm.n.title", "Rain", "gcm.n.body", "Heavy rain this afternoon");

    assertEquals(1, notifications().size());
    Notification notification = notifications().getAllNotifications().get(0);
    assertEquals("Rain", notification.extras.getString(Notification.EXTRA_TITLE));
    assertEquals("Heavy rain this afternoon", notification.extras.getString(Notification.EXTRA_TEXT));
    assertEquals(app.getString(R.string.default_notification_channel_id), notification.getChannelId());
    // contentIntent is a PendingIntent; its Robolectric shadow exposes the wrapped Intent, whose
    // component must be MainActivity.
    assertEquals(MainActivity.class.getName(),
        shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    assertTrue(myWork().isEmpty());
  }

  @Test
  public void messageWithNeitherDataNorNotificationDoesNothing() throws Exception {
    deliver();

    assertEquals(0, notifications().size());
    assertTrue(myWork().isEmpty());
  }

  @Test
  public void newTokenIsLoggedWithoutItsValue() {
    // Fixed sample value, used only to check that it never appears in a log message.
    service.onNewToken("secret-token-123");

    assertTrue(logs.contains("Refreshed token received"));
    // Each message is checked in turn and used as the failure text, so a failure shows the line
    // that leaked the token.
    for (String message : logs) {
      assertFalse(message, message.contains("secret-token-123"));
    }
  }
}
