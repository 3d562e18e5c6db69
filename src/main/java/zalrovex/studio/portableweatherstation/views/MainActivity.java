/*
 * Drives the main weather screen: a MutableLiveData place, filled from saved preferences,
 * reverse-geocoded GPS fixes or a map pick, feeds seven switchMap queries against the
 * repositories. Each query result updates one part of the binding and is kept in a field so its
 * detail sheet can open. While the activity is resumed, a Firestore listener on the jsonUpdateDate
 * collection compares each document's datetime with a date stored in WeatherPrefs and asks
 * JsonDownloader for newer files. The downloader reports back through runDataTask, which starts
 * the task for that file with its repository. onCreate has to build the binding, repositories and
 * forecast adapter before observeData attaches the observers.
 */
package zalrovex.studio.portableweatherstation.views;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ForecastAdapter;

import app.ui.binding.ActivityMainBinding;

import com.bumptech.glide.Glide;
import com.firebase.ui.auth.IdpResponse;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;

import app.data.JsonDownloader;
import app.data.LocationConfig;
import app.data.LocationUpdater;
import app.data.UiHelper;
import app.data.WeatherPrefs;
import app.data.WeatherUtils;

import zalrovex.studio.portableweatherstation.R;
import zalrovex.studio.portableweatherstation.database.entity.AirQuality;
import zalrovex.studio.portableweatherstation.database.entity.DailyForecast;
import zalrovex.studio.portableweatherstation.database.entity.HourlyForecast;
import zalrovex.studio.portableweatherstation.database.entity.Uvi;
import zalrovex.studio.portableweatherstation.database.entity.WeatherStation;
import zalrovex.studio.portableweatherstation.models.PlaceLocation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import listener.LocationCallback;
import listener.MapPickListener;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import repository.AqiRepository;
import repository.CurrentWeatherRepository;
import repository.DayForecastRepository;
import repository.StationRepository;
import repository.UviRepository;
import repository.WeekForecastRepository;

import tasks.AqiTask;
import tasks.CurrentWeatherTask;
import tasks.DayForecastTask;
import tasks.LocationSyncTask;
import tasks.StationTask;
import tasks.UviTask;
import tasks.WeekForecastTask;

import timber.log.Timber;

import app.ui.NavMenuFragment;

/**
 * GPS fixes arrive through LocationCallback and map taps through MapPickListener, and both reach
 * updateLocation. The location-granted flag in WeatherPrefs decides which of the two sources wins.
 */
public class MainActivity extends AppCompatActivity implements LocationCallback, MapPickListener {

  private ActivityMainBinding binding;

  private CurrentWeatherRepository currentWeatherRepository;
  private AqiRepository aqiRepository;
  private UviRepository uviRepository;
  private WeekForecastRepository weekForecastRepository;
  private DayForecastRepository dayForecastRepository;
  private StationRepository stationRepository;
  private LocationUpdater locationHelper;
  private ListenerRegistration updateListener;
  private JsonDownloader jsonUpdater;
  private CurrentWeatherTask currentWeatherTask;
  private AqiTask aqiTask;
  private UviTask uviTask;
  private WeekForecastTask weekForecastTask;
  private StationTask stationTask;
  private DayForecastTask dayForecastTask;

  /**
   * Kept so toggleRainUnit can redraw the week row with the other unit without running a new
   * query.
   */
  private List<DailyForecast> weekForecasts;
  private ForecastAdapter forecastAdapter;
  /**
   * Latest results from the two station queries, or null. Null keeps the temperature or rain sheet
   * from opening.
   */
  private WeatherStation currentWeather, rainToday;
  private AirQuality aqiRecord;
  private Uvi uviRecord;
  private AdView adBannerView;
  /**
   * Starts empty so the adapter built in setupForecastList has a list before any data arrives.
   * showTwoDayForecast later replaces it with a fresh copy.
   */
  private ArrayList<HourlyForecast> twoDayForecasts = new ArrayList<>();

