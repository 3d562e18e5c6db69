/*
 * Carries one station's UV reading between the import, the database and the detail sheet. Gson
 * fills it through its field names, and it flattens to a Parcel as name, lat, lon, UVI, time.
 * writeToParcel and the Parcel constructor must keep that exact order and those types, since a
 * Parcel stores no field names.
 */
package zalrovex.studio.portableweatherstation.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * UV index reading of one station, passed to the detail sheet through a Parcel.
 */
public class Uvi implements Parcelable {

    private String name;// 測站名稱
    private double lat;// 緯度
    private double lon;// 經度
    /**
     * Gson maps JSON keys to field names, so the key for this value must be UVI in capitals.
     */
    private double UVI;// 紫外線指數
    private String time;// 時間

    public Uvi() {
    }

    /**
     * Mirrors writeToParcel read for read; a field added to one without the other shifts every
     * later value.
     */
    protected Uvi(Parcel parcel) {
        name = parcel.readString();
        lat = parcel.readDouble();
        lon = parcel.readDouble();
        UVI = parcel.readDouble();
        time = parcel.readString();
    }

    public static final Creator<Uvi> CREATOR = new Creator<Uvi>() {
        @Override
        public Uvi createFromParcel(Parcel in) {
            return new Uvi(in);
        }

        @Override
        public Uvi[] newArray(int size) {
            return new Uvi[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public double getUVI() {
        return UVI;
    }

    public String getTime() {
        return time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setUVI(double UVI) {
        this.UVI = UVI;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeDouble(lat);
        dest.writeDouble(lon);
        dest.writeDouble(UVI);
        dest.writeString(time);
    }
}
