/*
 * Implements WeekReportDao against the week_report table using Room's statement helpers. Writes
 * use a shared insertion adapter, which maps each DailyForecast's eighteen string fields to
 * eighteen placeholders, and a shared DELETE statement. replaceAll wraps clear and insertForecasts
 * in one outer transaction, so their nested transactions commit or roll back together.
 * loadForecasts binds a geocode to a query and returns LiveData that reruns it whenever
 * week_report is invalidated, turning each cursor row back into a DailyForecast.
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

import zalrovex.studio.portableweatherstation.database.entity.DailyForecast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * This class implements the WeekReportDao abstract class for managing DailyForecast data in the
 * week_report table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WeekReportDaoImpl extends WeekReportDao {
	// The one database that every statement, transaction and live query here runs on.
	private final RoomDatabase __db;
	
	// Reused for every insert: its statement is prepared once and rebound for each entity.
	private final EntityInsertionAdapter<DailyForecast> __insertionAdapterOfDailyForecast;
	
	// Hands out one compiled statement, which must be given back through release after each use.
	private final SharedSQLiteStatement __preparedStmtOfClear;
	
	public WeekReportDaoImpl(RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfDailyForecast = new EntityInsertionAdapter<DailyForecast>(__db) {
			@Override
			public String createQuery() {
				// INSERT OR REPLACE makes a row whose key clashes with an existing row replace
				// that row instead of failing. The column order here fixes the 1-based indexes
				// used in bind.
				return "INSERT OR REPLACE INTO `week_report` (`geocode`,`type`,`date`,`rain`,`t`,`rh`,`maxAT`,`wxCode`,`minT`,`uvi`,`minAT`,`maxT`,`td`,`maxCI`,`minCI`,`wd`,`ws`,`wx`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			}
			
			@Override
			public void bind(SupportSQLiteStatement stmt, DailyForecast value) {
				// Each field binds to its own placeholder, for example geocode to 1, date to 3 and
				// wx to 18; a null field binds SQL NULL rather than being passed to bindString.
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
				if (value.getRain() == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, value.getRain());
				}
				if (value.getT() == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindString(5, value.getT());
				}
				if (value.getRh() == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindString(6, value.getRh());
				}
				if (value.getMaxAT() == null) {
					stmt.bindNull(7);
				} else {
					stmt.bindString(7, value.getMaxAT());
				}
				if (value.getWxCode() == null) {
					stmt.bindNull(8);
				} else {
					stmt.bindString(8, value.getWxCode());
				}
				if (value.getMinT() == null) {
					stmt.bindNull(9);
				} else {
					stmt.bindString(9, value.getMinT());
				}
				if (value.getUvi() == null) {
					stmt.bindNull(10);
				} else {
					stmt.bindString(10, value.getUvi());
				}
				if (value.getMinAT() == null) {
					stmt.bindNull(11);
				} else {
					stmt.bindString(11, value.getMinAT());
				}
				if (value.getMaxT() == null) {
					stmt.bindNull(12);
				} else {
					stmt.bindString(12, value.getMaxT());
				}
				if (value.getTd() == null) {
					stmt.bindNull(13);
				} else {
					stmt.bindString(13, value.getTd());
				}
				if (value.getMaxCI() == null) {
					stmt.bindNull(14);
				} else {
					stmt.bindString(14, value.getMaxCI());
				}
				if (value.getMinCI() == null) {
					stmt.bindNull(15);
				} else {
					stmt.bindString(15, value.getMinCI());
				}
				if (value.getWd() == null) {
					stmt.bindNull(16);
				} else {
					stmt.bindString(16, value.getWd());
				}
				if (value.getWs() == null) {
					stmt.bindNull(17);
				} else {
					stmt.bindString(17, value.getWs());
				}
				if (value.getWx() == null) {
					stmt.bindNull(18);
				} else {
					stmt.bindString(18, value.getWx());
				}
			}
		};
		this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				final String query = "DELETE FROM week_report";
				return query;
			}
		};
	}
	
	// Empty because every column is a plain String and needs no type converter.
	public static List<Class<?>> requiredConverters() {
		return Collections.emptyList();
	}
	
	@Override
	void insertForecasts(final List<DailyForecast> forecasts) {
		// Checks that this call is not running inside a suspending transaction before a blocking
		// one is opened.
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			// The whole list goes in within one transaction, so a failure partway rolls back every
			// row of this call; an empty list writes nothing.
			__insertionAdapterOfDailyForecast.insert(forecasts);
			// If an exception skips this line, endTransaction rolls the inserts back.
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}
	
	@Override
	void clear() {
		__db.assertNotSuspendingTransaction();
		// Acquired before the transaction and released in the finally block, so it is returned
		// even when the delete throws.
		final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
		__db.beginTransaction();
		try {
			// Deletes every row, whatever its geocode.
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			// Releasing after endTransaction frees the statement for the next call to clear.
			__preparedStmtOfClear.release(_stmt);
		}
	}
	
	@Override
	public void replaceAll(final List<DailyForecast> list) {
		// The transactions opened in clear and insertForecasts nest inside this one, and nothing
		// commits until it ends successfully, so readers never see the table empty between the two
		// steps. Example: with 7 rows stored, a replaceAll of 6 rows that fails on the 4th leaves
		// all 7 in place.
		__db.beginTransaction();
		try {
			super.replaceAll(list);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}
	
	@Override
	public LiveData<List<DailyForecast>> loadForecasts(final String geocode) {
		// The placeholder takes the geocode. A null geocode binds NULL, and since geocode = NULL
		// is never true in SQL, it matches no rows.
		final String _sql = "SELECT * FROM week_report WHERE geocode = ?";
		// The query comes from a shared pool; the 1 is its argument count.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		if (geocode == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, geocode);
		}
		// Observes week_report: any write to that table through this database reruns call() and
		// delivers a new list. The false means call() runs outside a transaction.
		return __db.getInvalidationTracker().createLiveData(new String[] { "week_report" },false, new Callable<List<DailyForecast>>() {
			@Override
			public List<DailyForecast> call() throws Exception {
				// The false means the cursor is read directly without being copied first, and the
				// null means no cancellation signal.
				final Cursor _cursor = DBUtil.query(__db, _statement,false,null);
				try {
					// Indexes are looked up by column name once per run, so the column order of
					// SELECT * does not matter; a missing column throws.
					final int _cursorIndexOfGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "geocode");
					final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
					final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
					final int _cursorIndexOfRain = CursorUtil.getColumnIndexOrThrow(_cursor, "rain");
					final int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor, "t");
					final int _cursorIndexOfRh = CursorUtil.getColumnIndexOrThrow(_cursor, "rh");
					final int _cursorIndexOfMaxAT = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAT");
					final int _cursorIndexOfWxCode = CursorUtil.getColumnIndexOrThrow(_cursor, "wxCode");
					final int _cursorIndexOfMinT = CursorUtil.getColumnIndexOrThrow(_cursor, "minT");
					final int _cursorIndexOfUvi = CursorUtil.getColumnIndexOrThrow(_cursor, "uvi");
					final int _cursorIndexOfMinAT = CursorUtil.getColumnIndexOrThrow(_cursor, "minAT");
					final int _cursorIndexOfMaxT = CursorUtil.getColumnIndexOrThrow(_cursor, "maxT");
					final int _cursorIndexOfTd = CursorUtil.getColumnIndexOrThrow(_cursor, "td");
					final int _cursorIndexOfMaxCI = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCI");
					final int _cursorIndexOfMinCI = CursorUtil.getColumnIndexOrThrow(_cursor, "minCI");
					final int _cursorIndexOfWd = CursorUtil.getColumnIndexOrThrow(_cursor, "wd");
					final int _cursorIndexOfWs = CursorUtil.getColumnIndexOrThrow(_cursor, "ws");
					final int _cursorIndexOfWx = CursorUtil.getColumnIndexOrThrow(_cursor, "wx");
					// Sized from the row count up front; each row becomes one DailyForecast.
					final List<DailyForecast> _result = new ArrayList<DailyForecast>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final DailyForecast _item;
						final String _tmpGeocode;
						// Each column checks isNull first, so a stored NULL comes back as null.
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
						final String _tmpRain;
						if (_cursor.isNull(_cursorIndexOfRain)) {
							_tmpRain = null;
						} else {
							_tmpRain = _cursor.getString(_cursorIndexOfRain);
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
						final String _tmpMaxAT;
						if (_cursor.isNull(_cursorIndexOfMaxAT)) {
							_tmpMaxAT = null;
						} else {
							_tmpMaxAT = _cursor.getString(_cursorIndexOfMaxAT);
						}
						final String _tmpWxCode;
						if (_cursor.isNull(_cursorIndexOfWxCode)) {
							_tmpWxCode = null;
						} else {
							_tmpWxCode = _cursor.getString(_cursorIndexOfWxCode);
						}
						final String _tmpMinT;
						if (_cursor.isNull(_cursorIndexOfMinT)) {
							_tmpMinT = null;
						} else {
							_tmpMinT = _cursor.getString(_cursorIndexOfMinT);
						}
						final String _tmpUvi;
						if (_cursor.isNull(_cursorIndexOfUvi)) {
							_tmpUvi = null;
						} else {
							_tmpUvi = _cursor.getString(_cursorIndexOfUvi);
						}
						final String _tmpMinAT;
						if (_cursor.isNull(_cursorIndexOfMinAT)) {
							_tmpMinAT = null;
						} else {
							_tmpMinAT = _cursor.getString(_cursorIndexOfMinAT);
						}
						final String _tmpMaxT;
						if (_cursor.isNull(_cursorIndexOfMaxT)) {
							_tmpMaxT = null;
						} else {
							_tmpMaxT = _cursor.getString(_cursorIndexOfMaxT);
						}
						final String _tmpTd;
						if (_cursor.isNull(_cursorIndexOfTd)) {
							_tmpTd = null;
						} else {
							_tmpTd = _cursor.getString(_cursorIndexOfTd);
						}
						final String _tmpMaxCI;
						if (_cursor.isNull(_cursorIndexOfMaxCI)) {
							_tmpMaxCI = null;
						} else {
							_tmpMaxCI = _cursor.getString(_cursorIndexOfMaxCI);
						}
						final String _tmpMinCI;
						if (_cursor.isNull(_cursorIndexOfMinCI)) {
							_tmpMinCI = null;
						} else {
							_tmpMinCI = _cursor.getString(_cursorIndexOfMinCI);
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
						final String _tmpWx;
						if (_cursor.isNull(_cursorIndexOfWx)) {
							_tmpWx = null;
						} else {
							_tmpWx = _cursor.getString(_cursorIndexOfWx);
						}
						// The argument order matches the column order of the insert statement.
						_item = new DailyForecast(_tmpGeocode, _tmpType, _tmpDate, _tmpRain, _tmpT, _tmpRh, _tmpMaxAT, _tmpWxCode, _tmpMinT, _tmpUvi, _tmpMinAT, _tmpMaxT, _tmpTd, _tmpMaxCI, _tmpMinCI, _tmpWd, _tmpWs, _tmpWx);
						_result.add(_item);
					}
					return _result;
				} finally {
					// Closed even when mapping a row throws.
					_cursor.close();
				}
			}
			
			@Override
			protected void finalize() {
				// The same bound query is reused on every rerun, so it is released only when this
				// Callable is finalized.
				_statement.release();
			}
		});
	}
}
