/*
 * Factory that builds a MainModel from six providers. The constructor and create() only store the
 * providers. Each get() call asks every provider for an instance and passes them, in a fixed
 * order, to the MainModel constructor through createModel. Whether the providers return shared or
 * fresh instances depends on their own bindings, so models from separate get() calls may or may
 * not share repositories.
 */
package app.viewmodel;

import javax.inject.Provider;
import app.data.LocationUpdater;
import repository.AqiRepository;
import repository.WeekForecastRepository;
import repository.StationRepository;
import repository.UviRepository;
import repository.CurrentWeatherRepository;
import dagger.internal.Factory;

public final class MainModelFactory implements Factory<MainModel> {
    private final Provider<AqiRepository> airQualityRepositoryProvider;
    private final Provider<LocationUpdater> locationRepositoryProvider;
    private final Provider<StationRepository> stationRepositoryProvider;
    private final Provider<UviRepository> uvRepositoryProvider;
    private final Provider<CurrentWeatherRepository> weatherRepositoryProvider;
    private final Provider<WeekForecastRepository> forecastRepositoryProvider;

    /**
     * Parameters come in the order weather, forecast, air quality, location, station, UV, which
     * differs from the field order. Each provider has a distinct type, so a swapped argument fails
     * to compile.
     */
    public MainModelFactory(Provider<CurrentWeatherRepository> weatherRepositoryProvider,
                               Provider<WeekForecastRepository> forecastRepositoryProvider,
                               Provider<AqiRepository> airQualityRepositoryProvider,
                               Provider<LocationUpdater> locationRepositoryProvider,
                               Provider<StationRepository> stationRepositoryProvider,
                               Provider<UviRepository> uvRepositoryProvider) {
        this.weatherRepositoryProvider = weatherRepositoryProvider;
        this.forecastRepositoryProvider = forecastRepositoryProvider;
        this.airQualityRepositoryProvider = airQualityRepositoryProvider;
        this.locationRepositoryProvider = locationRepositoryProvider;
        this.stationRepositoryProvider = stationRepositoryProvider;
        this.uvRepositoryProvider = uvRepositoryProvider;
    }

    /**
     * Static entry point with the same argument order as the constructor, which it simply calls.
     */
    public static MainModelFactory create(Provider<CurrentWeatherRepository> weatherRepositoryProvider,
                                            Provider<WeekForecastRepository> forecastRepositoryProvider,
                                            Provider<AqiRepository> airQualityRepositoryProvider,
                                            Provider<LocationUpdater> locationRepositoryProvider,
                                            Provider<StationRepository> stationRepositoryProvider,
                                            Provider<UviRepository> uvRepositoryProvider) {
        return new MainModelFactory(weatherRepositoryProvider, forecastRepositoryProvider, airQualityRepositoryProvider, locationRepositoryProvider, stationRepositoryProvider, uvRepositoryProvider);
    }

    /**
     * Lets a caller build a MainModel from repositories it already has, without providers, using
     * MainModel's own argument order.
     */
    public static MainModel createModel(CurrentWeatherRepository weatherRepository,
                                                   WeekForecastRepository forecastRepository,
                                                   AqiRepository airQualityRepository,
                                                   LocationUpdater locationRepository,
                                                   StationRepository stationRepository,
                                                   UviRepository uvRepository) {
        return new MainModel(weatherRepository, forecastRepository, airQualityRepository, locationRepository,
                stationRepository, uvRepository);
    }

    @Override
    public MainModel get() {
        // Providers are called in argument order, so any side effects of obtaining a repository
        // happen in that order. A provider that throws stops creation before MainModel is built.
        return createModel(
                weatherRepositoryProvider.get(),
                forecastRepositoryProvider.get(),
                airQualityRepositoryProvider.get(),
                locationRepositoryProvider.get(),
                stationRepositoryProvider.get(),
                uvRepositoryProvider.get());
    }
}
