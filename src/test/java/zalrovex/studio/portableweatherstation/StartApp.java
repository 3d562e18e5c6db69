/*
 * Drives a full launch: the sample storage folder is served by a local server started on port 0,
 * its base URI and the Firestore data file are passed through system properties, and the splash
 * activity is started and polled until it fires the main-screen intent. A MainActivity built from
 * that intent is polled until its panels leave their placeholders, then laid out at the configured
 * screen size, drawn into a bitmap saved as PNG, and its texts are printed. Both waits are
 * bounded; only a missing main-screen intent fails the run.
 */
package zalrovex.studio.portableweatherstation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.LocalStorageServer;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import zalrovex.studio.portableweatherstation.views.MainActivity;
import zalrovex.studio.portableweatherstation.views.SplashScreenActivity;

/**
 * Starts the app as its users would, hosted by Robolectric: `mvn -B test -Pstart`
 * (the profile also unpacks the fonts that Robolectric's graphics look up).
 * Serves sample/storage through the storage stand-in, points Firestore at sample/firestore.json,
 * launches SplashScreenActivity, which signs in and opens MainActivity; the main screen loads the
 * sample files, and its picture is written to target/main-screen.png. Not part of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
public class StartApp {

  @Test
  public void start() throws Exception {
    Path sample = Paths.get("sample").toAbsolutePath();
    LocalStorageServer server = new LocalStorageServer(sample.resolve("storage"), 0);
    server.start();
    // Both properties are set before initializeApp and before any activity starts; keep them ahead
    // of both when reordering.
    System.setProperty("storage.base.uri", server.getBaseUri());
    System.setProperty(FirebaseFirestore.DATA_FILE_PROPERTY, sample.resolve("firestore.json").toString());
    Application app = RuntimeEnvironment.getApplication();
    FirebaseApp.initializeApp(app);

    // The launcher waits a second, signs in, then opens the main screen.
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Robolectric.buildActivity(SplashScreenActivity.class, launch).setup();
    // idleFor moves the looper clock forward one second so the delayed step becomes due; plain
    // idle in the loop below only runs what is already due.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    Intent next = null;
    // Each round idles the main looper, takes the next started activity if any, and sleeps 10 ms;
    // 500 rounds give the launch about five seconds of real time.
    for (int i = 0; i < 500 && next == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      next = shadowOf(app).getNextStartedActivity();
      Thread.sleep(10);
    }
    if (next == null) {
      throw new AssertionError("The splash screen did not open the main screen");
    }
    // Robolectric records started activities without launching them, so the recorded intent is
    // replayed into a new activity controller.
    MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
    RecyclerView twoDays = main.findViewById(R.id.rv_two_day_weather);
    // Up to 1000 rounds of 20 ms, about 20 seconds; if loading never finishes, the picture and the
    // printout still happen with whatever placeholders remain.
    for (int i = 0; i < 1000 && !loaded(main, twoDays); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // Stopped once the wait ends, before drawing and printing.
    server.stop();

    View root = main.getWindow().getDecorView();
    DisplayMetrics metrics = main.getResources().getDisplayMetrics();
    // The qualifiers give 400 by 800 dp at xhdpi density 2, so the decor view is measured and laid
    // out at exactly 800 by 1600 pixels before it is drawn.
    root.measure(
        View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
    Bitmap picture = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(picture));
    Path png = Paths.get("target", "main-screen.png").toAbsolutePath();
    try (OutputStream out = Files.newOutputStream(png)) {
      // PNG is lossless, so the quality argument of 100 has no effect.
      picture.compress(Bitmap.CompressFormat.PNG, 100, out);
    }

    StringBuilder week = new StringBuilder();
    // Each of the six day views holds its own tv_date and tv_temp, so lookups start at the day
    // view; a lookup from the root would return the first match only.
    for (int id : new int[] {R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5, R.id.day6}) {
      week.append(text(main.findViewById(id), R.id.tv_date)).append(' ')
          .append(text(main.findViewById(id), R.id.tv_temp)).append("  ");
    }
    System.out.println("Place:        " + text(root, R.id.tv_city));
    System.out.println("Temperature:  " + text(root, R.id.tv_temp) + " at " + text(root, R.id.tv_time));
    System.out.println("Weather:      " + text(root, R.id.tv_wx_string));
    System.out.println("Rain today:   " + text(main.findViewById(R.id.we_rain), R.id.tv_value));
    System.out.println("AQI:          " + text(main.findViewById(R.id.we_aqi), R.id.tv_value)
        + " (" + text(main.findViewById(R.id.we_aqi), R.id.tv_subtitle) + ")");
    System.out.println("UVI:          " + text(main.findViewById(R.id.we_uvi), R.id.tv_value)
        + " (" + text(main.findViewById(R.id.we_uvi), R.id.tv_subtitle) + ")");
    System.out.println("Helper:       " + text(root, R.id.tv_helper));
    System.out.println("2-day items:  " + twoDays.getAdapter().getItemCount());
    System.out.println("Week:         " + week.toString().trim());
    System.out.println("Picture:      " + png);
  }

  /**
   * True only when every panel has left its placeholder: current temperature, AQI and UVI values
   * are not "--", the helper text is non-empty, the two-day list has items and the sixth day shows
   * a temperature.
   */
  private static boolean loaded(MainActivity main, RecyclerView twoDays) {
    return !"--".equals(text(main.getWindow().getDecorView(), R.id.tv_temp))
        && !"--".equals(text(main.findViewById(R.id.we_aqi), R.id.tv_value))
        && !"--".equals(text(main.findViewById(R.id.we_uvi), R.id.tv_value))
        && !text(main.getWindow().getDecorView(), R.id.tv_helper).isEmpty()
        && twoDays.getAdapter().getItemCount() > 0
        && !"--".equals(text(main.findViewById(R.id.day6), R.id.tv_temp));
  }

  /**
   * Throws ClassCastException if the id is not a TextView and NullPointerException if it is
   * absent, which ends the run with a stack trace.
   */
  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }
}
