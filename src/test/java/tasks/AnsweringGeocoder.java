/*
 * Replaces Geocoder.getFromLocation for every Geocoder instance with one static answer list. Each
 * call to answer replaces the previous address.
 */
package tasks;

import android.location.Address;
import android.location.Geocoder;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test shadow: every Geocoder answers with the one address set here. Robolectric's own
 * ShadowGeocoder keeps its answer per instance, and the app makes a new Geocoder for each lookup.
 */
@Implements(Geocoder.class)
public class AnsweringGeocoder {

  /**
   * Starts empty, so a lookup made before answer is called gets no address.
   */
  private static List<Address> answer = Collections.emptyList();

  /**
   * Builds a single Address from the four arguments; getFromLocation returns it for any
   * coordinates and ignores maxResults.
   */
  public static void answer(String country, String city, String town, String village) {
    Address address = new Address(Locale.TAIWAN);
    address.setCountryCode(country);
    address.setAdminArea(city);
    address.setLocality(town);
    address.setSubLocality(village);
    answer = Collections.singletonList(address);
  }

  @Implementation
  protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
    return answer;
  }
}
