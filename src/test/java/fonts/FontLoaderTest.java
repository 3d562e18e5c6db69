/*
 * Exercises FontLoader.getFontAsync against Robolectric's package manager and a content provider
 * registered by the test. FakeFontProvider answers every query with one font row whose result code
 * is parsed from the request's query string, so each test picks the code the loader sees by
 * picking the query text. openFile serves a temporary file of 64 zero bytes. load runs the
 * callback executor inline and drains the main looper, so the listener's results are collected
 * before it returns. The tests cover an unregistered authority, passing on or folding result
 * codes, and a cache hit that skips the provider.
 */
package fonts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat.Columns;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FontLoaderTest {
  private static final String AUTHORITY = "test.fonts.provider";
  private static final String PACKAGE = "test.fonts";
  /**
   * The same bytes are installed as the fake package's signature and used as the only certificate
   * in every FontRequest, so the request's certificate always equals the installed one.
   */
  private static final byte[] CERT = {1, 2, 3};

  /** A font provider answering a query with one font file whose result code is the query. */
  public static class FakeFontProvider extends ContentProvider {
    /**
     * Static so a test can reset it and read it after loading; it counts query calls across all
     * provider instances.
     */
    static int queries;

    @Override public boolean onCreate() {
      return true;
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args,
        String sortOrder) {
      queries++;
      MatrixCursor cursor = new MatrixCursor(new String[] {Columns._ID, Columns.FILE_ID,
          Columns.TTC_INDEX, Columns.VARIATION_SETTINGS, Columns.WEIGHT, Columns.ITALIC,
          Columns.RESULT_CODE});
      // Columns in order: id 1, file id 1, ttc index 0, no variation settings, weight 400, not
      // italic, then a result code parsed from the first selection argument, which carries the
      // request's query; a query of "-5" gives a row with code -5, and non-numeric text would
      // throw NumberFormatException.
      cursor.addRow(new Object[] {1, 1, 0, null, 400, 0, Integer.parseInt(args[0])});
      return cursor;
    }

    @Override public ParcelFileDescriptor openFile(Uri uri, String mode)
        throws FileNotFoundException {
      try {
        // Each open writes a new temp file of 64 zero bytes and hands it back read-only; an
        // IOException is rethrown as FileNotFoundException, the only checked exception openFile
        // may declare.
        File file = File.createTempFile("font", ".ttf");
        try (FileOutputStream out = new FileOutputStream(file)) {
          out.write(new byte[64]);
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
      } catch (IOException e) {
        throw new FileNotFoundException(e.getMessage());
      }
    }

    @Override public String getType(Uri uri) {
      return null;
    }

    @Override public Uri insert(Uri uri, ContentValues values) {
      return null;
    }

    @Override public int delete(Uri uri, String selection, String[] args) {
      return 0;
    }

    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
      return 0;
    }
  }

  /**
   * Only the authority varies between requests; it decides whether the installed fake provider is
   * reached at all.
   */
  private static FontRequest request(String authority, String query) {
    return new FontRequest(authority, PACKAGE, query,
        Collections.singletonList(Collections.singletonList(CERT)));
  }

  /** Loads through getFontAsync on the calling thread and returns what the listener received. */
  private static List<FontLoader.FontResult> load(Context context, FontRequest request) {
    List<FontLoader.FontResult> results = new ArrayList<>();
    // Runnable::run delivers the callback on the calling thread, and idling the main looper runs
    // whatever the loader posted there, so results is complete when returned.
    FontLoader.getFontAsync(context, request, Typeface.NORMAL, Runnable::run, results::add);
    shadowOf(Looper.getMainLooper()).idle();
    return results;
  }

  @Test
  public void missingProviderAnswersWithItsErrorCode() {
    List<FontLoader.FontResult> results =
        load(RuntimeEnvironment.getApplication(), request("test.fonts.missing", "0"));

    assertEquals(1, results.size());
    // With no provider for the authority the listener gets code -1 and no typeface.
    assertEquals(-1, results.get(0).resultCode);
    assertNull(results.get(0).typeface);
  }

  /**
   * The package record with its signature and provider entry lets the loader find and verify the
   * provider by authority, and buildContentProvider(...).create binds a FakeFontProvider instance
   * to that entry so queries reach it.
   */
  private static void installProvider(Context context) {
    ProviderInfo provider = new ProviderInfo();
    provider.authority = AUTHORITY;
    provider.packageName = PACKAGE;
    provider.name = FakeFontProvider.class.getName();
    PackageInfo packageInfo = new PackageInfo();
    packageInfo.packageName = PACKAGE;
    packageInfo.signatures = new Signature[] {new Signature(CERT)};
    packageInfo.providers = new ProviderInfo[] {provider};
    shadowOf(context.getPackageManager()).installPackage(packageInfo);
    Robolectric.buildContentProvider(FakeFontProvider.class).create(provider);
  }

  @Test
  public void fontCodesArePassedOnWithNegativesFoldedToMinusThree() {
    Context context = RuntimeEnvironment.getApplication();
    installProvider(context);

    // A non-negative provider code is passed through unchanged (3 stays 3), while a negative one,
    // here -5, is reported as -3.
    assertEquals(3, load(context, request(AUTHORITY, "3")).get(0).resultCode);
    assertEquals(-3, load(context, request(AUTHORITY, "-5")).get(0).resultCode);
  }

  @Test
  public void secondRequestAfterSuccessComesFromTheCache() {
    Context context = RuntimeEnvironment.getApplication();
    installProvider(context);
    // Reset here because the counter is static and other tests also query; the final check then
    // counts only this test's queries.
    FakeFontProvider.queries = 0;

    List<FontLoader.FontResult> first = load(context, request(AUTHORITY, "0"));
    assertEquals(0, first.get(0).resultCode);
    assertNotNull(first.get(0).typeface);

    List<FontLoader.FontResult> second = new ArrayList<>();
    // The second call returns the cached typeface directly and still notifies the listener,
    // without a new provider query, so queries stays at 1.
    Typeface cached = FontLoader.getFontAsync(context, request(AUTHORITY, "0"), Typeface.NORMAL,
        Runnable::run, second::add);
    assertSame(first.get(0).typeface, cached);
    assertSame(cached, second.get(0).typeface);
    assertEquals(1, FakeFontProvider.queries);
  }
}
