/*
 * Stores rows of city name, sn, description and time in Room's weather_helper table and looks up a
 * description by city as LiveData. Inserts and the table-wide delete each run in their own
 * transaction, using statements built once in the constructor. replaceAll wraps the superclass's
 * method in one outer transaction, so a failure rolls all of it back. loadDescription reads only
 * the Description column and emits null when nothing matches.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import zalrovex.studio.portableweatherstation.database.entity.WeatherWarning;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class WeatherHelperDaoImpl extends WeatherHelperDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<WeatherWarning> insertionAdapter;

    private final SharedSQLiteStatement clearStatement;

    public WeatherHelperDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<WeatherWarning>(database) {
            @Override
            public String createQuery() {
                // Four columns, bound by position. sn is the only numeric column and is bound as a
                // long.
                return "INSERT OR REPLACE INTO `weather_helper` (`CityName`,`sn`,`Description`,`Time`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WeatherWarning entity) {
                // Null strings are stored as SQL NULL rather than bound as text.
                if (entity.getCityName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getCityName());
                }
                statement.bindLong(2, entity.getSn());
                if (entity.getDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDescription());
                }
                if (entity.getTime() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getTime());
                }
            }
        };
        // Shared DELETE with no placeholders, used by clear.
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM weather_helper";
                return _query;
            }
        };
    }

    public static List<Class<?>> requiredConverters() {
        return Collections.emptyList();
    }

    @Override
    void insertWeatherHelpers(List<WeatherWarning> helpers) {
        database.assertNotSuspendingTransaction();
        // When nested under replaceAll, this only marks its part as successful; the
        // outer transaction commits.
        database.beginTransaction();
        try {
            // Binds and executes the statement once per element. An empty list writes nothing.
            insertionAdapter.insert(helpers);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    void clear() {
        database.assertNotSuspendingTransaction();
        // The statement is released in finally after the transaction ends, so it is returned even
        // if the delete throws.
        final SupportSQLiteStatement stmt = clearStatement.acquire();
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearStatement.release(stmt);
        }
    }

    @Override
    public LiveData<String> loadDescription(String city) {
        // CityName must match exactly, including case and spacing, under SQLite's default
        // collation. There is no ORDER BY, so when several rows match, the SQL does not fix which
        // one LIMIT 1 returns.
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT Description FROM weather_helper WHERE CityName = ? LIMIT 1", 1);
        // A null city binds NULL, and CityName = NULL is never true, so such a call always emits
        // null.
        if (city == null) {
            _sql.bindNull(1);
        } else {
            _sql.bindString(1, city);
        }
        // Re-runs on every change to weather_helper while the LiveData is observed.
        return database.getInvalidationTracker().createLiveData(new String[]{"weather_helper"}, false, new Callable<String>() {
            @Override
            public String call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _sql, false, null);
                try {
                    final String _result;
                    if (_cursor.moveToFirst()) {
                        // Column 0 is Description, the only column selected. A matching row with a
                        // NULL Description and no matching row both give null, so observers cannot
                        // tell the two apart.
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getString(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The bound query is released only when the callable is collected, because later
                // invalidations reuse it.
                _sql.release();
            }
        });
    }

    @Override
    public void replaceAll(List<WeatherWarning> list) {
        database.beginTransaction();
        try {
            super.replaceAll(list);
            database.setTransactionSuccessful();
        } finally {
            // A throw from super.replaceAll skips setTransactionSuccessful, so this rolls back
            // everything written inside the outer transaction.
            database.endTransaction();
        }
    }
}
