package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import f1.g_2;
import f1.l_2;
import h1.b_2;
import h1.c_2;
import i1.k_2;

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
	private final RoomDatabase __db;
	
	private final g_2<HourlyForecast> __insertionAdapterOfHourlyForecast;
	
	private final l_2 __preparedStmtOfDeleteAll;
	
	public DaysReportDaoImpl(RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfHourlyForecast = new g_2<HourlyForecast>(__db) {
			@Override
			public String d() {
				// INSERT OR REPLACE overwrites an existing row that clashes on a uniqueness
				// constraint. All 13 columns are strings, bound by position in this list's order.
				return "INSERT OR REPLACE INTO `days_report` (`geocode`,`type`,`date`,`wxCode`,`at`,`t`,`rh`,`rain`," + "`wx`,`ci`,`wd`,`ws`,`td`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
			}
			
			@Override
			public void g(k_2 stmt, HourlyForecast value) {
				// Each absent field binds NULL, so a missing value is stored as NULL rather than
				// failing the insert.
				if (value.getGeocode() == null) {
					stmt.M0(1);
				} else {
					stmt.H(1, value.getGeocode());
				}
				if (value.getType() == null) {
					stmt.M0(2);
				} else {
					stmt.H(2, value.getType());
				}
				if (value.getDate() == null) {
					stmt.M0(3);
				} else {
					stmt.H(3, value.getDate());
				}
				if (value.getWxCode() == null) {
					stmt.M0(4);
				} else {
					stmt.H(4, value.getWxCode());
				}
				if (value.getAt() == null) {
					stmt.M0(5);
				} else {
					stmt.H(5, value.getAt());
				}
				if (value.getT() == null) {
					stmt.M0(6);
				} else {
					stmt.H(6, value.getT());
				}
				if (value.getRh() == null) {
					stmt.M0(7);
				} else {
					stmt.H(7, value.getRh());
				}
				if (value.getRain() == null) {
					stmt.M0(8);
				} else {
					stmt.H(8, value.getRain());
				}
				if (value.getWx() == null) {
					stmt.M0(9);
				} else {
					stmt.H(9, value.getWx());
				}
				if (value.getCi() == null) {
					stmt.M0(10);
				} else {
					stmt.H(10, value.getCi());
				}
				if (value.getWd() == null) {
					stmt.M0(11);
				} else {
					stmt.H(11, value.getWd());
				}
				if (value.getWs() == null) {
					stmt.M0(12);
				} else {
					stmt.H(12, value.getWs());
				}
				if (value.getTd() == null) {
					stmt.M0(13);
				} else {
					stmt.H(13, value.getTd());
				}
			}
		};
		this.__preparedStmtOfDeleteAll = new l_2(__db) {
			@Override
			public String d() {
				final String query = "DELETE FROM days_report";
				return query;
			}
		};
	}
	
	// All columns are strings, so no converters are listed.
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}
	
	@Override
	void insert(final List<HourlyForecast> forecasts) {
		__db.d();
		__db.e();
		try {
			__insertionAdapterOfHourlyForecast.h(forecasts);
			__db.C();
		} finally {
			__db.i();
		}
	}
	
	@Override
	void deleteAll() {
		__db.d();
		final k_2 _stmt = __preparedStmtOfDeleteAll.a();
		__db.e();
		try {
			_stmt.M();
			__db.C();
		} finally {
			__db.i();
			__preparedStmtOfDeleteAll.f(_stmt);
		}
	}
	
	@Override
	public void replaceAll(final List<HourlyForecast> forecasts) {
		__db.e();
		try {
			super.replaceAll(forecasts);
			__db.C();
		} finally {
			__db.i();
		}
	}
	
	@Override
	public LiveData<List<HourlyForecast>> getByGeocode(final String geocode) {
		// There is no ORDER BY, so the order of rows in the returned list is not fixed.
		final String _sql = "SELECT * FROM days_report WHERE geocode = ?";
		final f1.k_2 _statement = f1.k_2.e(_sql, 1);
		int _argIndex = 1;
		// A null geocode binds NULL, and geocode = NULL is never true in SQL, so the list is then
		// empty rather than holding rows with a null geocode.
		if (geocode == null) {
			_statement.M0(_argIndex);
		} else {
			_statement.H(_argIndex, geocode);
		}
		return __db.l().e(new String[] { "days_report" },false, new Callable<List<HourlyForecast>>() {
			@Override
			public List<HourlyForecast> call() throws Exception {
				final Cursor _cursor = c_2.b(__db, _statement,false,null);
				try {
					final int _cursorIndexOfGeocode = b_2.e(_cursor, "geocode");
					final int _cursorIndexOfType = b_2.e(_cursor, "type");
					final int _cursorIndexOfDate = b_2.e(_cursor, "date");
					final int _cursorIndexOfWxCode = b_2.e(_cursor, "wxCode");
					final int _cursorIndexOfAt = b_2.e(_cursor, "at");
					final int _cursorIndexOfT = b_2.e(_cursor, "t");
					final int _cursorIndexOfRh = b_2.e(_cursor, "rh");
					final int _cursorIndexOfRain = b_2.e(_cursor, "rain");
					final int _cursorIndexOfWx = b_2.e(_cursor, "wx");
					final int _cursorIndexOfCi = b_2.e(_cursor, "ci");
					final int _cursorIndexOfWd = b_2.e(_cursor, "wd");
					final int _cursorIndexOfWs = b_2.e(_cursor, "ws");
					final int _cursorIndexOfTd = b_2.e(_cursor, "td");
					// Sized to the row count up front; with no rows the list is empty, never null.
					final List<HourlyForecast> _result = new ArrayList<HourlyForecast>(_cursor.getCount());
					// Values are gathered into locals because HourlyForecast is built by its
					// constructor, not by setters.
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
						// Arguments follow the column order; since all are strings, swapping two
						// would still compile and silently mix fields.
						_item = new HourlyForecast(_tmpGeocode, _tmpType, _tmpDate, _tmpWxCode, _tmpAt, _tmpT, _tmpRh, _tmpRain, _tmpWx, _tmpCi, _tmpWd, _tmpWs, _tmpTd);
						_result.add(_item);
					}
					return _result;
				} finally {
					// Closed even when building a row throws.
					_cursor.close();
				}
			}
			
			@Override
			protected void finalize() {
				_statement.i();
			}
		});
	}
}