  /**
   * A failed reverse geocode (null) does not clear the screen. It falls back to the saved place,
   * or to the default Taipei center when nothing was saved.
   */
  private void updateLocation(LatLng latLng) {
    PlaceLocation place = WeatherUtils.reverseGeocode(this, latLng);
    if (place != null) {
      WeatherPrefs.saveLastLocation(this, place);
      this.place.setValue(place);
    } else {
      restorePlace();
    }
  }

  /**
   * Single source for every query in observeData: each setValue re-runs all seven switchMaps and
   * showPlaceName.
   */
  private MutableLiveData<PlaceLocation> place = new MutableLiveData<>();

  /**
   * Always leaves place with a non-null value, which showCurrentWeather and queryStation rely on
   * when they call place.getValue().
   */
  private void restorePlace() {
    if (WeatherPrefs.getLastLocation(this) != null) {
      place.setValue(WeatherPrefs.getLastLocation(this));
    } else {
      place.setValue(
          new PlaceLocation(
              LocationConfig.taipeiCenter,
              LocationConfig.defaultCity,
              LocationConfig.defaultDistrict,
              LocationConfig.defaultVillage));
    }
  }

  private void setupClickListeners() {
    binding.btnSetting.setOnClickListener(v -> openNavMenu(v));
    binding.btnSatellite.setOnClickListener(v -> openWeatherPicture(v));
    binding.tvTemp.setOnClickListener(v -> openTemperatureDialog(v));
    binding.weAqi.setOnClickListener(v -> openAqiDialog(v));
    binding.weUvi.setOnClickListener(v -> openUviDialog(v));
    binding.weRain.setOnClickListener(v -> openRainDialog(v));
    binding.weekWeather.getRoot().setOnClickListener(v -> toggleRainUnit(v));
  }

  /**
   * Flips the stored preference and redraws from the cached weekForecasts, so the choice survives
   * restarts.
   */
  private void toggleRainUnit(View view) {
    WeatherPrefs.setWeekWeatherShowRain(this, !WeatherPrefs.isWeekWeatherShowRain(this));
    showWeekForecast(weekForecasts);
  }

  /**
   * A null or empty list leaves the previous rows and header untouched. Otherwise the first hourly
   * entry sets the large icon and the weather name.
   */
  private void showTwoDayForecast(List<HourlyForecast> weatherList) {
    if (weatherList != null && weatherList.size() > 0) {
      twoDayForecasts = new ArrayList<>(weatherList);
      forecastAdapter.setList(twoDayForecasts);
      HourlyForecast currentForecast = forecastAdapter.getItem(0);
      binding.tvIcon.setText(
          WeatherUtils.getWeatherIconText(
              this, currentForecast.getWxCode().trim(), currentForecast.getDate().trim()));
      binding.tvWxString.setText(WeatherUtils.getWeatherName(this, currentForecast.getWxCode()));
    }
  }

