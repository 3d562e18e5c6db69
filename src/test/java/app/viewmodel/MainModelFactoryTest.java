/*
 * Checks that MainModelFactory.create turns six repository providers into a factory whose get
 * builds a new MainModel on every call, asking each provider once per build. Each provider is
 * wrapped so that calling it first appends its name to the shared asked list and then delegates to
 * its supplier. The test compares that log with the expected order for two builds.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.content.Context;
import app.data.LocationUpdater;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;
import javax.inject.Provider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import repository.AqiRepository;
import repository.CurrentWeatherRepository;
import repository.StationRepository;
import repository.UviRepository;
import repository.WeekForecastRepository;

@RunWith(RobolectricTestRunner.class)
public class MainModelFactoryTest {
  private final List<String> asked = new ArrayList<>();

  /**
   * Every get appends name to asked before the supplier runs, so the order of names in asked is
   * the order in which MainModelFactory pulls its providers.
   */
  private <T> Provider<T> provider(String name, Supplier<T> supplier) {
    return () -> {
      asked.add(name);
      return supplier.get();
    };
  }

  @Test
  public void everyGetBuildsANewModelFromAllSixProviders() {
    Context context = RuntimeEnvironment.getApplication();
    MainModelFactory factory = MainModelFactory.create(
        provider("weather", () -> new CurrentWeatherRepository(context)),
        provider("forecast", () -> new WeekForecastRepository(context)),
        provider("airQuality", () -> new AqiRepository(context)),
        provider("location", () -> new LocationUpdater(null)),
        provider("station", () -> new StationRepository(context)),
        provider("uv", () -> new UviRepository(context)));

    MainModel first = factory.get();
    MainModel second = factory.get();

    assertNotSame(first, second);
    // Each call to get must ask all six providers once, in constructor-argument order, so the
    // expected log is this six-name sequence twice, 12 entries in all.
    List<String> once = Arrays.asList("weather", "forecast", "airQuality", "location", "station", "uv");
    List<String> twice = new ArrayList<>(once);
    twice.addAll(once);
    assertEquals(twice, asked);
  }
}
