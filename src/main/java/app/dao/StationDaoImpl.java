/*
 * Stores weather station rows in Room's station table and returns the nearest station that has a
 * given reading. Writes go through one reused INSERT OR REPLACE statement and one reused DELETE,
 * and each write runs in its own transaction. replaceAll wraps the superclass's method in an outer
 * transaction, so the nested writes join it. The two nearest-station reads bind the caller's point
 * and rank rows by the sum of absolute latitude and longitude differences. Each returns a LiveData
 * that Room re-queries whenever the station table changes, holding either the single best row
 * mapped into a WeatherStation or null when no row passes the filter.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import zalrovex.studio.portableweatherstation.database.entity.WeatherStation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every member works through the database given to the constructor. No method here opens or closes
 * that database.
 */
public final class StationDaoImpl extends StationDao {
    /**
     * Supplies the transactions, the invalidation tracker and the query execution for every method
     * below. It is set once and never replaced.
     */
    private final RoomDatabase database;

    /**
     * Holds the insert SQL and its binder. For each list element, insert binds that element and
     * executes the statement.
     */
    private final EntityInsertionAdapter<WeatherStation> insertionAdapter;

    /**
     * Reused compiled DELETE that empties the table. Each acquire must be matched by a release so
     * the statement can be handed out again.
     */
    private final SharedSQLiteStatement clearStatement;

