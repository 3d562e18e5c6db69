/*
 * Stores UV index rows in Room's uvi table and returns the row nearest a given point as LiveData.
 * insertUvi and clear each run in their own transaction with a reused statement, and replaceAll
 * wraps the superclass's method in an outer transaction. loadNearestUvi keeps only rows with UVI
 * zero or above and ranks them by the sum of absolute latitude and longitude differences. It maps
 * the best row into a Uvi through setters, or emits null when no row qualifies.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import zalrovex.studio.portableweatherstation.database.entity.Uvi;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access for the uvi table. replaceAll is overridden so that clear and insert share one
 * transaction.
 */
public final class UviDaoImpl extends UviDao {
    /**
     * Supplies the transactions, the invalidation tracker and the query execution for every method
     * here. It is set once in the constructor.
     */
    private final RoomDatabase database;

    private final EntityInsertionAdapter<Uvi> insertionAdapter;

    private final SharedSQLiteStatement clearStatement;

    public UviDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Uvi>(database) {
            @Override
            public String createQuery() {
                // Five placeholders, filled by position in bind. A row that conflicts on a unique
                // key is replaced rather than rejected.
                return "INSERT OR REPLACE INTO `uvi` (`name`,`lat`,`lon`,`UVI`,`time`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Uvi entity) {
                // name and time are strings and may be null, in which case they are stored as SQL
                // NULL. Here time is text, unlike the numeric time in the station table.
                if (entity.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getName());
                }
                statement.bindDouble(2, entity.getLat());
                statement.bindDouble(3, entity.getLon());
                // UVI is stored as given. loadNearestUvi later ignores rows where it is negative.
                statement.bindDouble(4, entity.getUVI());
                if (entity.getTime() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getTime());
                }
            }
        };
        // Shared DELETE with no placeholders, used by clear.
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM uvi";
                return _query;
            }
        };
    }

    public static List<Class<?>> requiredConverters() {
        return Collections.emptyList();
    }

    @Override
    void insertUvi(List<Uvi> uvis) {
        database.assertNotSuspendingTransaction();
        // When nested under replaceAll, this transaction only marks its own part as successful; the
        // outer transaction decides the commit.
        database.beginTransaction();
        try {
            // Binds and executes the statement once per element. An empty list writes nothing.
            insertionAdapter.insert(uvis);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    void clear() {
        database.assertNotSuspendingTransaction();
        // The acquire and the release bracket the whole transaction. The release in finally
        // returns the statement even if the delete fails.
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
    public LiveData<Uvi> loadNearestUvi(double lat, double lon) {
        // UVI >= 0 drops negative values and NULLs. For example, for the point (22.6, 120.3), a
        // row at (22.7, 120.3) scores 0.1 and beats a row at (22.5, 120.6), which scores 0.4. The
        // SQL sets no order among tied rows.
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM uvi WHERE UVI >= 0 ORDER BY ABS(? - lat) + ABS(? - lon) ASC LIMIT 1", 2);
        int _argIndex = 1;
        _sql.bindDouble(_argIndex, lat);
        _argIndex = 2;
        _sql.bindDouble(_argIndex, lon);
        // Re-runs on every change to the uvi table while the LiveData is observed. Changes to
        // other tables do not trigger it.
        return database.getInvalidationTracker().createLiveData(new String[]{"uvi"}, false, new Callable<Uvi>() {
            @Override
            public Uvi call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _sql, false, null);
                try {
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
                    final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
                    final int _cursorIndexOfUVI = CursorUtil.getColumnIndexOrThrow(_cursor, "UVI");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final Uvi _result;
                    if (_cursor.moveToFirst()) {
                        // Uvi is built with its no-arg constructor and filled through setters,
                        // whereas WeatherStation is built through its constructor.
                        _result = new Uvi();
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _result.setName(_tmpName);
                        final double _tmpLat;
                        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                        _result.setLat(_tmpLat);
                        final double _tmpLon;
                        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                        _result.setLon(_tmpLon);
                        final double _tmpUVI;
                        _tmpUVI = _cursor.getDouble(_cursorIndexOfUVI);
                        _result.setUVI(_tmpUVI);
                        final String _tmpTime;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            _tmpTime = null;
                        } else {
                            _tmpTime = _cursor.getString(_cursorIndexOfTime);
                        }
                        _result.setTime(_tmpTime);
                    } else {
                        // When no row qualifies, including when the table is empty, the LiveData
                        // emits null.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The bound query is kept until the callable is collected, because every
                // invalidation re-runs the same query.
                _sql.release();
            }
        });
    }

    @Override
    public void replaceAll(List<Uvi> list) {
        database.beginTransaction();
        try {
            super.replaceAll(list);
            database.setTransactionSuccessful();
        } finally {
            // A throw from super.replaceAll skips setTransactionSuccessful, so ending here rolls
            // back every nested write. That includes writes whose inner transactions marked
            // themselves successful.
            database.endTransaction();
        }
    }
}
