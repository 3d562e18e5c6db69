/*
 * Stores small app settings in one private SharedPreferences file. These are the last-refresh
 * timestamp for each downloaded weather dataset, a last ad-click time, a location-permission flag,
 * a week-view rain toggle and the last resolved place. Every method reopens the same file from the
 * given Context and stores it in the static preferences field, so the field holds only what the
 * latest call left there and no method relies on its earlier value. Writes use apply(), which
 * updates the in-memory values at once and persists to disk in the background, so a read right
 * after a write sees the new value. Timestamps default to 0 when never written.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.maps.model.LatLng;

import zalrovex.studio.portableweatherstation.models.PlaceLocation;

public class WeatherPrefs {

    private static SharedPreferences preferences;

    /**
     * Each setter builds its own editor and applies a single key. A multi-key save such as
     * saveLastLocation is therefore several separate apply calls, not one combined write.
     */
    public static void setUviUpdateDate(Context context, long updateDate) {
        preferences = context.getSharedPreferences("taiwan_weather", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("uvi_json_update_date", updateDate);
        editor.apply();
    }

    /**
     * Read back by getWeatherHelperUpdateDate, which gives 0 until this has been called.
     */
    public static void setWeatherHelperUpdateDate(Context context, long updateDate) {
        preferences = context.getSharedPreferences("taiwan_weather", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("weather_helper_json_update_date", updateDate);
        editor.apply();
    }

    public static void setWeekWeatherUpdateDate(Context context, long updateDate) {
        preferences = context.getSharedPreferences("taiwan_weather", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("week_weather_json_update_date", updateDate);
        editor.apply();
    }

    /**
     * Read back by isWeekWeatherShowRain, which defaults to false when this key is unset.
     */
    public static void setWeekWeatherShowRain(Context context, boolean isShow) {
        preferences = context.getSharedPreferences("taiwan_weather", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("is_week_weather_show_rain", isShow);
        editor.apply();
    }

    /**
     * 0 means no click has been recorded yet.
     */
    public static long getAdLastClick(Context context) {
        preferences = context.getSharedPreferences("taiwan_weather", Context.MODE_PRIVATE);
        return preferences.getLong("ad_last_click", 0L);
    }

    /**
     * Returns 0 until setAqiUpdateDate has stored a value.
     */
    public static long getAqiUpdateDate(Context context) {
        preferences = context.getSharedPreferences("taiwan_weather", Context.MODE_PRIVATE);
        return preferences.getLong("aqi_json_update_date", 0L);
    }

    /**
     * Rebuilds the saved place only when latitude, longitude, city and town are all set, while
     * village may be empty. Latitude and longitude are stored as floats and widened back to double
     * here, so they keep only float precision of about 7 significant digits. For example, 25.0330
     * survives, but further decimal places may come back slightly changed. A latitude or longitude
     * of exactly 0.0 counts as unset.
     */
    public static PlaceLocation getLastLocation(Context context) {
        double lat = getLastLocationLat(context);
        double lon = getLastLocationLon(context);
        String city = getLastLocationCity(context);
        String town = getLastLocationTown(context);
        String village = getLastLocationVillage(context);

        // Null is returned when any of the four checks fails, including before any place has ever
        // been saved.
        if (    lat != 0.0 &&
                lon != 0.0 &&
                !city.isEmpty() &&
                !town.isEmpty())
            return new PlaceLocation(new LatLng(lat, lon), city, town, village);

        return null;
    }

    private static String getLastLocationCity(Context context) {
        preferences = context.getSharedPreferences("taiwan_weather", Context.MODE_PRIVATE);
        return preferences.getString("last_location_city", "");
    }

    private static double getLastLocationLat(Context context) {
        preferences = context.getSharedPreferences("taiwan_weather", Context.MODE_PRIVATE);
        // The 0f default matches the 0.0 test in getLastLocation that treats the value as missing.
        return preferences.getFloat("last_location_lat", 0f);
    }

    private static double getLastLocationLon(Context context) {
        preferences = context.getSharedPreferences("taiwan_weather", Context.MODE_PRIVATE);
        return preferences.getFloat("last_location_lon", 0f);
    }

    private static String getLastLocationTown(Context context) {
        preferences = context.getSharedPreferences("taiwan_weather", Context.MODE_PRIVATE);
        return preferences.getString("last_location_town", "");
    }

    private static String getLastLocationVillage(Context context) {
        preferences = context.getSharedPreferences("taiwan_weather", Context.MODE_PRIVATE);
        return preferences.getString("last_location_village", "");
    }

    /**
     * As with the other dataset timestamps, 0 means never stored. The value is whatever long the
     * setter was given, and no unit is enforced here.
     */
    public static long getStationsUpdateDate(Context context) {
        preferences = context.getSharedPreferences("taiwan_weather", Context.MODE_PRIVATE);
        return preferences.getLong("stations_json_update_date", 0L);
    }

    /**
     * Pairs with set2DayWeatherUpdateDate. Both must use the same key string, so rename them
     * together.
     */
    public static long get2DayWeatherUpdateDate(Context context) {
        preferences = context.getSharedPreferences("taiwan_weather", Context.MODE_PRIVATE);
        return preferences.getLong("2day_weather_json_update_date", 0L);
    }

    /**
     * Uses the same key as setUviUpdateDate, so the pair round-trips the stored timestamp.
     */
    public static long getUviUpdateDate(Context context) {
        preferences = context.getSharedPreferences("taiwan_weather", Context.MODE_PRIVATE);
        return preferences.getLong("uvi_json_update_date", 0L);
    }

    public static long getWeatherHelperUpdateDate(Context context) {
        preferences = context.getSharedPreferences("taiwan_weather", Context.MODE_PRIVATE);
        return preferences.getLong("weather_helper_json_update_date", 0L);
    }

    public static long getWeekWeatherUpdateDate(Context context) {
        preferences = context.getSharedPreferences("taiwan_weather", Context.MODE_PRIVATE);
        return preferences.getLong("week_weather_json_update_date", 0L);
    }

    /**
     * Defaults to true, so permission counts as granted until setLocationGranted(context, false)
     * has been stored.
     */
    public static boolean isLocationGranted(Context context) {
        preferences = context.getSharedPreferences("taiwan_weather", Context.MODE_PRIVATE);
        return preferences.getBoolean("is_granted_get_location", true);
    }

    /**
     * False until setWeekWeatherShowRain(context, true) is stored.
     */
    public static boolean isWeekWeatherShowRain(Context context) {
        preferences = context.getSharedPreferences("taiwan_weather", Context.MODE_PRIVATE);
        return preferences.getBoolean("is_week_weather_show_rain", false);
    }

    public static void setAdLastClick(Context context, long value) {
        preferences = context.getSharedPreferences("taiwan_weather", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("ad_last_click", value);
        editor.apply();
    }

    public static void setAqiUpdateDate(Context context, long aqiUpdateDate) {
        preferences = context.getSharedPreferences("taiwan_weather", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("aqi_json_update_date", aqiUpdateDate);
        editor.apply();
    }

    public static void setLocationGranted(Context context, boolean value) {
        preferences = context.getSharedPreferences("taiwan_weather", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("is_granted_get_location", value);
        editor.apply();
    }

    /**
     * A null place is ignored, and the previously saved place is kept. Otherwise the five fields
     * are written one key at a time.
     */
    public static void saveLastLocation(Context context, PlaceLocation location) {
        if (location != null) {
            // location.getLocation() must be non-null here, because its latitude and longitude are
            // read directly.
            setLastLocationLat(context, location.getLocation().latitude);
            setLastLocationLon(context, location.getLocation().longitude);
            setLastLocationCity(context, location.getCity());
            setLastLocationTown(context, location.getTown());
            setLastLocationVillage(context, location.getVillage());
        }
    }

    private static void setLastLocationCity(Context context, String city) {
        preferences = context.getSharedPreferences("taiwan_weather", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("last_location_city", city);
        editor.apply();
    }

    private static void setLastLocationLat(Context context, double lat) {
        preferences = context.getSharedPreferences("taiwan_weather", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The value is narrowed to float because SharedPreferences has no double type, so
        // precision beyond about 7 significant digits is lost.
        editor.putFloat("last_location_lat", (float) lat);
        editor.apply();
    }

    private static void setLastLocationLon(Context context, double lon) {
        preferences = context.getSharedPreferences("taiwan_weather", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat("last_location_lon", (float) lon);
        editor.apply();
    }

    private static void setLastLocationTown(Context context, String town) {
        preferences = context.getSharedPreferences("taiwan_weather", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("last_location_town", town);
        editor.apply();
    }

    private static void setLastLocationVillage(Context context, String village) {
        preferences = context.getSharedPreferences("taiwan_weather", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Passing null to putString removes the key, so a null village later reads back as the
        // empty default. Likewise, a null city or town makes getLastLocation return null.
        editor.putString("last_location_village", village);
        editor.apply();
    }

    public static void setStationsUpdateDate(Context context, long stationsUpdateDate) {
        preferences = context.getSharedPreferences("taiwan_weather", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("stations_json_update_date", stationsUpdateDate);
        editor.apply();
    }

    /**
     * Uses the same key that get2DayWeatherUpdateDate reads.
     */
    public static void set2DayWeatherUpdateDate(Context context, long updateDate) {
        preferences = context.getSharedPreferences("taiwan_weather", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("2day_weather_json_update_date", updateDate);
        editor.apply();
    }


}
