package app.viewmodel;

import ce.a_2;
import location.LocationRepository;
import repository.AirQualityRepository;
import repository.ForecastRepository;
import repository.StationRepository;
import repository.UvRepository;
import repository.WeatherRepository;
import ua.b_2;

/**
 * Builds a MainModel from six repository providers. Every get() asks all six providers again, so
 * whether instances are shared depends on the providers, not on this class.
 */
public final class MainModelFactory implements b_2<MainModel> {
    private final a_2<AirQualityRepository> airQualityRepositoryProvider;
    private final a_2<LocationRepository> locationRepositoryProvider;
    private final a_2<StationRepository> stationRepositoryProvider;
    private final a_2<UvRepository> uvRepositoryProvider;
    private final a_2<WeatherRepository> weatherRepositoryProvider;
    private final a_2<ForecastRepository> forecastRepositoryProvider;

    /**
     * Parameters come in weather, forecast, air-quality, location, station, uv order, which
     * differs from the field order. create and createModel use the same order, so positional calls
     * stay aligned.
     */
    public MainModelFactory(a_2<WeatherRepository> weatherRepositoryProvider,
                               a_2<ForecastRepository> forecastRepositoryProvider,
                               a_2<AirQualityRepository> airQualityRepositoryProvider,
                               a_2<LocationRepository> locationRepositoryProvider,
                               a_2<StationRepository> stationRepositoryProvider,
                               a_2<UvRepository> uvRepositoryProvider) {
        this.weatherRepositoryProvider = weatherRepositoryProvider;
        this.forecastRepositoryProvider = forecastRepositoryProvider;
        this.airQualityRepositoryProvider = airQualityRepositoryProvider;
        this.locationRepositoryProvider = locationRepositoryProvider;
        this.stationRepositoryProvider = stationRepositoryProvider;
        this.uvRepositoryProvider = uvRepositoryProvider;
    }

    public static MainModelFactory create(a_2<WeatherRepository> weatherRepositoryProvider,
                                            a_2<ForecastRepository> forecastRepositoryProvider,
                                            a_2<AirQualityRepository> airQualityRepositoryProvider,
                                            a_2<LocationRepository> locationRepositoryProvider,
                                            a_2<StationRepository> stationRepositoryProvider,
                                            a_2<UvRepository> uvRepositoryProvider) {
        return new MainModelFactory(weatherRepositoryProvider, forecastRepositoryProvider, airQualityRepositoryProvider, locationRepositoryProvider, stationRepositoryProvider, uvRepositoryProvider);
    }

    /**
     * Static so that a MainModel can be built from repositories that are already resolved, without
     * any providers.
     */
    public static MainModel createModel(WeatherRepository weatherRepository,
                                                   ForecastRepository forecastRepository,
                                                   AirQualityRepository airQualityRepository,
                                                   LocationRepository locationRepository,
                                                   StationRepository stationRepository,
                                                   UvRepository uvRepository) {
        return new MainModel(weatherRepository, forecastRepository, airQualityRepository, locationRepository,
                stationRepository, uvRepository);
    }

    @Override
    public MainModel get() {
        // Providers are resolved in argument order, weather first and uv last.
        return createModel(
                weatherRepositoryProvider.get(),
                forecastRepositoryProvider.get(),
                airQualityRepositoryProvider.get(),
                locationRepositoryProvider.get(),
                stationRepositoryProvider.get(),
                uvRepositoryProvider.get());
    }
}
