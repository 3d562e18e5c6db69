/*
 * Stores AirQuality records in the SQLite table aqi and reads back the one closest to a
 * coordinate. The constructor builds two reusable write statements: an insert adapter that binds
 * all 24 fields of a record, and a shared delete-all statement. insert and deleteAll each run in
 * their own transaction. replaceAll wraps the inherited delete-then-insert order in an outer
 * transaction, so both steps commit or roll back together. getNearest returns LiveData whose query
 * reruns while it is observed and the aqi table changes, turning the single nearest row into an
 * AirQuality or null.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import zalrovex.studio.portableweatherstation.database.entity.AirQuality;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * This class implements the AqiDao abstract class for managing AQI data.
 */
@SuppressWarnings({
		"unchecked",
		"deprecation"
})
public final class AqiDaoImpl extends AqiDao {
	// Every statement and transaction in this class runs against this database.
	private final RoomDatabase __db;
	
	// Built once and reused by every insert call; its statement text and its bind indexes must
	// stay in step with each other.
	private final EntityInsertionAdapter<AirQuality> __insertionAdapterOfAirQuality;
	
	// Pooled DELETE statement; each acquire must be paired with a release so the compiled
	// statement can be handed out again.
	private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
	
	public AqiDaoImpl(RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfAirQuality = new EntityInsertionAdapter<AirQuality>(__db) {
			@Override
			public String createQuery() {
				// OR REPLACE makes a record that collides with an existing row on a key or unique
				// constraint overwrite that row instead of aborting the batch. The 24 placeholders
				// map in order to bind indexes 1 to 24 below.
				return "INSERT OR REPLACE INTO `aqi` (`SiteId`,`SiteName`,`County`,`Lon`," + "`Lat`,`AQI`,`Pollutant`,`Status`,`SO2`,`CO`,`CO_8hr`,`O3`," + "`O3_8hr`,`PM10`,`PM25`,`NO2`,`NOx`,`NO`,`PM25_AVG`,`PM10_AVG`,`SO2_AVG`," + "`PublishTime`,`WindSpeed`,`WindDirect`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," + "?,?,?,?,?)";
			}
			
			@Override
			public void bind(SupportSQLiteStatement stmt, AirQuality value) {
				// Text fields may be null and are bound as SQL NULL explicitly, because bindString
				// rejects a null value.
				if (value.getSiteId() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.getSiteId());
				}
				if (value.getSiteName() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.getSiteName());
				}
				if (value.getCounty() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.getCounty());
				}
				// Numeric fields have no null branch: each is bound as a double, so this adapter
				// never writes NULL into those columns.
				stmt.bindDouble(4, value.getLon());
				stmt.bindDouble(5, value.getLat());
				stmt.bindDouble(6, value.getAQI());
				if (value.getPollutant() == null) {
					stmt.bindNull(7);
				} else {
					stmt.bindString(7, value.getPollutant());
				}
				if (value.getStatus() == null) {
					stmt.bindNull(8);
				} else {
					stmt.bindString(8, value.getStatus());
				}
				stmt.bindDouble(9, value.getSO2());
				stmt.bindDouble(10, value.getCO());
				stmt.bindDouble(11, value.getCO_8hr());
				stmt.bindDouble(12, value.getO3());
				stmt.bindDouble(13, value.getO3_8hr());
				stmt.bindDouble(14, value.getPM10());
				stmt.bindDouble(15, value.getPM25());
				stmt.bindDouble(16, value.getNO2());
				stmt.bindDouble(17, value.getNOx());
				stmt.bindDouble(18, value.getNO());
				stmt.bindDouble(19, value.getPM25_AVG());
				stmt.bindDouble(20, value.getPM10_AVG());
				stmt.bindDouble(21, value.getSO2_AVG());
				if (value.getPublishTime() == null) {
					stmt.bindNull(22);
				} else {
					stmt.bindString(22, value.getPublishTime());
				}
				stmt.bindDouble(23, value.getWindSpeed());
				stmt.bindDouble(24, value.getWindDirect());
			}
		};
		this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				final String query = "DELETE FROM aqi";
				return query;
			}
		};
	}
	
	// Returns an empty list because every column binds and reads as a plain string or double, so
	// no type converter is needed.
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}
	
	@Override
	void insert(final List<AirQuality> aqi) {
		// Room throws here when this blocking method is called from inside a suspending coroutine
		// transaction.
		__db.assertNotSuspendingTransaction();
		// The whole list goes in one transaction. If any row throws, setTransactionSuccessful is
		// skipped and endTransaction rolls back every row. An empty list commits nothing.
		__db.beginTransaction();
		try {
			__insertionAdapterOfAirQuality.insert(aqi);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}
	
	@Override
	void deleteAll() {
		__db.assertNotSuspendingTransaction();
		// The statement is acquired before the transaction and released in finally after it ends,
		// so it returns to the pool even if the delete throws.
		final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
		__db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			__preparedStmtOfDeleteAll.release(_stmt);
		}
	}
	
	@Override
	public void replaceAll(final List<AirQuality> aqi) {
		// This outer transaction wraps the inherited delete-then-insert. SQLite nests the inner
		// begin and end pairs, so the wipe and the insert commit together. If insert throws, the
		// delete is rolled back as well. An empty list leaves the table empty.
		__db.beginTransaction();
		try {
			super.replaceAll(aqi);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}
	
	@Override
	public LiveData<AirQuality> getNearest(final double lat, final double lon) {
		// Rows are ranked by the sum of the absolute latitude and longitude differences in
		// degrees, not by true distance. For the point 25.0, 121.5, a row at 25.1, 121.4 scores
		// 0.2 and beats a row at 25.0, 121.8, which scores 0.3. LIMIT 1 keeps only the best row,
		// and ties come back in no guaranteed order. The lowercase lat and lon match the Lat and
		// Lon columns because SQLite column names are case-insensitive.
		final String _sql = "SELECT * FROM aqi ORDER BY ABS(? - lat) + ABS(? - lon) ASC LIMIT 1";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
		int _argIndex = 1;
		// The first ? is compared with lat and the second with lon, so swapping these binds would
		// mix up the two axes.
		_statement.bindDouble(_argIndex, lat);
		_argIndex = 2;
		_statement.bindDouble(_argIndex, lon);
		// The LiveData reruns the callable whenever the aqi table is invalidated while it has
		// active observers. The false argument means the query does not open a transaction of its
		// own.
		return __db.getInvalidationTracker().createLiveData(new String[] { "aqi" },false, new Callable<AirQuality>() {
			@Override
			public AirQuality call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement,false,null);
				try {
					final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "SiteId");
					final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "SiteName");
					final int _cursorIndexOfCounty = CursorUtil.getColumnIndexOrThrow(_cursor, "County");
					final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "Lon");
					final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "Lat");
					final int _cursorIndexOfAQI = CursorUtil.getColumnIndexOrThrow(_cursor, "AQI");
					final int _cursorIndexOfPollutant = CursorUtil.getColumnIndexOrThrow(_cursor, "Pollutant");
					final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
					final int _cursorIndexOfSO2 = CursorUtil.getColumnIndexOrThrow(_cursor, "SO2");
					final int _cursorIndexOfCO = CursorUtil.getColumnIndexOrThrow(_cursor, "CO");
					final int _cursorIndexOfCO8hr = CursorUtil.getColumnIndexOrThrow(_cursor, "CO_8hr");
					final int _cursorIndexOfO3 = CursorUtil.getColumnIndexOrThrow(_cursor, "O3");
					final int _cursorIndexOfO38hr = CursorUtil.getColumnIndexOrThrow(_cursor, "O3_8hr");
					final int _cursorIndexOfPM10 = CursorUtil.getColumnIndexOrThrow(_cursor, "PM10");
					final int _cursorIndexOfPM25 = CursorUtil.getColumnIndexOrThrow(_cursor, "PM25");
					final int _cursorIndexOfNO2 = CursorUtil.getColumnIndexOrThrow(_cursor, "NO2");
					final int _cursorIndexOfNOx = CursorUtil.getColumnIndexOrThrow(_cursor, "NOx");
					final int _cursorIndexOfNO = CursorUtil.getColumnIndexOrThrow(_cursor, "NO");
					final int _cursorIndexOfPM25AVG = CursorUtil.getColumnIndexOrThrow(_cursor, "PM25_AVG");
					final int _cursorIndexOfPM10AVG = CursorUtil.getColumnIndexOrThrow(_cursor, "PM10_AVG");
					final int _cursorIndexOfSO2AVG = CursorUtil.getColumnIndexOrThrow(_cursor, "SO2_AVG");
					final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "PublishTime");
					final int _cursorIndexOfWindSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "WindSpeed");
					final int _cursorIndexOfWindDirect = CursorUtil.getColumnIndexOrThrow(_cursor, "WindDirect");
					final AirQuality _result;
					// An empty table yields no row, so observers receive null rather than an
					// exception.
					if (_cursor.moveToFirst()) {
						_result = new AirQuality();
						if (_cursor.isNull(_cursorIndexOfSiteId)) {
							_result.setSiteId(null);
						} else {
							_result.setSiteId(_cursor.getString(_cursorIndexOfSiteId));
						}
						if (_cursor.isNull(_cursorIndexOfSiteName)) {
							_result.setSiteName(null);
						} else {
							_result.setSiteName(_cursor.getString(_cursorIndexOfSiteName));
						}
						if (_cursor.isNull(_cursorIndexOfCounty)) {
							_result.setCounty(null);
						} else {
							_result.setCounty(_cursor.getString(_cursorIndexOfCounty));
						}
						_result.setLon(_cursor.getDouble(_cursorIndexOfLon));
						_result.setLat(_cursor.getDouble(_cursorIndexOfLat));
						_result.setAQI(_cursor.getDouble(_cursorIndexOfAQI));
						if (_cursor.isNull(_cursorIndexOfPollutant)) {
							_result.setPollutant(null);
						} else {
							_result.setPollutant(_cursor.getString(_cursorIndexOfPollutant));
						}
						if (_cursor.isNull(_cursorIndexOfStatus)) {
							_result.setStatus(null);
						} else {
							_result.setStatus(_cursor.getString(_cursorIndexOfStatus));
						}
						_result.setSO2(_cursor.getDouble(_cursorIndexOfSO2));
						_result.setCO(_cursor.getDouble(_cursorIndexOfCO));
						_result.setCO_8hr(_cursor.getDouble(_cursorIndexOfCO8hr));
						_result.setO3(_cursor.getDouble(_cursorIndexOfO3));
						_result.setO3_8hr(_cursor.getDouble(_cursorIndexOfO38hr));
						_result.setPM10(_cursor.getDouble(_cursorIndexOfPM10));
						_result.setPM25(_cursor.getDouble(_cursorIndexOfPM25));
						_result.setNO2(_cursor.getDouble(_cursorIndexOfNO2));
						_result.setNOx(_cursor.getDouble(_cursorIndexOfNOx));
						_result.setNO(_cursor.getDouble(_cursorIndexOfNO));
						_result.setPM25_AVG(_cursor.getDouble(_cursorIndexOfPM25AVG));
						_result.setPM10_AVG(_cursor.getDouble(_cursorIndexOfPM10AVG));
						_result.setSO2_AVG(_cursor.getDouble(_cursorIndexOfSO2AVG));
						if (_cursor.isNull(_cursorIndexOfPublishTime)) {
							_result.setPublishTime(null);
						} else {
							_result.setPublishTime(_cursor.getString(_cursorIndexOfPublishTime));
						}
						_result.setWindSpeed(_cursor.getDouble(_cursorIndexOfWindSpeed));
						_result.setWindDirect(_cursor.getDouble(_cursorIndexOfWindDirect));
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
				// The bound query is kept for the lifetime of the LiveData because every
				// invalidation reruns it. It goes back to the shared query pool only when this
				// callable is garbage collected.
				_statement.release();
			}
		});
	}
}
