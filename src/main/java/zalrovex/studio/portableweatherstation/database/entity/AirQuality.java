/*
 * Holds one monitoring site's air-quality reading as a mutable bean: an empty instance is filled
 * through setters and read back through getters, with no validation or derived values. It
 * implements Android's Parcelable so instances can travel in Intents or Bundles. writeToParcel
 * flattens 6 strings and 18 doubles in a fixed sequence, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same sequence, so the two lists must always be edited
 * together.
 */
package zalrovex.studio.portableweatherstation.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AirQuality implements Parcelable {

    private String SiteId;// 測站編號
    private String SiteName;// 測站名稱
    private String County;// 縣市名
    private double Lon;// 經度
    private double Lat;// 緯度
    private double AQI;// AQI空氣品質指標
    private String Pollutant;// 空氣污染指標物
    private String Status;// 狀態
    private double SO2;// 二氧化硫
    private double CO;// 一氧化碳
    private double CO_8hr;// 一氧化碳8小時平均
    private double O3;// 臭氧
    private double O3_8hr;// 臭氧8小時平均
    private double PM10;// 懸浮微粒
    private double PM25;// 細懸浮微粒
    private double NO2;// 二氧化氮
    private double NOx;// 氮氧化物
    private double NO;// 一氧化氮
    private double PM25_AVG;// 細懸浮微粒平均
    private double PM10_AVG;// 懸浮微粒平均
    private double SO2_AVG;// 二氧化硫平均
    private String PublishTime;// 資料發佈時間
    private double WindSpeed;// 風速
    private double WindDirect;// 風向

    /**
     * Leaves the String fields null and every double 0.0 until setters run; Parcel.writeString
     * accepts null, so a partly filled instance can still be parcelled and comes back with the
     * same nulls.
     */
    public AirQuality() {

    }

    /**
     * Parcel data carries no field names, only position, so each read here must match the type and
     * slot of the corresponding write in writeToParcel. Example: if Status were written before
     * Pollutant but read after it, the two fields would silently trade values. Moving a double
     * ahead of a string on one side only would throw every later read out of step.
     */
    protected AirQuality(Parcel parcel) {
        SiteId = parcel.readString();
        SiteName = parcel.readString();
        County = parcel.readString();
        // Lon is read before Lat, matching the write order, which is the reverse of the
        // lat-then-lon layout WeatherStation uses in its parcel.
        Lon = parcel.readDouble();
        Lat = parcel.readDouble();
        AQI = parcel.readDouble();
        Pollutant = parcel.readString();
        Status = parcel.readString();
        SO2 = parcel.readDouble();
        CO = parcel.readDouble();
        CO_8hr = parcel.readDouble();
        O3 = parcel.readDouble();
        O3_8hr = parcel.readDouble();
        PM10 = parcel.readDouble();
        PM25 = parcel.readDouble();
        NO2 = parcel.readDouble();
        NOx = parcel.readDouble();
        NO = parcel.readDouble();
        PM25_AVG = parcel.readDouble();
        PM10_AVG = parcel.readDouble();
        SO2_AVG = parcel.readDouble();
        PublishTime = parcel.readString();
        WindSpeed = parcel.readDouble();
        WindDirect = parcel.readDouble();
    }

    /**
     * Android looks up this field by name when unparcelling, so it must stay public, static, final
     * and called CREATOR. createFromParcel delegates to the protected Parcel constructor, and
     * newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<AirQuality> CREATOR = new Creator<AirQuality>() {
        @Override
        public AirQuality createFromParcel(Parcel in) {
            return new AirQuality(in);
        }

        @Override
        public AirQuality[] newArray(int size) {
            return new AirQuality[size];
        }
    };

    /**
     * Zero means the parcel holds no file descriptors, which matches the fact that only strings
     * and doubles are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public double getAQI() {
        return AQI;
    }

    public double getCO() {
        return CO;
    }

    public double getCO_8hr() {
        return CO_8hr;
    }

    public String getCounty() {
        return County;
    }

    public double getLat() {
        return Lat;
    }

    public double getLon() {
        return Lon;
    }

    public double getNO() {
        return NO;
    }

    public double getNO2() {
        return NO2;
    }

    public double getNOx() {
        return NOx;
    }

    public double getO3() {
        return O3;
    }

    public double getO3_8hr() {
        return O3_8hr;
    }

    public double getPM10() {
        return PM10;
    }

    public double getPM10_AVG() {
        return PM10_AVG;
    }

    public double getPM25() {
        return PM25;
    }

    public double getPM25_AVG() {
        return PM25_AVG;
    }

    public String getPollutant() {
        return Pollutant;
    }

    public String getPublishTime() {
        return PublishTime;
    }

    public double getSO2() {
        return SO2;
    }

    public double getSO2_AVG() {
        return SO2_AVG;
    }

    public String getSiteId() {
        return SiteId;
    }

    public String getSiteName() {
        return SiteName;
    }

    public String getStatus() {
        return Status;
    }

    public double getWindDirect() {
        return WindDirect;
    }

    public double getWindSpeed() {
        return WindSpeed;
    }

    /**
     * Setters store values exactly as given, with no range check, so negative, NaN or null inputs
     * are kept and will be parcelled unchanged.
     */
    public void setAQI(double AQI) {
        this.AQI = AQI;
    }

    public void setCO(double CO) {
        this.CO = CO;
    }

    public void setCO_8hr(double CO_8hr) {
        this.CO_8hr = CO_8hr;
    }

    public void setCounty(String county) {
        County = county;
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public void setLon(double lon) {
        Lon = lon;
    }

    public void setNO(double NO) {
        this.NO = NO;
    }

    public void setNO2(double NO2) {
        this.NO2 = NO2;
    }

    public void setNOx(double NOx) {
        this.NOx = NOx;
    }

    public void setO3(double o3) {
        O3 = o3;
    }

    public void setO3_8hr(double o3_8hr) {
        O3_8hr = o3_8hr;
    }

    public void setPM10(double PM10) {
        this.PM10 = PM10;
    }

    public void setPM10_AVG(double PM10_AVG) {
        this.PM10_AVG = PM10_AVG;
    }

    public void setPM25(double PM25) {
        this.PM25 = PM25;
    }

    public void setPM25_AVG(double PM25_AVG) {
        this.PM25_AVG = PM25_AVG;
    }

    public void setPollutant(String pollutant) {
        Pollutant = pollutant;
    }

    public void setPublishTime(String publishTime) {
        PublishTime = publishTime;
    }

    public void setSO2(double SO2) {
        this.SO2 = SO2;
    }

    public void setSO2_AVG(double SO2_AVG) {
        this.SO2_AVG = SO2_AVG;
    }

    public void setSiteId(String siteId) {
        SiteId = siteId;
    }

    public void setSiteName(String siteName) {
        SiteName = siteName;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setWindDirect(double windDirect) {
        WindDirect = windDirect;
    }

    public void setWindSpeed(double windSpeed) {
        WindSpeed = windSpeed;
    }

    /**
     * flags is not used, and every field is written unconditionally; keep this sequence identical
     * to the reads in the Parcel constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(SiteId);
        dest.writeString(SiteName);
        dest.writeString(County);
        dest.writeDouble(Lon);
        dest.writeDouble(Lat);
        dest.writeDouble(AQI);
        dest.writeString(Pollutant);
        dest.writeString(Status);
        dest.writeDouble(SO2);
        dest.writeDouble(CO);
        dest.writeDouble(CO_8hr);
        dest.writeDouble(O3);
        dest.writeDouble(O3_8hr);
        dest.writeDouble(PM10);
        dest.writeDouble(PM25);
        dest.writeDouble(NO2);
        dest.writeDouble(NOx);
        dest.writeDouble(NO);
        dest.writeDouble(PM25_AVG);
        dest.writeDouble(PM10_AVG);
        dest.writeDouble(SO2_AVG);
        dest.writeString(PublishTime);
        dest.writeDouble(WindSpeed);
        dest.writeDouble(WindDirect);
    }
}
