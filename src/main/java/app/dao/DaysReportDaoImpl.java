/*
 * Stores HourlyForecast records in the SQLite table days_report and reads back those that share
 * one geocode. The constructor builds a reusable insert adapter that binds 13 text fields, plus a
 * shared delete-all statement. insert and deleteAll each run in their own transaction. replaceAll
 * wraps the inherited delete-then-insert order in an outer transaction, so both steps commit or
 * roll back together. getByGeocode returns LiveData that reruns its query while it is observed and
 * days_report changes, building one HourlyForecast for each matching row.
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

import zalrovex.studio.portableweatherstation.database.entity.HourlyForecast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * This class implements the DaysReportDao abstract class for managing HourlyForecast data.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DaysReportDaoImpl extends DaysReportDao {
	// Every statement and transaction in this class runs against this database.
	private final RoomDatabase __db;
	
	private final EntityInsertionAdapter<HourlyForecast> __insertionAdapterOfHourlyForecast;
	
	private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
	
	public DaysReportDaoImpl(RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfHourlyForecast = new EntityInsertionAdapter<HourlyForecast>(__db) {
			@Override
			public String createQuery() {
				// OR REPLACE makes a forecast that collides with an existing row on a key or
				// unique constraint overwrite that row instead of failing the batch. The 13
				// placeholders map in order to bind indexes 1 to 13.
				return "INSERT OR REPLACE INTO `days_report` (`geocode`,`type`,`date`,`wxCode`,`at`,`t`,`rh`,`rain`," + "`wx`,`ci`,`wd`,`ws`,`td`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
			}
			
			@Override
			public void bind(SupportSQLiteStatement stmt, HourlyForecast value) {
				// Every field is nullable text: a null is bound as SQL NULL because bindString
				// rejects null. Each bind index must match the column at the same position in the
				// INSERT column list.
				if (value.getGeocode() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.getGeocode());
				}
				if (value.getType() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.getType());
				}
				if (value.getDate() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.getDate());
				}
				if (value.getWxCode() == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, value.getWxCode());
				}
				if (value.getAt() == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindString(5, value.getAt());
				}
				if (value.getT() == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindString(6, value.getT());
				}
				if (value.getRh() == null) {
					stmt.bindNull(7);
				} else {
					stmt.bindString(7, value.getRh());
				}
				if (value.getRain() == null) {
					stmt.bindNull(8);
				} else {
					stmt.bindString(8, value.getRain());
				}
				if (value.getWx() == null) {
					stmt.bindNull(9);
				} else {
					stmt.bindString(9, value.getWx());
				}
				if (value.getCi() == null) {
					stmt.bindNull(10);
				} else {
					stmt.bindString(10, value.getCi());
				}
				if (value.getWd() == null) {
					stmt.bindNull(11);
				} else {
					stmt.bindString(11, value.getWd());
				}
				if (value.getWs() == null) {
					stmt.bindNull(12);
				} else {
					stmt.bindString(12, value.getWs());
				}
				if (value.getTd() == null) {
					stmt.bindNull(13);
				} else {
					stmt.bindString(13, value.getTd());
				}
			}
		};
		this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				final String query = "DELETE FROM days_report";
				return query;
			}
		};
	}
	
	// Returns an empty list because all 13 columns are plain strings, so no type converter is
	// needed.
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}
	
	@Override
	void insert(final List<HourlyForecast> forecasts) {
		__db.assertNotSuspendingTransaction();
		// The whole list goes in one transaction, so a failure on any row rolls back all rows. An
		// empty list commits nothing.
		__db.beginTransaction();
		try {
			__insertionAdapterOfHourlyForecast.insert(forecasts);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}
	
	@Override
	void deleteAll() {
		__db.assertNotSuspendingTransaction();
		// The shared statement is released in finally after the transaction ends, so it returns to
		// the pool even when the delete throws.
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
	public void replaceAll(final List<HourlyForecast> forecasts) {
		// This outer transaction makes the nested delete and insert transactions one unit. If
		// inserting the new forecasts fails, the old rows are restored rather than left deleted.
		__db.beginTransaction();
		try {
			super.replaceAll(forecasts);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}
	
	@Override
	public LiveData<List<HourlyForecast>> getByGeocode(final String geocode) {
		// Rows must match the geocode exactly. There is no ORDER BY, so rows come back in whatever
		// order SQLite scans them.
		final String _sql = "SELECT * FROM days_report WHERE geocode = ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		// A null geocode binds NULL, and geocode = NULL is never true in SQL, so the LiveData then
		// always delivers an empty list.
		if (geocode == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, geocode);
		}
		// The query reruns each time the days_report table is invalidated while the LiveData has
		// active observers. The false argument means no transaction is opened for the read.
		return __db.getInvalidationTracker().createLiveData(new String[] { "days_report" },false, new Callable<List<HourlyForecast>>() {
			@Override
			public List<HourlyForecast> call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement,false,null);
				try {
					final int _cursorIndexOfGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "geocode");
					final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
					final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
					final int _cursorIndexOfWxCode = CursorUtil.getColumnIndexOrThrow(_cursor, "wxCode");
					final int _cursorIndexOfAt = CursorUtil.getColumnIndexOrThrow(_cursor, "at");
					final int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor, "t");
					final int _cursorIndexOfRh = CursorUtil.getColumnIndexOrThrow(_cursor, "rh");
					final int _cursorIndexOfRain = CursorUtil.getColumnIndexOrThrow(_cursor, "rain");
					final int _cursorIndexOfWx = CursorUtil.getColumnIndexOrThrow(_cursor, "wx");
					final int _cursorIndexOfCi = CursorUtil.getColumnIndexOrThrow(_cursor, "ci");
					final int _cursorIndexOfWd = CursorUtil.getColumnIndexOrThrow(_cursor, "wd");
					final int _cursorIndexOfWs = CursorUtil.getColumnIndexOrThrow(_cursor, "ws");
					final int _cursorIndexOfTd = CursorUtil.getColumnIndexOrThrow(_cursor, "td");
					// The list is presized to the row count. With no matches the loop never runs,
					// and observers get an empty list, never null.
					final List<HourlyForecast> _result = new ArrayList<HourlyForecast>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final HourlyForecast _item;
						final String _tmpGeocode;
						if (_cursor.isNull(_cursorIndexOfGeocode)) {
							_tmpGeocode = null;
						} else {
							_tmpGeocode = _cursor.getString(_cursorIndexOfGeocode);
						}
						final String _tmpType;
						if (_cursor.isNull(_cursorIndexOfType)) {
							_tmpType = null;
						} else {
							_tmpType = _cursor.getString(_cursorIndexOfType);
						}
						final String _tmpDate;
						if (_cursor.isNull(_cursorIndexOfDate)) {
							_tmpDate = null;
						} else {
							_tmpDate = _cursor.getString(_cursorIndexOfDate);
						}
						final String _tmpWxCode;
						if (_cursor.isNull(_cursorIndexOfWxCode)) {
							_tmpWxCode = null;
						} else {
							_tmpWxCode = _cursor.getString(_cursorIndexOfWxCode);
						}
						final String _tmpAt;
						if (_cursor.isNull(_cursorIndexOfAt)) {
							_tmpAt = null;
						} else {
							_tmpAt = _cursor.getString(_cursorIndexOfAt);
						}
						final String _tmpT;
						if (_cursor.isNull(_cursorIndexOfT)) {
							_tmpT = null;
						} else {
							_tmpT = _cursor.getString(_cursorIndexOfT);
						}
						final String _tmpRh;
						if (_cursor.isNull(_cursorIndexOfRh)) {
							_tmpRh = null;
						} else {
							_tmpRh = _cursor.getString(_cursorIndexOfRh);
						}
						final String _tmpRain;
						if (_cursor.isNull(_cursorIndexOfRain)) {
							_tmpRain = null;
						} else {
							_tmpRain = _cursor.getString(_cursorIndexOfRain);
						}
						final String _tmpWx;
						if (_cursor.isNull(_cursorIndexOfWx)) {
							_tmpWx = null;
						} else {
							_tmpWx = _cursor.getString(_cursorIndexOfWx);
						}
						final String _tmpCi;
						if (_cursor.isNull(_cursorIndexOfCi)) {
							_tmpCi = null;
						} else {
							_tmpCi = _cursor.getString(_cursorIndexOfCi);
						}
						final String _tmpWd;
						if (_cursor.isNull(_cursorIndexOfWd)) {
							_tmpWd = null;
						} else {
							_tmpWd = _cursor.getString(_cursorIndexOfWd);
						}
						final String _tmpWs;
						if (_cursor.isNull(_cursorIndexOfWs)) {
							_tmpWs = null;
						} else {
							_tmpWs = _cursor.getString(_cursorIndexOfWs);
						}
						final String _tmpTd;
						if (_cursor.isNull(_cursorIndexOfTd)) {
							_tmpTd = null;
						} else {
							_tmpTd = _cursor.getString(_cursorIndexOfTd);
						}
						// The constructor arguments follow the table's column order. Each value
						// was read null-safely above, so SQL NULL becomes a Java null.
						_item = new HourlyForecast(_tmpGeocode, _tmpType, _tmpDate, _tmpWxCode, _tmpAt, _tmpT, _tmpRh, _tmpRain, _tmpWx, _tmpCi, _tmpWd, _tmpWs, _tmpTd);
						_result.add(_item);
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}
			
			@Override
			protected void finalize() {
				// The bound query is reused on every rerun, so it is returned to the shared pool
				// only when this callable is garbage collected.
				_statement.release();
			}
		});
	}
}
