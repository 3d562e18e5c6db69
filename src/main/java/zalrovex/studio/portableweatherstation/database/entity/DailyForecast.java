/*
 * Carries one day's forecast for a location as plain strings, filled all at once by an 18-argument
 * constructor and changed afterwards one field at a time through setters. Nothing is parsed or
 * checked, so values that look numeric stay text, and callers must convert them and handle null or
 * empty strings themselves. Unlike AirQuality it is not Parcelable, so it cannot be put into a
 * Bundle as a Parcelable.
 */
package zalrovex.studio.portableweatherstation.database.entity;

public class DailyForecast { // 每日預報
    private String geocode;
    private String type;
    private String date;
    private String rain;
    private String t;
    private String rh;
    private String maxAT;
    private String wxCode;
    private String minT;
    private String uvi;
    private String minAT;
    private String maxT;
    private String td;
    private String maxCI;
    private String minCI;
    private String wd;
    private String ws;
    private String wx;

    /**
     * Every parameter is a String and they are positional, so swapped arguments compile without
     * complaint. For example, passing the maxT value in minT's slot simply stores it as minT. The
     * order follows the field declarations above but differs from HourlyForecast's constructor,
     * where rain comes after t and rh.
     */
    public DailyForecast(String geocode, String type, String date, String rain, String t, String rh,
                         String maxAT, String wxCode, String minT, String uvi, String minAT, String maxT,
                         String td, String maxCI, String minCI, String wd, String ws, String wx) {
        this.geocode = geocode;
        this.type = type;
        this.date = date;
        this.rain = rain;
        this.t = t;
        this.rh = rh;
        this.maxAT = maxAT;
        this.wxCode = wxCode;
        this.minT = minT;
        this.uvi = uvi;
        this.minAT = minAT;
        this.maxT = maxT;
        this.td = td;
        this.maxCI = maxCI;
        this.minCI = minCI;
        this.wd = wd;
        this.ws = ws;
        this.wx = wx;
    }

    /**
     * Getters return the stored reference directly; a null passed to the constructor or a setter
     * comes back as null.
     */
    public String getDate() {
        return date;
    }

    public String getGeocode() {
        return geocode;
    }

    public String getMaxAT() {
        return maxAT;
    }

    public String getMaxCI() {
        return maxCI;
    }

    public String getMaxT() {
        return maxT;
    }

    public String getMinAT() {
        return minAT;
    }

    public String getMinCI() {
        return minCI;
    }

    public String getMinT() {
        return minT;
    }

    public String getRain() {
        return rain;
    }

    public String getRh() {
        return rh;
    }

    public String getT() {
        return t;
    }

    public String getTd() {
        return td;
    }

    public String getType() {
        return type;
    }

    public String getUvi() {
        return uvi;
    }

    public String getWd() {
        return wd;
    }

    public String getWs() {
        return ws;
    }

    public String getWx() {
        return wx;
    }

    public String getWxCode() {
        return wxCode;
    }

    /**
     * Setters replace one field at a time with no validation, so an instance can end up holding a
     * mix of values from different updates.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public void setGeocode(String geocode) {
        this.geocode = geocode;
    }

    public void setMaxAT(String maxAT) {
        this.maxAT = maxAT;
    }

    public void setMaxCI(String maxCI) {
        this.maxCI = maxCI;
    }

    public void setMaxT(String maxT) {
        this.maxT = maxT;
    }

    public void setMinAT(String minAT) {
        this.minAT = minAT;
    }

    public void setMinCI(String minCI) {
        this.minCI = minCI;
    }

    public void setMinT(String minT) {
        this.minT = minT;
    }

    public void setRain(String rain) {
        this.rain = rain;
    }

    public void setRh(String rh) {
        this.rh = rh;
    }

    public void setT(String t) {
        this.t = t;
    }

    public void setTd(String td) {
        this.td = td;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUvi(String uvi) {
        this.uvi = uvi;
    }

    public void setWd(String wd) {
        this.wd = wd;
    }

    public void setWs(String ws) {
        this.ws = ws;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    public void setWxCode(String wxCode) {
        this.wxCode = wxCode;
    }
}
