/*
 * Holds the main screen's data sources for as long as the ViewModel lives. The five repositories
 * and the location updater arrive through the constructor and are kept in final fields, so they
 * cannot be swapped after creation.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.data.LocationUpdater;
import repository.AqiRepository;
import repository.CurrentWeatherRepository;
import repository.StationRepository;
import repository.UviRepository;
import repository.WeekForecastRepository;

/**
 * The main screen's model over its six repositories.
 */
public class MainModel extends ViewModel {
    private final CurrentWeatherRepository weatherRepository;
    private final WeekForecastRepository forecastRepository;
    private final AqiRepository airQualityRepository;
    private final LocationUpdater locationRepository;
    private final StationRepository stationRepository;
    private final UviRepository uvRepository;

    /**
     * With no no-argument constructor, the default ViewModelProvider factory cannot build this
     * class. A custom factory has to supply every dependency, and that factory decides which
     * instances are shared.
     */
    public MainModel(CurrentWeatherRepository weatherRepository,
                     WeekForecastRepository forecastRepository,
                     AqiRepository airQualityRepository,
                     LocationUpdater locationRepository,
                     StationRepository stationRepository,
                     UviRepository uvRepository) {
        this.weatherRepository = weatherRepository;
        this.forecastRepository = forecastRepository;
        this.airQualityRepository = airQualityRepository;
        this.locationRepository = locationRepository;
        this.stationRepository = stationRepository;
        this.uvRepository = uvRepository;
    }
}
