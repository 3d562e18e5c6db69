/*
 * Turns raw weather, location and time values into display text for a Taiwan-focused app. Time
 * strings are parsed into weekday names and forecast-slot labels. Numeric readings (AQI, UV index,
 * wind direction and wind speed) pass through ordered threshold chains that yield level strings.
 * Weather codes map to icon-font strings from resources. reverseGeocode is the longest path: it
 * checks connectivity, queries Geocoder, merges up to five results, then falls back to
 * island-center radius checks and a postal-code table before it either builds a PlaceLocation or
 * shows a toast. The methods share no state, and each call builds its own date formatter.
 */
package app.data;

import android.content.Context;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.google.android.gms.maps.model.LatLng;

import zalrovex.studio.portableweatherstation.R;
import zalrovex.studio.portableweatherstation.models.PlaceLocation;
import zalrovex.studio.portableweatherstation.widgets.WeekDayView;
import logging.Logger;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class WeatherUtils {

    /**
     * Formats a Unix timestamp in seconds with the given pattern in GMT+8.
     */
    public static String formatTimestamp(long timestamp, String datePattern) {
        // The pattern's month and weekday names follow the device locale, while the zone is fixed.
        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat(datePattern, Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        Calendar calendar = Calendar.getInstance();
        // Seconds become milliseconds, so 1700000000 becomes 1700000000000. The operand is a long,
        // so the product cannot overflow int.
        calendar.setTimeInMillis(timestamp * 1000);

        return sdf.format(calendar.getTime());
    }

    /**
     * The string is parsed in the device's default time zone, because no setTimeZone call is made
     * here, unlike getTimeLabel. The switch covers all seven DAY_OF_WEEK values, so any parsed
     * string gets a name.
     */
    public static String getWeekdayName(String dateTime) {
        String weekdayName = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.TAIWAN);
        try {
            Date date = format.parse(dateTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.MONDAY:
                    weekdayName = "週一";
                    break;
                case Calendar.TUESDAY:
                    weekdayName = "週二";
                    break;
                case Calendar.WEDNESDAY:
                    weekdayName = "週三";
                    break;
                case Calendar.THURSDAY:
                    weekdayName = "週四";
                    break;
                case Calendar.FRIDAY:
                    weekdayName = "週五";
                    break;
                case Calendar.SATURDAY:
                    weekdayName = "週六";
                    break;
                case Calendar.SUNDAY:
                    weekdayName = "週日";
                    break;
            }
        } catch (ParseException e) {
        }
        // Unparseable input leaves the empty string set at the start. A null dateTime is not
        // caught here, because parse throws NullPointerException rather than ParseException.
        return weekdayName;
    }

    /**
     * @param dateTime "yyyy-MM-dd HH:mm:ss"
     * @return Weather forecasting time label.
     */
    public static SpannableString getTimeLabel(String dateTime) {
        SpannableString labelText;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            // The text is read as GMT+8 wall-clock time, so the "now" test below compares the same
            // instant whatever the device's zone.
            format.setTimeZone(TimeZone.getTimeZone("GMT+8"));

            Date forecastTime = format.parse(dateTime);
            // Each forecast slot covers three hours, so the window runs from forecastTime to
            // forecastTime plus 3 hours.
            Calendar checkCalender = Calendar.getInstance();
            checkCalender.setTime(forecastTime);
            checkCalender.add(Calendar.HOUR, 3);

            // "現在" is chosen only when now is strictly after the slot start and strictly before
            // its end. Example: for a 12:00 slot, now = 13:30 gives "現在", but now = 15:00 exactly
            // is not before the end and falls through to "12 PM".
            if (new Date().after(forecastTime) &&
                    new Date().before(checkCalender.getTime())) {
                labelText = new SpannableString("現在");
            } else {
                // Characters 11 to 16 are the "HH:mm" part, so a string ending " 15:00:00" gives
                // "15:00". A string too short for this throws, and the catch below turns that into
                // an empty label.
                switch (dateTime.substring(11, 16)) {
                    case "03:00":
                        labelText = new SpannableString("3 AM");
                        break;
                    case "06:00":
                        labelText = new SpannableString("6 AM");
                        break;
                    case "09:00":
                        labelText = new SpannableString("9 AM");
                        break;
                    case "12:00":
                        labelText = new SpannableString("12 PM");
                        break;
                    case "15:00":
                        labelText = new SpannableString("3 PM");
                        break;
                    case "18:00":
                        labelText = new SpannableString("6 PM");
                        break;
                    case "21:00":
                        labelText = new SpannableString("9 PM");
                        break;
                    case "00:00":
                        // Midnight slots show the day instead of a time. Characters 5 to 10 are
                        // "MM-dd", which becomes "MM/dd", and the bold span covers the whole text.
                        String dateText = dateTime.substring(5, 10).replace("-", "/");
                        labelText = new SpannableString(dateText);
                        labelText.setSpan(
                                new StyleSpan(Typeface.BOLD),
                                0, dateText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    // Times off the three-hour grid, such as "13:00", get an empty label.
                    default:
                        labelText = new SpannableString("");
                        break;
                }
            }
        } catch (Exception e) {
            // Parse failures and substring errors both end here and give an empty label.
            Logger.e(e);
            labelText = new SpannableString("");
        }
        return labelText;
    }

    /**
     * Null in gives null out. Otherwise the bytes are decoded with the platform default charset,
     * which is UTF-8 on Android.
     */
    public static String bytesToString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        return new String(bytes);
    }

    /**
     * The lookup key is city and town joined by a single comma with no space, so both names must
     * match the stored keys exactly, including script and suffix.
     */
    public static String getTownCode(PlaceLocation location) {
        String key = location.getCity() + "," + location.getTown();
        return LocationConfig.districtCodes.get(key);
    }

    /**
     * A network that is still connecting counts as available. No active network gives a null
     * NetworkInfo, which returns false. The call needs the ACCESS_NETWORK_STATE permission.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public static double distanceMeters(LatLng from, LatLng to) {
        try {
            float[] distance = new float[2];
            Location.distanceBetween(
                    from.latitude, from.longitude,
                    to.latitude, to.longitude, distance);
            // distanceBetween writes the distance in meters to element 0 and the initial bearing
            // to element 1. Any exception, such as a null point, is logged and returns 0, the same
            // value as two identical points.
            return distance[0];
        } catch (Exception e) {
            Logger.e(e);
            return 0;
        }
    }

    public static String getDistanceText(LatLng from, LatLng to) {
        try {
            float[] distance = new float[2];
            Location.distanceBetween(from.latitude, from.longitude,
                    to.latitude, to.longitude, distance);
            // Below 1000 m the text shows meters with one decimal, otherwise kilometers. Examples:
            // 850.26 gives "850.3 公尺", 1000 gives "1.0 公里" and 1234.5 gives "1.2 公里".
            // Locale.TAIWAN keeps the decimal point fixed.
            return distance[0] < 1000 ?
                    String.format(Locale.TAIWAN, "%.1f 公尺", distance[0]) :
                    String.format(Locale.TAIWAN, "%.1f 公里", distance[0] / 1000);
        } catch (Exception e) {
            Logger.e(e);
            return "-- 公尺";
        }
    }

    /**
     * Returns null in three cases: silently (only logged) when offline, after a "超出服務範圍" toast
     * when outside Taiwan, and after a "無法解析位置" toast on a geocoder I/O error. getFromLocation
     * blocks until the lookup finishes.
     */
    public static PlaceLocation reverseGeocode(Context context, LatLng latLng) {
        try {
            if (!isNetworkAvailable(context)) {
                Logger.d("Network disconnect.");
                return null;
            }

            // Names come back in Traditional Chinese for Taiwan, the same form as the hard-coded
            // city and town names below.
            Locale locale = new Locale.Builder()
                    .setLanguage("zh")
                    .setScript("Hant")
                    .setRegion("TW")
                    .build();
            Geocoder geocoder = new Geocoder(context, locale);
            // Asks for at most five candidates. An empty list skips the loop and leaves every
            // field empty, which leads to the island fallback.
            List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 5);
            // An empty string means "not found yet". Each field takes its value from the first
            // result that has one, so later results only fill gaps.
            String cityName = "";
            String villageName = "";
            String townName = "";
            String postCode = "";
            String countryCode = "";

            for (int i = 0; i < addresses.size(); i++) {
                // Skip results that belong to a different postal code than the first one found
                if (!postCode.isEmpty() &&
                        addresses.get(i).getPostalCode() != null &&
                        !postCode.trim().equals(addresses.get(i).getPostalCode().trim())) {
                    continue;
                }
                // The admin area wins for the city. The sub-admin area fills it only when no
                // result so far gave an admin area: a first result with a null admin area and
                // sub-admin "X" sets the city to "X".
                if (cityName.isEmpty() &&
                        addresses.get(i).getAdminArea() != null) {
                    cityName = addresses.get(i).getAdminArea().trim();
                }
                // This check runs after the admin-area branch of the same result, so a result that
                // has both never lets the sub-admin area override.
                if (cityName.isEmpty() &&
                        addresses.get(i).getSubAdminArea() != null) {
                    cityName = addresses.get(i).getSubAdminArea().trim();
                }
                if (townName.isEmpty() &&
                        addresses.get(i).getLocality() != null) {
                    townName = addresses.get(i).getLocality().trim();
                }
                // The first postal code found becomes the filter for the skip test at the top of
                // the loop. Results with no postal code are never skipped.
                if (postCode.isEmpty() &&
                        addresses.get(i).getPostalCode() != null) {
                    postCode = addresses.get(i).getPostalCode().trim();
                }
                if (countryCode.isEmpty() &&
                        addresses.get(i).getCountryCode() != null) {
                    countryCode = addresses.get(i).getCountryCode().trim();
                }
                if (villageName.isEmpty() &&
                        addresses.get(i).getSubLocality() != null) {
                    villageName = addresses.get(i).getSubLocality().trim();
                }
            }


            // Any non-empty code other than TW rejects at once, even if city and town were found.
            // The comparison ignores case.
            if (!countryCode.isEmpty() &&
                    !countryCode.toUpperCase().equals("TW")) {
                UiHelper.showToast(context, "超出服務範圍");
                return null;
            }

            // No geocoder result: fall back to distance checks against known island centers
            if (countryCode.isEmpty() &&
                    postCode.isEmpty()) {
                // The four radius checks run in order, and each match overwrites the fields set
                // before it. Where radii overlap, the later center wins. Beigan uses 6000 m and
                // the others 4000 m. A match sets countryCode to TW, so the postal-code table
                // below is then skipped.
                float[] distance = new float[2];
                LatLng center;

                center = LocationConfig.nanganCenter;
                // The same array is reused for all four checks. Each call overwrites distance[0]
                // before its comparison, so no earlier distance leaks into the next test.
                Location.distanceBetween(
                        center.latitude, center.longitude,
                        latLng.latitude, latLng.longitude, distance);
                if (distance[0] <= 4000) {
                    countryCode = "TW";
                    townName = "南竿鄉";
                    postCode = "209";
                    cityName = "連江縣";
                }
                center = LocationConfig.beiganCenter;
                Location.distanceBetween(
                        center.latitude, center.longitude,
                        latLng.latitude, latLng.longitude, distance);
                if (distance[0] <= 6000) {
                    countryCode = "TW";
                    townName = "北竿鄉";
                    postCode = "210";
                    cityName = "連江縣";
                }
                center = LocationConfig.juguangCenter;
                Location.distanceBetween(
                        center.latitude, center.longitude,
                        latLng.latitude, latLng.longitude, distance);
                if (distance[0] <= 4000) {
                    countryCode = "TW";
                    townName = "莒光鄉";
                    postCode = "211";
                    cityName = "連江縣";
                }
                center = LocationConfig.dongyinCenter;
                Location.distanceBetween(
                        center.latitude, center.longitude,
                        latLng.latitude, latLng.longitude, distance);
                if (distance[0] <= 4000) {
                    countryCode = "TW";
                    townName = "東引鄉";
                    postCode = "212";
                    cityName = "連江縣";
                }
            }

            // This table handles geocoder results that carry a postal code but no country code. A
            // code not listed keeps countryCode empty, and the final check below then rejects the
            // location.
            if (countryCode.isEmpty() &&
                    !postCode.isEmpty()) {
                switch (postCode) {
                    case "890":
                        countryCode = "TW";
                        townName = "金沙鎮";
                        cityName = "金門縣";
                        break;
                    case "891":
                        countryCode = "TW";
                        townName = "金湖鎮";
                        cityName = "金門縣";
                        break;
                    case "892":
                        countryCode = "TW";
                        townName = "金寧鄉";
                        cityName = "金門縣";
                        break;
                    case "893":
                        countryCode = "TW";
                        townName = "金城鎮";
                        cityName = "金門縣";
                        break;
                    case "894":
                        countryCode = "TW";
                        townName = "烈嶼鄉";
                        cityName = "金門縣";
                        break;
                    case "896":
                        countryCode = "TW";
                        townName = "烏坵鄉";
                        cityName = "金門縣";
                        break;
                }
            }

            Logger.i("city:%s town:%s village:%s postCode:%s county:%s",
                    cityName, townName, villageName, postCode, countryCode);

            // Success needs a city, a town and TW. The village may stay empty. For example, an
            // island fallback match gives city "連江縣", a town and an empty village, and is
            // accepted.
            if (!cityName.isEmpty() &&
                    !townName.isEmpty() &&
                    countryCode.toUpperCase().equals("TW")) {
                return new PlaceLocation(latLng, cityName, townName, villageName);
            } else {
                UiHelper.showToast(context, "超出服務範圍");
                return null;
            }
        } catch (IOException e) {
            UiHelper.showToast(context, "無法解析位置");
            Logger.e(e);
            return null;
        }
    }

    /**
     * Bands have inclusive upper bounds: 100.0 gives "普通" and 100.5 gives "不良". Any negative value
     * shows "--". Everything above 300 is "危害".
     */
    public static String getAqiStatus(double avg) {
        String status;
        if (avg < 0) {
            status = "--";
        } else if (avg <= 50) {
            status = "良好";
        } else if (avg <= 100) {
            status = "普通";
        } else if (avg <= 150) {
            status = "不良";
        } else if (avg <= 200) {
            status = "警告";
        } else if (avg <= 300) {
            status = "嚴重";
        } else {
            status = "危害";
        }
        return status;
    }

    /**
     * The UV index level. Upper bounds are inclusive: 2.0 gives 低量 and 2.01 gives 中量. A negative
     * value shows "--".
     */
    public static String getUviLevel(double uvi) {
        String level;
        if (uvi < 0) {
            level = "--";
        } else if (uvi <= 2.0) {
            level = "低量";
        } else if (uvi <= 5.0) {
            level = "中量";
        } else if (uvi <= 7.0) {
            level = "高量";
        } else if (uvi <= 10.0) {
            level = "過量";
        } else {
            level = "危險";
        }
        return level;
    }

    /**
     * Sixteen compass sectors of 22.5 degrees, each centered on a multiple of 22.5 and ending at
     * an inclusive edge 11.25 past it, so 33.75 gives "北北東" and 33.76 gives "東北". Exactly 0 means
     * calm, not north. Values in (0, 11.25] and (348.75, 360] both give "北". Above 360 gives "--".
     */
    public static String getWindDirection(double degrees) {
        String wind;
        if (degrees < 0) {
            wind = "--";
        } else if (degrees == 0) {
            wind = "靜風";
        } else if (degrees <= 11.25) {
            wind = "北";
        } else if (degrees <= 33.75) {
            wind = "北北東";
        } else if (degrees <= 56.25) {
            wind = "東北";
        } else if (degrees <= 78.75) {
            wind = "東北東";
        } else if (degrees <= 101.25) {
            wind = "東";
        } else if (degrees <= 123.75) {
            wind = "東南東";
        } else if (degrees <= 146.25) {
            wind = "東南";
        } else if (degrees <= 168.75) {
            wind = "南南東";
        } else if (degrees <= 191.25) {
            wind = "南";
        } else if (degrees <= 213.75) {
            wind = "南南西";
        } else if (degrees <= 236.25) {
            wind = "西南";
        } else if (degrees <= 258.75) {
            wind = "西南西";
        } else if (degrees <= 281.25) {
            wind = "西";
        } else if (degrees <= 303.75) {
            wind = "西北西";
        } else if (degrees <= 326.25) {
            wind = "西北";
        } else if (degrees <= 348.75) {
            wind = "北北西";
        } else if (degrees <= 360) {
            wind = "北";
        } else {
            wind = "--";
        }
        return wind;
    }

    /**
     * The thresholds are the Beaufort wind-speed limits in meters per second, with inclusive upper
     * bounds: 5.4 gives "3 級" and 5.41 gives "4 級". Any speed above 61.2 gives "17+ 級". Negative
     * input gives "--".
     */
    public static String getWindScaleLevel(double sc) {
        String scale;
        if (sc < 0) {
            scale = "--";
        } else if (sc <= 0.2) {
            scale = "0 級";
        } else if (sc <= 1.5) {
            scale = "1 級";
        } else if (sc <= 3.3) {
            scale = "2 級";
        } else if (sc <= 5.4) {
            scale = "3 級";
        } else if (sc <= 7.9) {
            scale = "4 級";
        } else if (sc <= 10.7) {
            scale = "5 級";
        } else if (sc <= 13.8) {
            scale = "6 級";
        } else if (sc <= 17.1) {
            scale = "7 級";
        } else if (sc <= 20.7) {
            scale = "8 級";
        } else if (sc <= 24.4) {
            scale = "9 級";
        } else if (sc <= 28.4) {
            scale = "10 級";
        } else if (sc <= 32.6) {
            scale = "11 級";
        } else if (sc <= 36.9) {
            scale = "12 級";
        } else if (sc <= 41.4) {
            scale = "13 級";
        } else if (sc <= 46.1) {
            scale = "14 級";
        } else if (sc <= 50.9) {
            scale = "15 級";
        } else if (sc <= 56.0) {
            scale = "16 級";
        } else if (sc <= 61.2) {
            scale = "17 級";
        } else {
            scale = "17+ 級";
        }
        return scale;
    }

    /**
     * Uses the same thresholds as getWindScaleLevel up to 32.6, so the name matches levels 0 to
     * 11. Every speed above 32.6 (levels 12 to 17+) shares the last name, "颶風".
     */
    public static String getWindForceName(double sc) {
        String name;
        if (sc < 0) {
            name = "--";
        } else if (sc <= 0.2) {
            name = "無風";
        } else if (sc <= 1.5) {
            name = "軟風";
        } else if (sc <= 3.3) {
            name = "輕風";
        } else if (sc <= 5.4) {
            name = "微風";
        } else if (sc <= 7.9) {
            name = "和風";
        } else if (sc <= 10.7) {
            name = "清風";
        } else if (sc <= 13.8) {
            name = "強風";
        } else if (sc <= 17.1) {
            name = "疾風";
        } else if (sc <= 20.7) {
            name = "大風";
        } else if (sc <= 24.4) {
            name = "烈風";
        } else if (sc <= 28.4) {
            name = "狂風";
        } else if (sc <= 32.6) {
            name = "暴風";
        } else {
            name = "颶風";
        }
        return name;
    }

    /**
     * Only the 06:00, 09:00, 12:00 and 15:00 slots count as day, so 18:00, 21:00, 00:00 and 03:00
     * get night icons. Because it uses contains, the argument can be a bare "HH:mm" or a full
     * date-time string.
     */
    private static boolean isDaytimeHour(String timeText) {
        return timeText.contains("06:00") ||
                timeText.contains("09:00") ||
                timeText.contains("12:00") ||
                timeText.contains("15:00");
    }

    /**
     * Passing the fixed "06:00" makes isDaytimeHour true, so every code that has day and night
     * variants gets the day icon.
     */
    public static void showWeatherIcon(WeekDayView weatherIcon, String wxValue) {
        weatherIcon.setIconText(getWeatherIconText(
                weatherIcon.getContext(),
                wxValue, "06:00"));
    }

    /**
     * Weather codes are 1-based: "01" reads index 0 of R.array.wxName. trim and parseInt accept
     * surrounding spaces and leading zeros. A non-numeric, null or out-of-range code is logged and
     * returns an empty string.
     */
    public static String getWeatherName(Context context, String wxValue) {
        try {
            return context.getResources()
                    .getStringArray(R.array.wxName)[Integer.parseInt(wxValue.trim()) - 1];
        } catch (Exception e) {
            Logger.e(e);
            return "";
        }
    }

    /**
     * Matches the exact two-digit string, so "1" or " 01" falls to the wi_na default, unlike
     * getWeatherName, which trims and parses. Only the branches with day and night icons read
     * timeText.
     */
    public static String getWeatherIconText(Context context, String wxValue, String timeText) {
        String iconText;
        switch (wxValue) {
            case "01":
                // clear (day)
                // clear (night)
                iconText = getString(context, isDaytimeHour(timeText) ?
                        R.string.wi_day_sunny :
                        R.string.wi_night_clear);
                break;
            case "02":
            case "03":
                iconText = getString(context, isDaytimeHour(timeText) ?
                        R.string.wi_day_cloudy :
                        R.string.wi_night_cloudy);
                break;
            case "04":
                iconText = getString(context, isDaytimeHour(timeText) ?
                        R.string.wi_day_cloudy_high :
                        R.string.wi_night_alt_cloudy_high);
                break;
            case "05":
            case "06":
            case "07":
                // cloudy
                iconText = getString(context, R.string.wi_cloud);
                break;
            case "08":
            case "09":
            case "10":
            case "11":
            case "30":
            case "32":
            case "38":
                iconText = getString(context, R.string.wi_showers);
                break;
            case "12":
            case "13":
            case "14":
            case "39":
                iconText = getString(context, R.string.wi_rain);
                break;
            case "15":
            case "16":
            case "34":
            case "36":
                iconText = getString(context, R.string.wi_storm_showers);
                break;
            case "17":
            case "18":
            case "41":
                iconText = getString(context, R.string.wi_thunderstorm);
                break;
            case "19":
            case "20":
            case "29":
            case "31":
                iconText = getString(context, isDaytimeHour(timeText) ?
                        R.string.wi_day_rain :
                        R.string.wi_night_alt_rain);
                break;
            case "21":
            case "22":
            case "33":
            case "35":
                iconText = getString(context, isDaytimeHour(timeText) ?
                        R.string.wi_day_storm_showers :
                        R.string.wi_night_alt_storm_showers);
                break;
            case "23":
            case "37":
            case "40":
            case "42":
                iconText = getString(context, R.string.wi_snowflake_cold);
                break;
            case "24":
                iconText = getString(context, isDaytimeHour(timeText) ?
                        R.string.wi_day_haze :
                        R.string.wi_night_fog);
                break;
            case "25":
            case "26":
            case "27":
                iconText = getString(context, isDaytimeHour(timeText) ?
                        R.string.wi_day_fog :
                        R.string.wi_night_fog);
                break;
            case "28":
                iconText = getString(context, R.string.wi_fog);
                break;
            default:
                iconText = getString(context, R.string.wi_na);
                break;
        }
        return iconText;
    }

    private static String getString(Context context, int stringResId) {
        return context.getString(stringResId);
    }
}
