/*
 * Declares the database as an abstract class with one accessor per DAO, and hands out one shared
 * instance through a synchronized lazy getter that asks Room.databaseBuilder for the concrete
 * subclass over the file named "weather".
 */
package zalrovex.studio.portableweatherstation.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.dao.AqiDao;
import app.dao.DaysReportDao;
import app.dao.StationDao;
import app.dao.UviDao;
import app.dao.WeatherHelperDao;
import app.dao.WeekReportDao;

/**
 * Singleton 類別，確保整個 App 只有一個資料庫實例。
 */
public abstract class AppDatabase extends RoomDatabase {

    // 取得 Station DAO。
    public abstract StationDao stationDao();

    // 取得 AQI DAO。
    public abstract AqiDao aqiDao();

    // 取得 UVI DAO。
    public abstract UviDao uviDao();

    // 取得 WeekReport DAO。
    public abstract WeekReportDao weekReportDao();

    // 取得 DaysReport DAO。
    public abstract DaysReportDao daysReportDao();

    // 取得 WeatherHelper DAO。
    public abstract WeatherHelperDao weatherHelperDao();

    private static AppDatabase instance;

    /**
     * Synchronized so two threads arriving together cannot each build a database; only the first
     * call's context is used, reduced to the application context so no Activity is retained.
     */
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(
                    context.getApplicationContext(),
                    AppDatabase.class,
                    "weather"
            ).build();
        }
        return instance;
    }
}