  /**
   * Reads entries 0 to 5 for the six day views, so a non-empty list must hold at least six days.
   */
  private void showWeekForecast(List<DailyForecast> weatherList) {
    weekForecasts = weatherList;
    if (weatherList != null && weatherList.size() != 0) {
      binding.weekWeather.day1.setDateText(WeatherUtils.getWeekdayName(weatherList.get(0).getDate()));
      binding.weekWeather.day2.setDateText(WeatherUtils.getWeekdayName(weatherList.get(1).getDate()));
      binding.weekWeather.day3.setDateText(WeatherUtils.getWeekdayName(weatherList.get(2).getDate()));
      binding.weekWeather.day4.setDateText(WeatherUtils.getWeekdayName(weatherList.get(3).getDate()));
      binding.weekWeather.day5.setDateText(WeatherUtils.getWeekdayName(weatherList.get(4).getDate()));
      binding.weekWeather.day6.setDateText(WeatherUtils.getWeekdayName(weatherList.get(5).getDate()));

      // A rain value of "-99" shows as blank text instead of a percentage. For example, "30" shows
      // as "30%" and "-99" shows as "".
      if (WeatherPrefs.isWeekWeatherShowRain(this)) {
        binding.weekWeather.day1.setTempText(
            weatherList.get(0).getRain().equals("-99")
                ? ""
                : weatherList.get(0).getRain() + "%");
        binding.weekWeather.day2.setTempText(
            weatherList.get(1).getRain().equals("-99")
                ? ""
                : weatherList.get(1).getRain() + "%");
        binding.weekWeather.day3.setTempText(
            weatherList.get(2).getRain().equals("-99")
                ? ""
                : weatherList.get(2).getRain() + "%");
        binding.weekWeather.day4.setTempText(
            weatherList.get(3).getRain().equals("-99")
                ? ""
                : weatherList.get(3).getRain() + "%");
        binding.weekWeather.day5.setTempText(
            weatherList.get(4).getRain().equals("-99")
                ? ""
                : weatherList.get(4).getRain() + "%");
        binding.weekWeather.day6.setTempText(
            weatherList.get(5).getRain().equals("-99")
                ? ""
                : weatherList.get(5).getRain() + "%");
      } else {
        binding.weekWeather.day1.setTempText(weatherList.get(0).getT() + "°");
        binding.weekWeather.day2.setTempText(weatherList.get(1).getT() + "°");
        binding.weekWeather.day3.setTempText(weatherList.get(2).getT() + "°");
        binding.weekWeather.day4.setTempText(weatherList.get(3).getT() + "°");
        binding.weekWeather.day5.setTempText(weatherList.get(4).getT() + "°");
        binding.weekWeather.day6.setTempText(weatherList.get(5).getT() + "°");
      }
      WeatherUtils.showWeatherIcon(binding.weekWeather.day1, weatherList.get(0).getWxCode());
      WeatherUtils.showWeatherIcon(binding.weekWeather.day2, weatherList.get(1).getWxCode());
      WeatherUtils.showWeatherIcon(binding.weekWeather.day3, weatherList.get(2).getWxCode());
      WeatherUtils.showWeatherIcon(binding.weekWeather.day4, weatherList.get(3).getWxCode());
      WeatherUtils.showWeatherIcon(binding.weekWeather.day5, weatherList.get(4).getWxCode());
      WeatherUtils.showWeatherIcon(binding.weekWeather.day6, weatherList.get(5).getWxCode());
    }
  }

  /**
   * Runs the download only for a strictly newer date. For example, with 1000 stored, 1000 is
   * skipped, while 1001 triggers the download and stores 1001. A later snapshot with the same
   * datetime is then ignored.
   */
  private void downloadAqiIfNewer(long newDate) {
    long oldDate = WeatherPrefs.getAqiUpdateDate(this);
    if (newDate <= oldDate) {
      return;
    }
    Timber.d("Download aqi json file.");
    jsonUpdater.downloadAqi();
    WeatherPrefs.setAqiUpdateDate(this, newDate);
  }

  /**
   * Same rule as downloadAqiIfNewer, using the stations file and its own stored date.
   */
  private void downloadStationsIfNewer(long newDate) {
    long oldDate = WeatherPrefs.getStationsUpdateDate(this);
    if (newDate <= oldDate) {
      return;
    }
    Timber.d("Download stations json file.");
    jsonUpdater.downloadStations();
    WeatherPrefs.setStationsUpdateDate(this, newDate);
  }

  /**
   * Same rule as downloadAqiIfNewer, for the two-day report, whose data feeds the hourly list.
   */
  private void downloadTwoDayIfNewer(long newDate) {
    long oldDate = WeatherPrefs.get2DayWeatherUpdateDate(this);
    if (newDate <= oldDate) {
      return;
    }
    Timber.d("Download two day weather json file.");
    jsonUpdater.downloadDayWeatherReport();
    WeatherPrefs.set2DayWeatherUpdateDate(this, newDate);
  }

  private void downloadUviIfNewer(long newDate) {
    long oldDate = WeatherPrefs.getUviUpdateDate(this);
    if (newDate <= oldDate) {
      return;
    }
    Timber.d("Download uvi json file.");
    jsonUpdater.downloadUvi();
    WeatherPrefs.setUviUpdateDate(this, newDate);
  }

