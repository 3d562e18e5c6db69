/*
 * Implements the abstract database for the Room runtime: it builds the SQLite open helper whose
 * callback creates, drops and validates the six tables, and it supplies the invalidation tracker,
 * migration lists, converter map and lazily built DAO objects. When the file is opened,
 * RoomOpenHelper calls the delegate below, which creates the tables at schema version 17 on a new
 * file or checks each existing table against the expected column and index layout. onOpen stores
 * the handle and starts change tracking before any user callback runs. Each DAO getter builds its
 * implementation once, passing this database so all DAOs share one open helper.
 */
package zalrovex.studio.portableweatherstation.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.dao.AqiDao;
import app.dao.AqiDaoImpl;
import app.dao.DaysReportDao;
import app.dao.DaysReportDaoImpl;
import app.dao.StationDao;
import app.dao.StationDaoImpl;
import app.dao.UviDao;
import app.dao.UviDaoImpl;
import app.dao.WeatherHelperDao;
import app.dao.WeatherHelperDaoImpl;
import app.dao.WeekReportDao;
import app.dao.WeekReportDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field is volatile and starts null; its getter below fills it on first request, and
  // volatile makes a thread that sees a non-null value also see the fully built object.
  private volatile StationDao _stationDao;

  private volatile DaysReportDao _daysReportDao;

  private volatile AqiDao _aqiDao;

  private volatile UviDao _uviDao;

  private volatile WeekReportDao _weekReportDao;

  private volatile WeatherHelperDao _weatherHelperDao;

  // Called by RoomDatabase during init with the builder's configuration; the helper returned here
  // is what getOpenHelper() later hands to clearAllTables and to the DAOs.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The Delegate argument is the schema version this code expects; the two strings after the
    // delegate are the identity hashes RoomOpenHelper compares against the row kept in
    // room_master_table to tell whether an existing file matches this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(17) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // NOT NULL appears exactly on the columns whose validation entries below pass true for
        // notNull, so the two descriptions of station must be kept in step when a column changes.
        db.execSQL("CREATE TABLE IF NOT EXISTS `station` (`sid` TEXT NOT NULL, `name` TEXT NOT NULL, `time` INTEGER NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `elev` REAL NOT NULL, `rain24hr` REAL NOT NULL, `rain1hr` REAL NOT NULL, `rain10min` REAL NOT NULL, `rainToday` REAL NOT NULL, `humd` REAL NOT NULL, `temp` REAL NOT NULL, `wdsd` REAL NOT NULL, `wdir` REAL NOT NULL, `pres` REAL NOT NULL, `city` TEXT, `town` TEXT, PRIMARY KEY(`sid`))");
        // sid is already the primary key, so this unique index adds no new constraint, but
        // validation expects it by this exact name and will reject a file that lacks it.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_station_sid` ON `station` (`sid`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `aqi` (`SiteId` TEXT NOT NULL, `SiteName` TEXT, `County` TEXT, `Lon` REAL NOT NULL, `Lat` REAL NOT NULL, `AQI` REAL NOT NULL, `Pollutant` TEXT, `Status` TEXT, `SO2` REAL NOT NULL, `CO` REAL NOT NULL, `CO_8hr` REAL NOT NULL, `O3` REAL NOT NULL, `O3_8hr` REAL NOT NULL, `PM10` REAL NOT NULL, `PM25` REAL NOT NULL, `NO2` REAL NOT NULL, `NOx` REAL NOT NULL, `NO` REAL NOT NULL, `PM25_AVG` REAL NOT NULL, `PM10_AVG` REAL NOT NULL, `SO2_AVG` REAL NOT NULL, `PublishTime` TEXT, `WindSpeed` REAL NOT NULL, `WindDirect` REAL NOT NULL, PRIMARY KEY(`SiteId`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_aqi_SiteId` ON `aqi` (`SiteId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `uvi` (`name` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `UVI` REAL NOT NULL, `time` TEXT, PRIMARY KEY(`name`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_uvi_name` ON `uvi` (`name`)");
        // week_report and days_report use a two-column key, so one geocode may hold many rows as
        // long as each has a different date; inserting the same pair twice collides on the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `week_report` (`geocode` TEXT NOT NULL, `type` TEXT NOT NULL, `date` TEXT NOT NULL, `rain` TEXT, `t` TEXT, `rh` TEXT, `maxAT` TEXT, `wxCode` TEXT, `minT` TEXT, `uvi` TEXT, `minAT` TEXT, `maxT` TEXT, `td` TEXT, `maxCI` TEXT, `minCI` TEXT, `wd` TEXT, `ws` TEXT, `wx` TEXT, PRIMARY KEY(`geocode`, `date`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `days_report` (`geocode` TEXT NOT NULL, `type` TEXT NOT NULL, `date` TEXT NOT NULL, `wxCode` TEXT, `at` TEXT, `t` TEXT, `rh` TEXT, `rain` TEXT, `wx` TEXT, `ci` TEXT, `wd` TEXT, `ws` TEXT, `td` TEXT, PRIMARY KEY(`geocode`, `date`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `weather_helper` (`CityName` TEXT NOT NULL, `sn` INTEGER NOT NULL, `Description` TEXT, `Time` TEXT, PRIMARY KEY(`CityName`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_weather_helper_CityName` ON `weather_helper` (`CityName`)");
        // room_master_table holds a single row with id 42 whose identity_hash is read back on
        // later opens; INSERT OR REPLACE keeps it to one row if creation is repeated.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8a5578824736a4bf90b06e2092c9e30e')");
      }

      // Used when the open helper wipes the schema instead of migrating it; the tables are dropped
      // before listeners hear of it, so a listener sees an empty database.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `station`");
        db.execSQL("DROP TABLE IF EXISTS `aqi`");
        db.execSQL("DROP TABLE IF EXISTS `uvi`");
        db.execSQL("DROP TABLE IF EXISTS `week_report`");
        db.execSQL("DROP TABLE IF EXISTS `days_report`");
        db.execSQL("DROP TABLE IF EXISTS `weather_helper`");
        // mCallbacks stays null when the builder registered no callbacks, so the null check is
        // what lets a database built without callbacks pass through here.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a brand-new file, and only forwards the event to registered
      // callbacks.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The handle must be stored and change tracking set up before user onOpen callbacks run,
        // since a callback that queries or writes through a DAO depends on both.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes any full-text-search sync triggers before migration SQL runs; with no FTS tables
        // in this schema there are none to remove, but the call keeps migration steps from
        // tripping over such triggers.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing to restore after migration here because onPreMigrate only dropped triggers that
      // this schema never creates.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Checks the six tables in turn and returns at the first mismatch; a false result makes the
      // open fail with the message built here, which names the table, its entity class, and the
      // expected and found descriptions.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Map capacity equals the column count, 17 for station; the Column arguments are name, SQL
        // type, notNull, position in the primary key (0 means not part of it), default value, and
        // where the definition came from.
        final HashMap<String, TableInfo.Column> _columnsStation = new HashMap<String, TableInfo.Column>(17);
        // Position 1 marks sid as the first and only primary-key column, matching PRIMARY
        // KEY(`sid`) in createAllTables.
        _columnsStation.put("sid", new TableInfo.Column("sid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStation.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStation.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStation.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStation.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStation.put("elev", new TableInfo.Column("elev", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStation.put("rain24hr", new TableInfo.Column("rain24hr", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStation.put("rain1hr", new TableInfo.Column("rain1hr", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStation.put("rain10min", new TableInfo.Column("rain10min", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStation.put("rainToday", new TableInfo.Column("rainToday", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStation.put("humd", new TableInfo.Column("humd", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStation.put("temp", new TableInfo.Column("temp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStation.put("wdsd", new TableInfo.Column("wdsd", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStation.put("wdir", new TableInfo.Column("wdir", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStation.put("pres", new TableInfo.Column("pres", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // city and town pass false for notNull, matching the two station columns created without
        // NOT NULL, so these may be stored as SQL NULL.
        _columnsStation.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStation.put("town", new TableInfo.Column("town", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStation = new HashSet<TableInfo.Index>(1);
        // The index must match by name, uniqueness, column list and sort order; index_station_sid
        // on sid ascending is what createAllTables builds.
        _indicesStation.add(new TableInfo.Index("index_station_sid", true, Arrays.asList("sid"), Arrays.asList("ASC")));
        final TableInfo _infoStation = new TableInfo("station", _columnsStation, _foreignKeysStation, _indicesStation);
        // Reads the live columns, foreign keys and indices of station from the opened file, so a
        // table altered by a migration is compared as it really is.
        final TableInfo _existingStation = TableInfo.read(db, "station");
        // TableInfo equality compares the whole description, so one changed type, nullability, key
        // position or index name is enough to fail the check.
        if (!_infoStation.equals(_existingStation)) {
          return new RoomOpenHelper.ValidationResult(false, "station(zalrovex.studio.portableweatherstation.database.entity.WeatherStation).\n"
                  + " Expected:\n" + _infoStation + "\n"
                  + " Found:\n" + _existingStation);
        }
        // The aqi layout has 24 columns with SiteId as the single-column key; text columns such as
        // SiteName and PublishTime are nullable while every REAL column is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsAqi = new HashMap<String, TableInfo.Column>(24);
        _columnsAqi.put("SiteId", new TableInfo.Column("SiteId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAqi.put("SiteName", new TableInfo.Column("SiteName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAqi.put("County", new TableInfo.Column("County", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAqi.put("Lon", new TableInfo.Column("Lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAqi.put("Lat", new TableInfo.Column("Lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAqi.put("AQI", new TableInfo.Column("AQI", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAqi.put("Pollutant", new TableInfo.Column("Pollutant", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAqi.put("Status", new TableInfo.Column("Status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAqi.put("SO2", new TableInfo.Column("SO2", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAqi.put("CO", new TableInfo.Column("CO", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAqi.put("CO_8hr", new TableInfo.Column("CO_8hr", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAqi.put("O3", new TableInfo.Column("O3", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAqi.put("O3_8hr", new TableInfo.Column("O3_8hr", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAqi.put("PM10", new TableInfo.Column("PM10", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAqi.put("PM25", new TableInfo.Column("PM25", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAqi.put("NO2", new TableInfo.Column("NO2", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAqi.put("NOx", new TableInfo.Column("NOx", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAqi.put("NO", new TableInfo.Column("NO", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAqi.put("PM25_AVG", new TableInfo.Column("PM25_AVG", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAqi.put("PM10_AVG", new TableInfo.Column("PM10_AVG", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAqi.put("SO2_AVG", new TableInfo.Column("SO2_AVG", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAqi.put("PublishTime", new TableInfo.Column("PublishTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAqi.put("WindSpeed", new TableInfo.Column("WindSpeed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAqi.put("WindDirect", new TableInfo.Column("WindDirect", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAqi = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAqi = new HashSet<TableInfo.Index>(1);
        _indicesAqi.add(new TableInfo.Index("index_aqi_SiteId", true, Arrays.asList("SiteId"), Arrays.asList("ASC")));
        final TableInfo _infoAqi = new TableInfo("aqi", _columnsAqi, _foreignKeysAqi, _indicesAqi);
        final TableInfo _existingAqi = TableInfo.read(db, "aqi");
        if (!_infoAqi.equals(_existingAqi)) {
          return new RoomOpenHelper.ValidationResult(false, "aqi(zalrovex.studio.portableweatherstation.database.entity.AirQuality).\n"
                  + " Expected:\n" + _infoAqi + "\n"
                  + " Found:\n" + _existingAqi);
        }
        // uvi keys on name with a unique index of the same column; time is the only nullable
        // column.
        final HashMap<String, TableInfo.Column> _columnsUvi = new HashMap<String, TableInfo.Column>(5);
        _columnsUvi.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUvi.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUvi.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUvi.put("UVI", new TableInfo.Column("UVI", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUvi.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUvi = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUvi = new HashSet<TableInfo.Index>(1);
        _indicesUvi.add(new TableInfo.Index("index_uvi_name", true, Arrays.asList("name"), Arrays.asList("ASC")));
        final TableInfo _infoUvi = new TableInfo("uvi", _columnsUvi, _foreignKeysUvi, _indicesUvi);
        final TableInfo _existingUvi = TableInfo.read(db, "uvi");
        if (!_infoUvi.equals(_existingUvi)) {
          return new RoomOpenHelper.ValidationResult(false, "uvi(zalrovex.studio.portableweatherstation.database.entity.Uvi).\n"
                  + " Expected:\n" + _infoUvi + "\n"
                  + " Found:\n" + _existingUvi);
        }
        // week_report has no extra index, so its check rests on 18 columns and the two-part key
        // declared below.
        final HashMap<String, TableInfo.Column> _columnsWeekReport = new HashMap<String, TableInfo.Column>(18);
        _columnsWeekReport.put("geocode", new TableInfo.Column("geocode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeekReport.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 2 puts date second in the composite key after geocode at position 1, the same
        // order as PRIMARY KEY(`geocode`, `date`); swapping the positions would fail validation.
        _columnsWeekReport.put("date", new TableInfo.Column("date", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeekReport.put("rain", new TableInfo.Column("rain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeekReport.put("t", new TableInfo.Column("t", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeekReport.put("rh", new TableInfo.Column("rh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeekReport.put("maxAT", new TableInfo.Column("maxAT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeekReport.put("wxCode", new TableInfo.Column("wxCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeekReport.put("minT", new TableInfo.Column("minT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeekReport.put("uvi", new TableInfo.Column("uvi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeekReport.put("minAT", new TableInfo.Column("minAT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeekReport.put("maxT", new TableInfo.Column("maxT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeekReport.put("td", new TableInfo.Column("td", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeekReport.put("maxCI", new TableInfo.Column("maxCI", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeekReport.put("minCI", new TableInfo.Column("minCI", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeekReport.put("wd", new TableInfo.Column("wd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeekReport.put("ws", new TableInfo.Column("ws", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeekReport.put("wx", new TableInfo.Column("wx", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeekReport = new HashSet<TableInfo.ForeignKey>(0);
        // An empty index set means validation also fails if a migration added any index to
        // week_report.
        final HashSet<TableInfo.Index> _indicesWeekReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWeekReport = new TableInfo("week_report", _columnsWeekReport, _foreignKeysWeekReport, _indicesWeekReport);
        final TableInfo _existingWeekReport = TableInfo.read(db, "week_report");
        if (!_infoWeekReport.equals(_existingWeekReport)) {
          return new RoomOpenHelper.ValidationResult(false, "week_report(zalrovex.studio.portableweatherstation.database.entity.DailyForecast).\n"
                  + " Expected:\n" + _infoWeekReport + "\n"
                  + " Found:\n" + _existingWeekReport);
        }
        // days_report follows the same geocode-then-date key as week_report but has 13 columns,
        // with no index beyond the key.
        final HashMap<String, TableInfo.Column> _columnsDaysReport = new HashMap<String, TableInfo.Column>(13);
        _columnsDaysReport.put("geocode", new TableInfo.Column("geocode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaysReport.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaysReport.put("date", new TableInfo.Column("date", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaysReport.put("wxCode", new TableInfo.Column("wxCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaysReport.put("at", new TableInfo.Column("at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaysReport.put("t", new TableInfo.Column("t", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaysReport.put("rh", new TableInfo.Column("rh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaysReport.put("rain", new TableInfo.Column("rain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaysReport.put("wx", new TableInfo.Column("wx", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaysReport.put("ci", new TableInfo.Column("ci", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaysReport.put("wd", new TableInfo.Column("wd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaysReport.put("ws", new TableInfo.Column("ws", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaysReport.put("td", new TableInfo.Column("td", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDaysReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDaysReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDaysReport = new TableInfo("days_report", _columnsDaysReport, _foreignKeysDaysReport, _indicesDaysReport);
        final TableInfo _existingDaysReport = TableInfo.read(db, "days_report");
        if (!_infoDaysReport.equals(_existingDaysReport)) {
          return new RoomOpenHelper.ValidationResult(false, "days_report(zalrovex.studio.portableweatherstation.database.entity.HourlyForecast).\n"
                  + " Expected:\n" + _infoDaysReport + "\n"
                  + " Found:\n" + _existingDaysReport);
        }
        // weather_helper keys on CityName; sn is a NOT NULL INTEGER and the other two columns are
        // nullable text.
        final HashMap<String, TableInfo.Column> _columnsWeatherHelper = new HashMap<String, TableInfo.Column>(4);
        _columnsWeatherHelper.put("CityName", new TableInfo.Column("CityName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherHelper.put("sn", new TableInfo.Column("sn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherHelper.put("Description", new TableInfo.Column("Description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherHelper.put("Time", new TableInfo.Column("Time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeatherHelper = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWeatherHelper = new HashSet<TableInfo.Index>(1);
        _indicesWeatherHelper.add(new TableInfo.Index("index_weather_helper_CityName", true, Arrays.asList("CityName"), Arrays.asList("ASC")));
        final TableInfo _infoWeatherHelper = new TableInfo("weather_helper", _columnsWeatherHelper, _foreignKeysWeatherHelper, _indicesWeatherHelper);
        final TableInfo _existingWeatherHelper = TableInfo.read(db, "weather_helper");
        if (!_infoWeatherHelper.equals(_existingWeatherHelper)) {
          return new RoomOpenHelper.ValidationResult(false, "weather_helper(zalrovex.studio.portableweatherstation.database.entity.WeatherWarning).\n"
                  + " Expected:\n" + _infoWeatherHelper + "\n"
                  + " Found:\n" + _existingWeatherHelper);
        }
        // Reached only when all six tables matched, which lets the open finish.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8a5578824736a4bf90b06e2092c9e30e", "5caed18bc16fbd6dd61eed227375abc0");
    // The SQLite file name comes from the builder configuration, which AppDatabase sets to
    // "weather"; the RoomOpenHelper callback is what runs create, upgrade and validation on open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides the SQLite implementation behind the helper; this
    // class only supplies name and callback.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Deleting every row can take long on large tables, so it is refused on the main thread before
    // any write starts.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes run in one transaction so either every table is emptied or, if one
      // statement throws, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `station`");
      _db.execSQL("DELETE FROM `aqi`");
      _db.execSQL("DELETE FROM `uvi`");
      _db.execSQL("DELETE FROM `week_report`");
      _db.execSQL("DELETE FROM `days_report`");
      _db.execSQL("DELETE FROM `weather_helper`");
      // Without this mark endTransaction rolls the deletes back.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally so the transaction is closed even when a delete throws.
      super.endTransaction();
      // A full write-ahead-log checkpoint moves logged changes into the main file so the VACUUM
      // that follows can shrink it; the returned cursor is closed at once because only the side
      // effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller already holds
      // an outer one, leaving the file at its old size.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers are notified only for writes to the table names listed here, so a new table must
    // be added to this list before queries on it can react to changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "station","aqi","uvi","week_report","days_report","weather_helper");
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Returns an empty list, so moving from an older schema version relies only on migrations
    // passed to the builder.
    return Arrays.<Migration>asList();
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration needs a spec class, so the returned set is empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // StationDaoImpl, UviDaoImpl, WeatherHelperDaoImpl and WeekReportDaoImpl expose
    // requiredConverters while AqiDaoImpl and DaysReportDaoImpl expose getRequiredConverters; each
    // entry calls the name its class provides.
    _typeConvertersMap.put(StationDao.class, StationDaoImpl.requiredConverters());
    _typeConvertersMap.put(AqiDao.class, AqiDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UviDao.class, UviDaoImpl.requiredConverters());
    _typeConvertersMap.put(WeatherHelperDao.class, WeatherHelperDaoImpl.requiredConverters());
    _typeConvertersMap.put(DaysReportDao.class, DaysReportDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(WeekReportDao.class, WeekReportDaoImpl.requiredConverters());
    return _typeConvertersMap;
  }

  // Returns one StationDaoImpl per database instance, built on first request.
  @Override
  public StationDao stationDao() {
    // Fast path without locking once the field is set, which is the common case after the first
    // call.
    if (_stationDao != null) {
      return _stationDao;
    } else {
      // Locks on the database itself, the same monitor the other DAO getters use, so only one
      // thread at a time builds a DAO.
      synchronized(this) {
        // Checked again inside the lock because another thread may have built the DAO between the
        // first check and taking the lock; without it two instances could be created.
        if(_stationDao == null) {
          _stationDao = new StationDaoImpl(this);
        }
        return _stationDao;
      }
    }
  }

  // Same double-checked lazy build as stationDao, for the aqi table's DAO.
  @Override
  public AqiDao aqiDao() {
    if (_aqiDao != null) {
      return _aqiDao;
    } else {
      synchronized(this) {
        if(_aqiDao == null) {
          _aqiDao = new AqiDaoImpl(this);
        }
        return _aqiDao;
      }
    }
  }

  // Same double-checked lazy build, for the uvi table's DAO.
  @Override
  public UviDao uviDao() {
    if (_uviDao != null) {
      return _uviDao;
    } else {
      synchronized(this) {
        if(_uviDao == null) {
          _uviDao = new UviDaoImpl(this);
        }
        return _uviDao;
      }
    }
  }

  // Same double-checked lazy build, for the week_report DAO.
  @Override
  public WeekReportDao weekReportDao() {
    if (_weekReportDao != null) {
      return _weekReportDao;
    } else {
      synchronized(this) {
        if(_weekReportDao == null) {
          _weekReportDao = new WeekReportDaoImpl(this);
        }
        return _weekReportDao;
      }
    }
  }

  // Same double-checked lazy build, for the days_report DAO.
  @Override
  public DaysReportDao daysReportDao() {
    if (_daysReportDao != null) {
      return _daysReportDao;
    } else {
      synchronized(this) {
        if(_daysReportDao == null) {
          _daysReportDao = new DaysReportDaoImpl(this);
        }
        return _daysReportDao;
      }
    }
  }

  // Same double-checked lazy build, for the weather_helper DAO.
  @Override
  public WeatherHelperDao weatherHelperDao() {
    if (_weatherHelperDao != null) {
      return _weatherHelperDao;
    } else {
      synchronized(this) {
        if(_weatherHelperDao == null) {
          _weatherHelperDao = new WeatherHelperDaoImpl(this);
        }
        return _weatherHelperDao;
      }
    }
  }
}