    /**
     * Builds statement wrappers only. The SQL strings are compiled when a statement is first
     * acquired, not here.
     */
    public StationDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<WeatherStation>(database) {
            @Override
            public String createQuery() {
                // Seventeen columns and seventeen placeholders. bind fills them by position, so
                // adding or reordering a column means changing this list and every index in bind
                // together. A row that conflicts with an existing unique key replaces that row
                // instead of failing.
                return "INSERT OR REPLACE INTO `station` (`sid`,`name`,`time`,`lat`,`lon`,`elev`,`rain24hr`,`rain1hr`,`rain10min`,`rainToday`,`humd`,`temp`,`wdsd`,`wdir`,`pres`,`city`,`town`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Indexes are 1-based and follow the column order in createQuery: sid is 1, name is 2,
            // and so on up to town at 17.
            @Override
            public void bind(SupportSQLiteStatement statement, WeatherStation entity) {
                // The four string fields are checked for null and written as SQL NULL when empty
                // of a value. The numeric getters are bound directly, with no null check.
                if (entity.getSid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getSid());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                statement.bindLong(3, entity.getTime());
                // The coordinates are stored as doubles, and the nearest-station queries compare
                // the caller's point against them.
                statement.bindDouble(4, entity.getLat());
                statement.bindDouble(5, entity.getLon());
                statement.bindDouble(6, entity.getElev());
                statement.bindDouble(7, entity.getRain24hr());
                statement.bindDouble(8, entity.getRain1hr());
                statement.bindDouble(9, entity.getRain10min());
                statement.bindDouble(10, entity.getRainToday());
                statement.bindDouble(11, entity.getHumd());
                statement.bindDouble(12, entity.getTemp());
                statement.bindDouble(13, entity.getWdsd());
                statement.bindDouble(14, entity.getWdir());
                statement.bindDouble(15, entity.getPres());
                if (entity.getCity() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getCity());
                }
                if (entity.getTown() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getTown());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<WeatherStation>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `station` WHERE `sid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WeatherStation entity) {
                if (entity.getSid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getSid());
                }
            }
        };
        // Statement behind deleteAll. It has no placeholders, so nothing is bound before it runs.
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM station";
                return _query;
            }
        };
    }

    /**
     * Reports to Room that this DAO needs no type converters. Every column is bound and read as a
     * string or a number directly.
     */
    public static List<Class<?>> requiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(List<WeatherStation> stations) {
        // Room's check that this blocking call is not made inside a suspending transaction. It
        // throws if it is.
        database.assertNotSuspendingTransaction();
        // Makes the whole list land together: if any row fails, nothing from this call is kept.
        // When this runs inside an outer transaction, only the outermost end commits.
        database.beginTransaction();
        try {
            // Binds and executes the statement once per element. An empty list writes nothing, and
            // an empty transaction still commits.
            insertionAdapter.insert(stations);
            database.setTransactionSuccessful();
        } finally {
            // Runs on both success and exception. If setTransactionSuccessful was never reached,
            // this rolls the writes back.
            database.endTransaction();
        }
    }

    @Override
    public void replaceAll(List<WeatherStation> stations) {
        database.beginTransaction();
        try {
            // Whatever super.replaceAll writes happens inside this transaction, so it commits or rolls
            // back as one unit.
            super.replaceAll(stations);
            database.setTransactionSuccessful();
        } finally {
            // If super.replaceAll throws, success is never marked here, so this rolls back every
            // nested write. That includes writes whose own inner transactions marked themselves
            // successful.
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts and released in the finally
        // after it ends. This returns the shared statement even when the delete throws.
        final SupportSQLiteStatement stmt = clearStatement.acquire();
        database.beginTransaction();
        try {
            // Removes every row. An already empty table is not an error.
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearStatement.release(stmt);
        }
    }

    @Override
    public LiveData<WeatherStation> getNearestWithRainToday(double lat, double lon) {
        // Rows whose rainToday is exactly -99 are dropped, and so are NULLs, because a comparison
        // with NULL is never true. The remaining rows are ranked by |lat - row.lat| + |lon -
        // row.lon|. For example, for the point (25.0, 121.5), a row at (25.1, 121.6) scores 0.2
        // and a row at (25.0, 121.8) scores 0.3, so the first row is returned. The SQL sets no
        // order among tied rows.
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM station WHERE `rainToday` <> -99 ORDER BY ABS(? - lat) + ABS(? - lon) ASC LIMIT 1", 2);
        int _argIndex = 1;
        // The first placeholder gets lat and the second gets lon, in the order they appear in the
        // ORDER BY.
        _sql.bindDouble(_argIndex, lat);
        _argIndex = 2;
        _sql.bindDouble(_argIndex, lon);
        // Room re-runs the callable each time the station table changes while the LiveData has
        // observers, so callers see a new nearest row after each insert or delete. The false flag
        // means the query does not run inside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"station"}, false, new Callable<WeatherStation>() {
            @Override
            public WeatherStation call() throws Exception {
                // Runs on Room's query executor, not the caller's thread. No cancellation signal
                // is passed.
                final Cursor _cursor = DBUtil.query(database, _sql, false, null);
                try {
                    // Column indexes are looked up by name, so the order of the SELECT * columns
                    // does not matter. A missing column throws instead of reading the wrong one.
                    final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
                    final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
                    final int _cursorIndexOfElev = CursorUtil.getColumnIndexOrThrow(_cursor, "elev");
                    final int _cursorIndexOfRain24hr = CursorUtil.getColumnIndexOrThrow(_cursor, "rain24hr");
                    final int _cursorIndexOfRain1hr = CursorUtil.getColumnIndexOrThrow(_cursor, "rain1hr");
                    final int _cursorIndexOfRain10min = CursorUtil.getColumnIndexOrThrow(_cursor, "rain10min");
                    final int _cursorIndexOfRainToday = CursorUtil.getColumnIndexOrThrow(_cursor, "rainToday");
                    final int _cursorIndexOfHumd = CursorUtil.getColumnIndexOrThrow(_cursor, "humd");
                    final int _cursorIndexOfTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "temp");
                    final int _cursorIndexOfWdsd = CursorUtil.getColumnIndexOrThrow(_cursor, "wdsd");
                    final int _cursorIndexOfWdir = CursorUtil.getColumnIndexOrThrow(_cursor, "wdir");
                    final int _cursorIndexOfPres = CursorUtil.getColumnIndexOrThrow(_cursor, "pres");
                    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                    final int _cursorIndexOfTown = CursorUtil.getColumnIndexOrThrow(_cursor, "town");
                    final WeatherStation _result;
                    // LIMIT 1 leaves at most one row. When no row qualifies, because the table is
                    // empty or every rainToday is -99, the LiveData emits null, and observers must
                    // handle that.
                    if (_cursor.moveToFirst()) {
                        final String _tmpSid;
                        if (_cursor.isNull(_cursorIndexOfSid)) {
                            _tmpSid = null;
                        } else {
                            _tmpSid = _cursor.getString(_cursorIndexOfSid);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final int _tmpTime;
                        _tmpTime = _cursor.getInt(_cursorIndexOfTime);
                        final double _tmpLat;
                        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                        final double _tmpLon;
                        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                        final double _tmpElev;
                        _tmpElev = _cursor.getDouble(_cursorIndexOfElev);
                        final double _tmpRain24hr;
                        _tmpRain24hr = _cursor.getDouble(_cursorIndexOfRain24hr);
                        final double _tmpRain1hr;
                        _tmpRain1hr = _cursor.getDouble(_cursorIndexOfRain1hr);
                        final double _tmpRain10min;
                        _tmpRain10min = _cursor.getDouble(_cursorIndexOfRain10min);
                        final double _tmpRainToday;
                        _tmpRainToday = _cursor.getDouble(_cursorIndexOfRainToday);
                        final double _tmpHumd;
                        _tmpHumd = _cursor.getDouble(_cursorIndexOfHumd);
                        final double _tmpTemp;
                        _tmpTemp = _cursor.getDouble(_cursorIndexOfTemp);
                        final double _tmpWdsd;
                        _tmpWdsd = _cursor.getDouble(_cursorIndexOfWdsd);
                        final double _tmpWdir;
                        _tmpWdir = _cursor.getDouble(_cursorIndexOfWdir);
                        final double _tmpPres;
                        _tmpPres = _cursor.getDouble(_cursorIndexOfPres);
                        final String _tmpCity;
                        if (_cursor.isNull(_cursorIndexOfCity)) {
                            _tmpCity = null;
                        } else {
                            _tmpCity = _cursor.getString(_cursorIndexOfCity);
                        }
                        final String _tmpTown;
                        if (_cursor.isNull(_cursorIndexOfTown)) {
                            _tmpTown = null;
                        } else {
                            _tmpTown = _cursor.getString(_cursorIndexOfTown);
                        }
                        // Arguments are passed in the insert's column order. Any change to the
                        // constructor's parameter order has to be mirrored here and in the other
                        // reader.
                        _result = new WeatherStation(_tmpSid, _tmpName, _tmpTime, _tmpLat, _tmpLon, _tmpElev, _tmpRain24hr, _tmpRain1hr, _tmpRain10min, _tmpRainToday, _tmpHumd, _tmpTemp, _tmpWdsd, _tmpWdir, _tmpPres, _tmpCity, _tmpTown);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed after each run, while the query object stays alive for
                    // the next re-run.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The bound query lives as long as the callable, because each table change re-runs
                // it. It goes back to Room's pool only when the callable is garbage-collected.
                _sql.release();
            }
        });
    }

    @Override
    public LiveData<WeatherStation> getNearestWithTemp(double lat, double lon) {
        // Same ranking as getNearestWithRainToday, but filtered on temp instead of rainToday. The two can
        // return different stations for the same point.
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM station WHERE `temp` <> -99 ORDER BY ABS(? - lat) + ABS(? - lon) ASC LIMIT 1", 2);
        // Placeholders are bound in the order lat, lon. Swapping them would rank by the wrong axes
        // and raise no error.
        int _argIndex = 1;
        _sql.bindDouble(_argIndex, lat);
        _argIndex = 2;
        _sql.bindDouble(_argIndex, lon);
        // This read is invalidated by the same station table, so an insert that changes only rain
        // values still re-runs this temp query.
        return database.getInvalidationTracker().createLiveData(new String[]{"station"}, false, new Callable<WeatherStation>() {
            @Override
            public WeatherStation call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _sql, false, null);
                try {
                    final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
                    final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
                    final int _cursorIndexOfElev = CursorUtil.getColumnIndexOrThrow(_cursor, "elev");
                    final int _cursorIndexOfRain24hr = CursorUtil.getColumnIndexOrThrow(_cursor, "rain24hr");
                    final int _cursorIndexOfRain1hr = CursorUtil.getColumnIndexOrThrow(_cursor, "rain1hr");
                    final int _cursorIndexOfRain10min = CursorUtil.getColumnIndexOrThrow(_cursor, "rain10min");
                    final int _cursorIndexOfRainToday = CursorUtil.getColumnIndexOrThrow(_cursor, "rainToday");
                    final int _cursorIndexOfHumd = CursorUtil.getColumnIndexOrThrow(_cursor, "humd");
                    final int _cursorIndexOfTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "temp");
                    final int _cursorIndexOfWdsd = CursorUtil.getColumnIndexOrThrow(_cursor, "wdsd");
                    final int _cursorIndexOfWdir = CursorUtil.getColumnIndexOrThrow(_cursor, "wdir");
                    final int _cursorIndexOfPres = CursorUtil.getColumnIndexOrThrow(_cursor, "pres");
                    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                    final int _cursorIndexOfTown = CursorUtil.getColumnIndexOrThrow(_cursor, "town");
                    final WeatherStation _result;
                    // This mapping repeats the one in getNearestWithRainToday and has to change with it
                    // whenever the columns change.
                    if (_cursor.moveToFirst()) {
                        final String _tmpSid;
                        if (_cursor.isNull(_cursorIndexOfSid)) {
                            _tmpSid = null;
                        } else {
                            _tmpSid = _cursor.getString(_cursorIndexOfSid);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final int _tmpTime;
                        _tmpTime = _cursor.getInt(_cursorIndexOfTime);
                        final double _tmpLat;
                        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                        final double _tmpLon;
                        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                        final double _tmpElev;
                        _tmpElev = _cursor.getDouble(_cursorIndexOfElev);
                        final double _tmpRain24hr;
                        _tmpRain24hr = _cursor.getDouble(_cursorIndexOfRain24hr);
                        final double _tmpRain1hr;
                        _tmpRain1hr = _cursor.getDouble(_cursorIndexOfRain1hr);
                        final double _tmpRain10min;
                        _tmpRain10min = _cursor.getDouble(_cursorIndexOfRain10min);
                        final double _tmpRainToday;
                        _tmpRainToday = _cursor.getDouble(_cursorIndexOfRainToday);
                        final double _tmpHumd;
                        _tmpHumd = _cursor.getDouble(_cursorIndexOfHumd);
                        final double _tmpTemp;
                        // Because of the filter, a returned row's temp is never -99, although its
                        // other readings still may be.
                        _tmpTemp = _cursor.getDouble(_cursorIndexOfTemp);
                        final double _tmpWdsd;
                        _tmpWdsd = _cursor.getDouble(_cursorIndexOfWdsd);
                        final double _tmpWdir;
                        _tmpWdir = _cursor.getDouble(_cursorIndexOfWdir);
                        final double _tmpPres;
                        _tmpPres = _cursor.getDouble(_cursorIndexOfPres);
                        final String _tmpCity;
                        if (_cursor.isNull(_cursorIndexOfCity)) {
                            _tmpCity = null;
                        } else {
                            _tmpCity = _cursor.getString(_cursorIndexOfCity);
                        }
                        final String _tmpTown;
                        if (_cursor.isNull(_cursorIndexOfTown)) {
                            _tmpTown = null;
                        } else {
                            _tmpTown = _cursor.getString(_cursorIndexOfTown);
                        }
                        _result = new WeatherStation(_tmpSid, _tmpName, _tmpTime, _tmpLat, _tmpLon, _tmpElev, _tmpRain24hr, _tmpRain1hr, _tmpRain10min, _tmpRainToday, _tmpHumd, _tmpTemp, _tmpWdsd, _tmpWdir, _tmpPres, _tmpCity, _tmpTown);
                    } else {
                        // When no row has a temp other than -99, the LiveData emits null, just as
                        // the rain query does.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The bound query is released only once the callable is collected, for the same
                // reason as in the rain query.
                _sql.release();
            }
        });
    }
}