  private void downloadWeatherHelperIfNewer(long newDate) {
    long oldDate = WeatherPrefs.getWeatherHelperUpdateDate(this);
    if (newDate <= oldDate) {
      return;
    }
    Timber.d("Download weather helper json file.");
    jsonUpdater.downloadWeatherHelper();
    WeatherPrefs.setWeatherHelperUpdateDate(this, newDate);
  }

  private void downloadWeekWeatherIfNewer(long newDate) {
    long oldDate = WeatherPrefs.getWeekWeatherUpdateDate(this);
    if (newDate <= oldDate) {
      return;
    }
    Timber.d("Download week weather json file.");
    jsonUpdater.downloadWeekWeatherReport();
    WeatherPrefs.setWeekWeatherUpdateDate(this, newDate);
  }

  /**
   * switchMap drops the previous repository LiveData each time place changes, so a stale
   * location's result cannot overwrite a newer one. All observers are bound to this activity's
   * lifecycle and only deliver while it is started.
   */
  private void observeData() {
    Transformations.switchMap(this.place, place -> queryAqi(place))
        .observe(this, aqiRecord -> showAqi(aqiRecord));
    Transformations.switchMap(this.place, place -> queryUvi(place))
        .observe(this, uvi -> showUvi(uvi));
    Transformations.switchMap(this.place, place -> queryCurrentWeather(place))
        .observe(this, station -> showCurrentWeather(station));
    Transformations.switchMap(this.place, place -> queryRainToday(place))
        .observe(this, station -> showRainToday(station));
    Transformations.switchMap(this.place, place -> queryStation(place))
        .observe(this, station -> showTitle(station));
    Transformations.switchMap(this.place, place -> queryDayForecast(place))
        .observe(this, weatherList -> showTwoDayForecast(weatherList));
    Transformations.switchMap(this.place, place -> queryWeekForecast(place))
        .observe(this, weatherList -> showWeekForecast(weatherList));

    // Registered last, after the query observers, and updates only the place name header.
    place.observe(this, place -> showPlaceName(place));
  }

  /**
   * SplashScreenActivity passes null for idpResponse.
   */
  public static Intent createIntent(Context context, IdpResponse idpResponse) {
    return new Intent()
        .setClass(context, MainActivity.class)
        .putExtra("extra_idp_response", idpResponse);
  }

  public void showLocationRationale(PermissionRequest request) {}

  /**
   * Converts the screen width from pixels to dp for the adaptive banner size. For example, 1080 px
   * at density 2.625 gives 411 dp.
   */
  private void setupAd() {
    Display display = getWindowManager().getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    display.getMetrics(outMetrics);
    float widthPixels = outMetrics.widthPixels;
    float density = outMetrics.density;
    int adWidth = (int) (widthPixels / density);
    AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    long now = new Date().getTime();
    long adLastClick = WeatherPrefs.getAdLastClick(this);
    // The banner stays hidden for one day after an ad was clicked
    if (now - adLastClick > DateUtils.DAY_IN_MILLIS || now - adLastClick < 0) {
      adBannerView = new AdView(this);
      adBannerView.setAdUnitId(getString(R.string.ad_banner_id));
      adBannerView.setAdSize(adSize);
      AdRequest adRequest = new AdRequest.Builder().build();
      adBannerView.loadAd(adRequest);
      adBannerView.setAdListener(
          new AdListener() {
            @Override
            public void onAdClicked() {
              super.onAdClicked();
              // Saves the time captured when setupAd ran and hides the banner container right
              // away.
              WeatherPrefs.setAdLastClick(MainActivity.this, now);
              binding.adView.setVisibility(View.GONE);
            }
          });
      binding.adView.addView(adBannerView);
    }
  }

