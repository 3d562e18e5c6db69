/*
 * Runs LocationSyncTask against the shadowed geocoder and checks the last location stored in
 * WeatherPrefs. With nothing saved, a sync leaves it unset; with a place saved, the sync replaces
 * its city and village names from the geocoder's answer and keeps the saved coordinates.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.data.WeatherPrefs;

import com.google.android.gms.maps.model.LatLng;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import zalrovex.studio.portableweatherstation.models.PlaceLocation;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnsweringGeocoder.class)
public class LocationSyncTaskTest {

  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void reResolvesTheSavedPlaceAndLeavesNoneAlone() throws Exception {
    AnsweringGeocoder.answer("TW", "臺中市", "西屯區", "福安里");

    sync();
    assertNull(WeatherPrefs.getLastLocation(app));

    // The saved city is spelled differently from the geocoder's answer and the village is blank,
    // so the asserted names can only come from the re-resolved address.
    WeatherPrefs.saveLastLocation(
        app, new PlaceLocation(new LatLng(24.18, 120.62), "台中市", "西屯區", ""));
    sync();
    PlaceLocation place = WeatherPrefs.getLastLocation(app);
    assertEquals("臺中市", place.getCity());
    assertEquals("福安里", place.getVillage());
    assertEquals(24.18, place.getLocation().latitude, 1e-4);
  }

  private void sync() throws Exception {
    // get waits up to 10 seconds for the background work and throws TimeoutException if it is not
    // done; idling the main looper afterwards lets the task's main-thread completion run before
    // the assertions.
    new LocationSyncTask(app).execute().get(10, TimeUnit.SECONDS);
    shadowOf(Looper.getMainLooper()).idle();
  }
}
