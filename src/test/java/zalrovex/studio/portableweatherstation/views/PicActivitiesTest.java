/*
 * Tests WeatherPicActivity and FullImageActivity under Robolectric, using a Firestore document
 * stored as a JSON file in a temporary folder. setUp only creates the empty file and names it in
 * the system property, so each test calls writePics before it builds the activity. The activity
 * loads pictures and decodes images asynchronously, so every check waits through waitFor, which
 * runs the main looper between polls. tearDown clears the property and Glide, so no test sees the
 * state of the one before it.
 */
package zalrovex.studio.portableweatherstation.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.firestore.FirebaseFirestore;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import zalrovex.studio.portableweatherstation.R;

/** The satellite picture grid (weather/pics in the Firestore data file) and the full image. */
@RunWith(RobolectricTestRunner.class)
public class PicActivitiesTest {

  /**
   * Holds the data file and the PNGs; the rule deletes them all after each test.
   */
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  private File data;

  @Before
  public void setUp() throws Exception {
    // Created empty here; the tests fill it through writePics.
    data = folder.newFile("firestore.json");
    System.setProperty(FirebaseFirestore.DATA_FILE_PROPERTY, data.getPath());
  }

  @After
  public void tearDown() {
    System.clearProperty(FirebaseFirestore.DATA_FILE_PROPERTY);
    // Drops Glide's singleton, so the next test gets a new instance with empty caches.
    Glide.tearDown();
  }

  /** Writes the document weather/pics with one picture per title, each a file of the given size. */
  private void writePics(int width, int height, String... titles) throws Exception {
    StringBuilder pics = new StringBuilder();
    for (int i = 0; i < titles.length; i++) {
      // nanoTime keeps the names apart when writePics runs twice in one test, because newFile
      // throws if the name already exists.
      File image = folder.newFile("pic" + System.nanoTime() + ".png");
      // Only the image's size matters to the tests, not its pixels.
      ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", image);
      // Entries are joined by commas, and the first has none before it. The id is the index and
      // uri is a file URI to the PNG, so "Visible", "Infrared" give ids 0 and 1.
      pics.append(i == 0 ? "" : ",").append(String.format(
          "{\"id\":\"%d\",\"title\":\"%s\",\"time\":\"2026-12-01 08:00\",\"uri\":\"%s\","
              + "\"lat\":[21.9,26.4],\"lng\":[118.1,122.1]}",
          i, titles[i], Uri.fromFile(image)));
    }
    // Overwrites the whole file, so a second call replaces the list instead of adding to it. With
    // no titles the list is simply [].
    Files.write(data.toPath(), ("{\"weather\":{\"pics\":{\"pics\":[" + pics + "]}}}")
        .getBytes(StandardCharsets.UTF_8));
  }

  /**
   * Polls up to 200 times, 25 ms apart (about 5 s), running queued main-thread work each time so
   * that posted results reach the views. If the condition is still false at the end, the assertion
   * fails the test.
   */
  private static void waitFor(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(25);
    }
    assertTrue(done.getAsBoolean());
  }

  private static RecyclerView grid(WeatherPicActivity activity) {
    return activity.findViewById(R.id.recycler_view);
  }

  private static String title(View item) {
    return ((TextView) item.findViewById(R.id.tv_title)).getText().toString();
  }

  @Test
  public void gridShowsTheDocumentsPicturesTwoToARow() throws Exception {
    // Two pictures should fill exactly one row of a two-column grid.
    writePics(40, 30, "Visible", "Infrared");
    WeatherPicActivity activity = Robolectric.buildActivity(WeatherPicActivity.class).setup().get();
    RecyclerView grid = grid(activity);
    waitFor(() -> grid.getChildCount() == 2);

    assertEquals("Visible", title(grid.getChildAt(0)));
    assertEquals("Infrared", title(grid.getChildAt(1)));
    // The same top means the same row. A left edge at or past half the width means the second
    // column.
    assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(1).getTop());
    assertTrue(grid.getChildAt(1).getLeft() >= grid.getWidth() / 2);
  }

  @Test
  public void emptyViewWithoutPicturesThenTheGridOnResume() throws Exception {
    // No titles, so the document has an empty list.
    writePics(40, 30);
    ActivityController<WeatherPicActivity> controller =
        Robolectric.buildActivity(WeatherPicActivity.class).setup();
    RecyclerView grid = grid(controller.get());
    waitFor(() -> grid.getChildCount() == 1);
    // With no pictures, the only child is a plain TextView carrying pics_empty rather than an item
    // layout.
    assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pics_empty),
        ((TextView) grid.getChildAt(0)).getText().toString());

    writePics(40, 30, "Radar");
    // The file is replaced first, so the reload on resume must pick up "Radar".
    controller.pause().resume();
    // tv_title is checked too, because the empty view also counts as a single child.
    waitFor(() -> grid.getChildCount() == 1 && grid.getChildAt(0).findViewById(R.id.tv_title) != null);
    assertEquals("Radar", title(grid.getChildAt(0)));
  }

  @Test
  public void tapOpensTheFullImageCappedAt800WithItsTitle() throws Exception {
    // 1600x1200 is twice the 800 cap in width, so the shown bitmap should be scaled to 800x600 and
    // keep the 4:3 ratio.
    writePics(1600, 1200, "Visible");
    WeatherPicActivity activity = Robolectric.buildActivity(WeatherPicActivity.class).setup().get();
    RecyclerView grid = grid(activity);
    waitFor(() -> grid.getChildCount() == 1);
    grid.getChildAt(0).performClick();
    // Robolectric records the started Intent instead of launching it.
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(FullImageActivity.class.getName(), started.getComponent().getClassName());

    // The recorded Intent starts the full image, so the activity reads exactly what the grid put
    // into it.
    FullImageActivity full = Robolectric.buildActivity(FullImageActivity.class, started).setup().get();
    Toolbar toolbar = full.findViewById(R.id.toolbar);
    assertEquals("Visible", toolbar.getTitle().toString());
    ImageView photo = full.findViewById(R.id.pv_image);
    waitFor(() -> photo.getDrawable() instanceof BitmapDrawable);
    Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
    assertEquals(800, shown.getWidth());
    assertEquals(600, shown.getHeight());

    // The toolbar's navigation button is an ImageButton child, so clicking every ImageButton
    // reaches it without knowing its id.
    for (int i = 0; i < toolbar.getChildCount(); i++) {
      View child = toolbar.getChildAt(i);
      if (child instanceof ImageButton) {
        child.performClick();
      }
    }
    assertTrue(full.isFinishing());
  }
}