  /**
   * Order matters here: initRepositories creates locationHelper and sets place, and
   * setupForecastList creates forecastAdapter. observeData needs both because its observers call
   * the repositories and showTwoDayForecast.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityMainBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    setupAd();
    initRepositories();
    setupClickListeners();
    createNotificationChannel();
    setupForecastList();
    observeData();

    // Only runs when location was granted before and GPS is on. A user who picked a map point,
    // which clears the flag, is not asked again.
    if (WeatherPrefs.isLocationGranted(this) && locationHelper.isGpsEnabled(this)) {
      LocationPermissionHelper.requestLocationPermission(this);
    }
  }

  /**
   * restorePlace runs after the repositories exist, so the first switchMap queries have working
   * repositories once observeData attaches.
   */
  private void initRepositories() {
    locationHelper = new LocationUpdater(this);
    jsonUpdater = new JsonDownloader();
    // Each file the downloader finishes is passed to runDataTask together with its second
    // argument.
    jsonUpdater.setListener(this::runDataTask);

    currentWeatherRepository = new CurrentWeatherRepository(this);
    aqiRepository = new AqiRepository(this);
    uviRepository = new UviRepository(this);
    weekForecastRepository = new WeekForecastRepository(this);
    dayForecastRepository = new DayForecastRepository(this);
    stationRepository = new StationRepository(this);

    restorePlace();
  }

