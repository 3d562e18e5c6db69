/*
 * Records one weather station's observation, covering its identity, location, readings, and city
 * and town, and can be rebuilt on the other side of an Android Parcel. All seventeen fields are
 * set at once by the constructor. Most setters return this, so several changes can be chained, as
 * in station.setTemp(21.5).setHumd(60). writeToParcel and the Parcel constructor share one fixed
 * layout of four strings, one int and twelve doubles, and must be changed together.
 */
package zalrovex.studio.portableweatherstation.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WeatherStation implements Parcelable {

    private String sid;// 測站編號
    private String name;// 測站名稱
    private int time;// 時間
    private double lat;// 緯度
    private double lon;// 經度
    private double elev;// 測站高度
    private double rain24hr;// 24小時累積雨量
    private double rain1hr;// 1小時累積雨量
    private double rain10min;// 10分鐘累積雨量
    private double rainToday;// 今日累積雨量
    private double humd;// 濕度
    private double temp;// 溫度
    private double wdsd;// 風速
    private double wdir;// 風向
    private double pres;// 氣壓
    private String city;// 縣市
    private String town;// 鄉鎮

    /**
     * There are seventeen positional arguments, twelve of them adjacent doubles, so swapping lat
     * and lon, or rain1hr and rain10min, compiles and stores the wrong values with no error. time
     * is an int here, unlike the String dates used by the forecast classes.
     */
    public WeatherStation(String sid, String name, int time, double lat, double lon
            , double elev, double rain24hr, double rain1hr, double rain10min, double rainToday
            , double humd, double temp, double wdsd, double wdir, double pres, String city, String town) {
        this.sid = sid;
        this.name = name;
        this.time = time;
        this.lat = lat;
        this.lon = lon;
        this.elev = elev;
        this.rain24hr = rain24hr;
        this.rain1hr = rain1hr;
        this.rain10min = rain10min;
        this.rainToday = rainToday;
        this.humd = humd;
        this.temp = temp;
        this.wdsd = wdsd;
        this.wdir = wdir;
        this.pres = pres;
        this.city = city;
        this.town = town;
    }

    /**
     * Reads back in exactly the write order of writeToParcel, including readInt for time; changing
     * time's type or moving any field on only one side shifts every later read. Here lat is read
     * before lon, the reverse of AirQuality's parcel layout.
     */
    protected WeatherStation(Parcel parcel) {
        sid = parcel.readString();
        name = parcel.readString();
        time = parcel.readInt();
        lat = parcel.readDouble();
        lon = parcel.readDouble();
        elev = parcel.readDouble();
        rain24hr = parcel.readDouble();
        rain1hr = parcel.readDouble();
        rain10min = parcel.readDouble();
        rainToday = parcel.readDouble();
        humd = parcel.readDouble();
        temp = parcel.readDouble();
        wdsd = parcel.readDouble();
        wdir = parcel.readDouble();
        pres = parcel.readDouble();
        city = parcel.readString();
        town = parcel.readString();
    }

    /**
     * The Android framework finds this field by name during unparcelling, so it must keep this
     * name and stay public static final. newArray returns an array of nulls of the given size.
     */
    public static final Creator<WeatherStation> CREATOR = new Creator<WeatherStation>() {
        @Override
        public WeatherStation createFromParcel(Parcel in) {
            return new WeatherStation(in);
        }

        @Override
        public WeatherStation[] newArray(int size) {
            return new WeatherStation[size];
        }
    };

    /**
     * Zero signals that none of the parcelled values are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getCity() {
        return city;
    }

    public double getElev() {
        return elev;
    }

    public double getHumd() {
        return humd;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getName() {
        return name;
    }

    public double getPres() {
        return pres;
    }

    public double getRain10min() {
        return rain10min;
    }

    public double getRain1hr() {
        return rain1hr;
    }

    public double getRain24hr() {
        return rain24hr;
    }

    public double getRainToday() {
        return rainToday;
    }

    public String getSid() {
        return sid;
    }

    public double getTemp() {
        return temp;
    }

    public int getTime() {
        return time;
    }

    public String getTown() {
        return town;
    }

    public double getWdir() {
        return wdir;
    }

    public double getWdsd() {
        return wdsd;
    }

    /**
     * Setters store the value as given, with no range or null checks, and return this so the next
     * setter can be called on the result.
     */
    public WeatherStation setCity(String city) {
        this.city = city;
        return this;
    }

    public WeatherStation setElev(double elev) {
        this.elev = elev;
        return this;
    }

    public WeatherStation setHumd(double humd) {
        this.humd = humd;
        return this;
    }

    public WeatherStation setLat(double lat) {
        this.lat = lat;
        return this;
    }

    public WeatherStation setLon(double lon) {
        this.lon = lon;
        return this;
    }

    public WeatherStation setName(String name) {
        this.name = name;
        return this;
    }

    public WeatherStation setPres(double pres) {
        this.pres = pres;
        return this;
    }

    public WeatherStation setRain10min(double rain10min) {
        this.rain10min = rain10min;
        return this;
    }

    public WeatherStation setRain1hr(double rain1hr) {
        this.rain1hr = rain1hr;
        return this;
    }

    public void setRain24hr(double rain24hr) {
        this.rain24hr = rain24hr;
    }

    public WeatherStation setRainToday(double rainToday) {
        this.rainToday = rainToday;
        return this;
    }

    public WeatherStation setSid(String sid) {
        this.sid = sid;
        return this;
    }

    public WeatherStation setTemp(double temp) {
        this.temp = temp;
        return this;
    }

    public WeatherStation setTime(int time) {
        this.time = time;
        return this;
    }

    public WeatherStation setTown(String town) {
        this.town = town;
        return this;
    }

    public WeatherStation setWdir(double wdir) {
        this.wdir = wdir;
        return this;
    }

    public WeatherStation setWdsd(double wdsd) {
        this.wdsd = wdsd;
        return this;
    }

    /**
     * flags is unused and every field is written unconditionally; strings go through writeString,
     * so a null city or town comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sid);
        dest.writeString(name);
        dest.writeInt(time);
        dest.writeDouble(lat);
        dest.writeDouble(lon);
        dest.writeDouble(elev);
        dest.writeDouble(rain24hr);
        dest.writeDouble(rain1hr);
        dest.writeDouble(rain10min);
        dest.writeDouble(rainToday);
        dest.writeDouble(humd);
        dest.writeDouble(temp);
        dest.writeDouble(wdsd);
        dest.writeDouble(wdir);
        dest.writeDouble(pres);
        dest.writeString(city);
        dest.writeString(town);
    }
}
