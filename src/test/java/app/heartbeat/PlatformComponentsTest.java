/*
 * Builds a firebase-components runtime from the project's own components and checks the user-agent
 * string and the daily heartbeat schedule. Each test gets a fresh runtime, and the shadow clock
 * drives time.
 */
package app.heartbeat;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.heartbeat.HeartbeatInfo.HeartbeatType;
import app.platform.HeartbeatComponents;
import app.platform.LibraryVersions;
import app.platform.UserAgentProvider;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.platforminfo.UserAgentPublisher;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/** The project's components in a firebase-components runtime. */
@RunWith(RobolectricTestRunner.class)
// Instrumented so that System.currentTimeMillis() in HeartbeatInfoImpl follows the test's clock.
@Config(instrumentedPackages = "app.heartbeat")
public class PlatformComponentsTest {

  private static ComponentRuntime runtime() {
    Context context = RuntimeEnvironment.getApplication();
    // Runnable::run runs startup work on the calling thread, and the empty list adds no
    // registrars, so only the components listed here exist.
    return new ComponentRuntime(Runnable::run, Collections.emptyList(),
        Component.of(context, Context.class),
        HeartbeatComponents.libraryComponent("kotlin", LibraryVersions.getVersion()),
        HeartbeatComponents.contextComponent("app", Context::getPackageName),
        UserAgentProvider.component(),
        HeartbeatInfoImpl.getComponent());
  }

  @Test
  public void userAgentNamesEveryLibraryWithItsVersion() {
    String userAgent = runtime().get(UserAgentPublisher.class).getUserAgent();

    // The user agent is space-separated name/version pairs in no fixed order, so they are sorted
    // before comparing. The -1 limit keeps trailing empty strings, so a stray space would fail the
    // test.
    List<String> pairs = Arrays.asList(userAgent.split(" ", -1));
    Collections.sort(pairs);
    assertEquals(Arrays.asList("app/zalrovex.studio.portableweatherstation", "kotlin/1.8.22"), pairs);
  }

  @Test
  public void heartbeatsAreDueOncePerDayPerTagAndGlobally() {
    HeartbeatInfo info = runtime().get(HeartbeatInfo.class);

    // At t0, fire-a is new and no global heartbeat has been sent, so both are due (COMBINED);
    // asking again at once gives NONE. At 12 h, fire-b is new but global was sent 12 h ago, so the
    // result is SDK only.
    assertEquals(HeartbeatType.COMBINED, info.getHeartbeatType("fire-a"));
    assertEquals(HeartbeatType.NONE, info.getHeartbeatType("fire-a"));
    ShadowSystemClock.advanceBy(Duration.ofHours(12));
    assertEquals(HeartbeatType.SDK, info.getHeartbeatType("fire-b"));
    // Exactly a day after the first heartbeat: global is due again, fire-b is not.
    ShadowSystemClock.advanceBy(Duration.ofHours(12));
    // At 24 h, global is due again while fire-b was sent 12 h ago, giving GLOBAL. fire-a's last
    // send was at t0, a full day back, so it gets SDK.
    assertEquals(HeartbeatType.GLOBAL, info.getHeartbeatType("fire-b"));
    assertEquals(HeartbeatType.SDK, info.getHeartbeatType("fire-a"));
  }
}