  /**
   * Notification channels exist only on Android O and later, so older versions skip that part. The
   * extras of the launching intent are only logged.
   */
  private void createNotificationChannel() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      String channelId = getString(R.string.default_notification_channel_id);
      String channelName = getString(R.string.default_notification_channel_name);
      NotificationManager notificationManager = getSystemService(NotificationManager.class);
      notificationManager.createNotificationChannel(
          new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW));
    }
    if (getIntent().getExtras() != null) {
      for (String key : getIntent().getExtras().keySet()) {
        Object value = getIntent().getExtras().get(key);
        Timber.d("Key: %s, Value: %s", key, value);
      }
    }
  }

  private void setupForecastList() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(RecyclerView.HORIZONTAL);
    binding.rvTwoDayWeather.setLayoutManager(layoutManager);
    binding.rvTwoDayWeather.setHasFixedSize(true);
    // The arrow buttons are refreshed only when scrolling stops. Each arrow is visible when the
    // list can still scroll further in that direction.
    binding.rvTwoDayWeather.addOnScrollListener(
        new RecyclerView.OnScrollListener() {
          @Override
          public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
              binding.btnRight.setVisibility(
                  recyclerView.canScrollHorizontally(1) ? View.VISIBLE : View.INVISIBLE);
              binding.btnLeft.setVisibility(
                  recyclerView.canScrollHorizontally(-1) ? View.VISIBLE : View.INVISIBLE);
            }
          }
        });
    forecastAdapter = new ForecastAdapter(twoDayForecasts);
    binding.rvTwoDayWeather.setAdapter(forecastAdapter);
  }

  /**
   * Delegates to LocationPermissionHelper only when hasLocationPermission returns true.
   */
  public void requestLocationPermission() {
    if (hasLocationPermission()) {
      LocationPermissionHelper.requestLocationPermission(this);
    }
  }

  public void refreshLocationPermission() {
    if (hasLocationPermission()) {
      LocationPermissionHelper.requestLocationPermission(this);
    }
  }

  /**
   * Below Android S this returns false without checking, so the two public request methods do
   * nothing there.
   */
  private boolean hasLocationPermission() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
      return false;
    }
    return PermissionUtils.hasSelfPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION);
  }

  /**
   * Setting the granted flag first lets the fixes that follow pass the check in onLocationChanged.
   */
  public void enableLocation() {
    WeatherPrefs.setLocationGranted(this, true);
    locationHelper.startLocationUpdates(this);
    locationHelper.requestLastLocation();
  }

  /**
   * Clearing the granted flag makes later GPS fixes ignored, so the picked point stays the current
   * place.
   */
  @Override
  public void onMapClick(LatLng latLng) {
    WeatherPrefs.setLocationGranted(this, false);
    updateLocation(latLng);
  }

  private LiveData<AirQuality> queryAqi(PlaceLocation place) {
    LatLng location = place.getLocation();
    return aqiRepository.getNearest(location);
  }

  private void showAqi(AirQuality aqiRecord) {
    this.aqiRecord = aqiRecord;
    // A null record shows "--" as the value and -99 in the subtitle. The AQI is cast to int for
    // the subtitle.
    binding.weAqi.setValue(aqiRecord == null ? "--" : WeatherUtils.getAqiStatus(aqiRecord.getAQI()));
    binding.weAqi.setSubtitle(
        getString(R.string.weather_aqi_value, aqiRecord == null ? -99 : (int) aqiRecord.getAQI()));
  }

  private LiveData<Uvi> queryUvi(PlaceLocation place) {
    LatLng location = place.getLocation();
    return uviRepository.getNearest(location);
  }

  private void showUvi(Uvi uvi) {
    this.uviRecord = uvi;
    // A null record shows "--" as the value and -99.0 in the subtitle.
    binding.weUvi.setValue(uvi == null ? "--" : WeatherUtils.getUviLevel(uvi.getUVI()));
    binding.weUvi.setSubtitle(
        getString(
            R.string.weather_uvi_value, uvi == null ? -99.0 : uvi.getUVI()));
  }

  /**
   * Looks up the title by the city of the current place value, not by the place parameter.
   */
  private LiveData<String> queryStation(PlaceLocation place) {
    return stationRepository.getStationTitle(this.place.getValue().getCity());
  }

  /**
   * A null title keeps the previous text.
   */
  private void showTitle(String title) {
    if (title != null) {
      binding.tvHelper.setText(title);
    }
  }

  /**
   * Both forecast queries key on the town code derived from the place, not on coordinates.
   */
  private LiveData<List<HourlyForecast>> queryDayForecast(PlaceLocation place) {
    String townCode = WeatherUtils.getTownCode(place);
    return dayForecastRepository.getByTownCode(townCode);
  }

  private LiveData<List<DailyForecast>> queryWeekForecast(PlaceLocation place) {
    String townCode = WeatherUtils.getTownCode(place);
    return weekForecastRepository.getByTownCode(townCode);
  }

  private LiveData<WeatherStation> queryCurrentWeather(PlaceLocation place) {
    LatLng location = place.getLocation();
    return currentWeatherRepository.getNearestWithTemp(location);
  }

  /**
   * Placeholders are set first, so a null or dropped station leaves "--" and "--:--". A station
   * over 10000 m from the place also nulls currentWeather, which keeps openTemperatureDialog closed.
   */
  private void showCurrentWeather(WeatherStation station) {
    currentWeather = station;
    binding.tvTemp.setText("--");
    binding.tvTime.setText("--:--");
    if (station != null) {
      // place is never null here, because restorePlace runs before observeData.
      LatLng placeLocation = place.getValue().getLocation();
      double distance =
          WeatherUtils.distanceMeters(placeLocation, new LatLng(station.getLat(), station.getLon()));
      if (distance > 10000) {
        currentWeather = null;
        return;
      }
      binding.tvTemp.setText(
          getString(R.string.weather_temp_value, String.valueOf(station.getTemp())));
      binding.tvTime.setText(WeatherUtils.formatTimestamp(station.getTime(), "HH:mm"));
    }
  }

  private LiveData<WeatherStation> queryRainToday(PlaceLocation place) {
    LatLng location = place.getLocation();
    return currentWeatherRepository.getNearestWithRainToday(location);
  }

  /**
   * A rainToday value of -99 counts as missing and leaves "--". The station is still stored, so
   * the rain sheet can open.
   */
  private void showRainToday(WeatherStation weatherStation) {
    this.rainToday = weatherStation;
    binding.weRain.setValue("--");
    if (weatherStation != null && weatherStation.getRainToday() != -99) {
      binding.weRain.setValue(String.valueOf(weatherStation.getRainToday()));
    }
  }

  /**
   * A blank village shows "city, town"; otherwise "town, village" is shown.
   */
  private void showPlaceName(PlaceLocation place) {
    if (place != null) {
      String name;
      if (place.getVillage().trim().isEmpty()) {
        name = String.format("%s, %s", place.getCity(), place.getTown());
      } else {
        name = String.format("%s, %s", place.getTown(), place.getVillage());
      }
      binding.tvCity.setText(name);
    }
  }

  /**
   * Separate ifs compare the file name with each LocationConfig name and start a new task for each
   * match. The task field is replaced each time, so onDestroy can cancel only the latest task of
   * each kind.
   */
  private void runDataTask(String notifyFile, String update) {
    if (notifyFile.equals(LocationConfig.stationsFile)) {
      currentWeatherTask = new CurrentWeatherTask(currentWeatherRepository);
      currentWeatherTask.execute(update);
    }
    if (notifyFile.equals(LocationConfig.aqiFile)) {
      aqiTask = new AqiTask(aqiRepository);
      aqiTask.execute(update);
    }
    if (notifyFile.equals(LocationConfig.uviFile)) {
      uviTask = new UviTask(uviRepository);
      uviTask.execute(update);
    }
    if (notifyFile.equals(LocationConfig.dayWeatherReportFile)) {
      dayForecastTask = new DayForecastTask(dayForecastRepository);
      dayForecastTask.execute(update);
    }
    if (notifyFile.equals(LocationConfig.weekWeatherReportFile)) {
      weekForecastTask = new WeekForecastTask(weekForecastRepository);
      weekForecastTask.execute(update);
    }
    if (notifyFile.equals(LocationConfig.weatherHelperFile)) {
      stationTask = new StationTask(stationRepository);
      stationTask.execute(update);
    }
  }

  /**
   * Cancels the pending tasks with interruption and destroys the banner before the superclass
   * teardown.
   */
  @Override
  protected void onDestroy() {
    locationHelper.release();
    if (currentWeatherTask != null) {
      currentWeatherTask.cancel(true);
    }
    if (aqiTask != null) {
      aqiTask.cancel(true);
    }
    if (uviTask != null) {
      uviTask.cancel(true);
    }
    if (dayForecastTask != null) {
      dayForecastTask.cancel(true);
    }
    if (weekForecastTask != null) {
      weekForecastTask.cancel(true);
    }
    if (adBannerView != null) {
      adBannerView.destroy();
    }
    super.onDestroy();
  }

  /**
   * Saves the current place so onResume and a later restorePlace can start from it. Removing
   * updateListener here keeps a single update listener, because each onResume registers a new one.
   */
  @Override
  protected void onPause() {
    if (place != null) {
      WeatherPrefs.saveLastLocation(this, place.getValue());
    }
    if (updateListener != null) {
      updateListener.remove();
      updateListener = null;
    }
    if (locationHelper != null) {
      locationHelper.stopLocationUpdates();
    }
    if (adBannerView != null) {
      adBannerView.pause();
    }
    super.onPause();
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    LocationPermissionHelper.onRequestResult(this, requestCode, grantResults);
  }

  /**
   * Setting place from preferences re-runs every query. Location updates resume only while the
   * granted flag is set.
   */
  @Override
  protected void onResume() {
    super.onResume();
    listenForUpdates();
    if (WeatherPrefs.getLastLocation(this) != null) {
      place.setValue(WeatherPrefs.getLastLocation(this));
    }
    if (WeatherPrefs.isLocationGranted(this)) {
      locationHelper.startLocationUpdates(this);
    }
    if (adBannerView != null) {
      adBannerView.resume();
    }
    new LocationSyncTask(this).execute();
    Glide.get(this).clearMemory();
  }

  /**
   * Errors are only logged. A null or empty snapshot is logged as "Current data: null".
   */
  private static void logUpdateSnapshot(QuerySnapshot newWeather, FirebaseFirestoreException e) {
    if (e != null) {
      Timber.e(e);
      return;
    }
    if (newWeather != null && !newWeather.isEmpty()) {
      Timber.d("Current data size: %s", newWeather.size());
    } else {
      Timber.d("Current data: null");
    }
  }

  /**
   * The first listener only logs snapshots. Both are bound to this activity, so Firestore
   * detaches them when the activity stops.
   */
  private void listenForUpdates() {
    FirebaseFirestore.getInstance()
        .collection("jsonUpdateDate")
        .addSnapshotListener(this, (value, e) -> logUpdateSnapshot(value, e));
    updateListener =
        FirebaseFirestore.getInstance()
            .collection("jsonUpdateDate")
            .addSnapshotListener(this, (snapshots, e) -> onJsonUpdated(snapshots, e));
  }

  /**
   * Only added or modified documents are handled. An error or a null snapshot ends the pass after
   * logging.
   */
  private void onJsonUpdated(QuerySnapshot newData, FirebaseFirestoreException e) {
    if (e != null || newData == null) {
      Timber.e(e);
      return;
    }
    // Each document id names a json file; download it when its datetime is newer
    for (DocumentChange dc : newData.getDocumentChanges()) {
      if (dc.getType() == DocumentChange.Type.MODIFIED || dc.getType() == DocumentChange.Type.ADDED) {
        String message = dc.getType() + " : " + dc.getDocument().getId() + " -> " + dc.getDocument().getData();
        Timber.d(message);
        // A document without datetime yields 0, which the IfNewer methods skip whenever the stored
        // date is 0 or more.
        long updateDate = 0;
        // Assumes the field is a Firestore Timestamp. Only whole seconds are compared, and
        // nanoseconds are dropped.
        Timestamp timestamp = (Timestamp) dc.getDocument().getData().get("datetime");
        if (timestamp != null) {
          updateDate = timestamp.getSeconds();
        }
        String jsonFile = dc.getDocument().getId();
        // Document ids that do not match a known file name are ignored.
        switch (jsonFile) {
          case "weekWeatherReport":
            downloadWeekWeatherIfNewer(updateDate);
            break;
          case "aqi":
            downloadAqiIfNewer(updateDate);
            break;
          case "uvi":
            downloadUviIfNewer(updateDate);
            break;
          case "weatherHelper":
            downloadWeatherHelperIfNewer(updateDate);
            break;
          case "stations":
            downloadStationsIfNewer(updateDate);
            break;
          case "dayWeatherReport":
            downloadTwoDayIfNewer(updateDate);
            break;
          default:
            break;
        }
      }
    }
  }

  private void openNavMenu(View v) {
    NavMenuFragment dialog = NavMenuFragment.newInstance();
    dialog.show(getSupportFragmentManager(), dialog.getTag());
  }

  private void openWeatherPicture(View v) {
    WeatherPicActivity.start(this);
  }

  /**
   * Each detail sheet opens only when its stored record and the place are both non-null, so a tap
   * before data arrives does nothing.
   */
  private void openTemperatureDialog(View v) {
    if (currentWeather != null && place.getValue() != null) {
      WeatherDetailSheet dialog =
          WeatherDetailSheet.newInstance(currentWeather, place.getValue().getLocation());
      dialog.show(getSupportFragmentManager(), dialog.getTag());
    }
  }

  private void openAqiDialog(View v) {
    if (aqiRecord != null && place.getValue() != null) {
      AqiDetailSheet dialog = AqiDetailSheet.newInstance(aqiRecord, place.getValue().getLocation());
      dialog.show(getSupportFragmentManager(), dialog.getTag());
    }
  }

  private void openUviDialog(View v) {
    if (uviRecord != null && place.getValue() != null) {
      UviDetailSheet dialog = UviDetailSheet.newInstance(uviRecord, place.getValue().getLocation());
      dialog.show(getSupportFragmentManager(), dialog.getTag());
    }
  }

  private void openRainDialog(View v) {
    if (rainToday != null && place.getValue() != null) {
      RainDetailSheet dialog = RainDetailSheet.newInstance(rainToday, place.getValue().getLocation());
      dialog.show(getSupportFragmentManager(), dialog.getTag());
    }
  }

  /**
   * The flag is set even when GPS is off. In that case a snackbar points to the location settings
   * and no permission request is made.
   */
  @Override
  public void onLocationRequest() {
    WeatherPrefs.setLocationGranted(this, true);
    if (!locationHelper.isGpsEnabled(this)) {
      UiHelper.showLocationSettingsSnackbar(binding.getRoot(), "定位功能已關閉");
    } else {
      LocationPermissionHelper.requestLocationPermission(this);
    }
  }

  @Override
  public void onLocationChanged(Location newLocation) {
    Timber.d("onLocationChanged %s", newLocation);
    // Fixes are ignored while the flag is cleared, for example after onMapClick.
    if (WeatherPrefs.isLocationGranted(this)) {
      updateLocation(new LatLng(newLocation.getLatitude(), newLocation.getLongitude()));
    }
  }
}
