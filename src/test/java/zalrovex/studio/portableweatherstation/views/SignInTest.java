package zalrovex.studio.portableweatherstation.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Launch: the splash signs in anonymously, which needs a network. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

  @Test
  public void signInFailsWithoutANetworkAndOpensTheMainScreenWithOne() {
    Application app = RuntimeEnvironment.getApplication();
    FirebaseApp.clearInstancesForTest();
    FirebaseApp.initializeApp(app);
    ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);

    shadowOf(connectivity).setActiveNetworkInfo(null);
    Robolectric.buildActivity(SplashScreenActivity.class).setup();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertNull(shadowOf(app).getNextStartedActivity());

    shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    Robolectric.buildActivity(SplashScreenActivity.class).setup();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
  }
}
