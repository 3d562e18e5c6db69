/*
 * Holds one hourly forecast entry for a location as thirteen strings, supplied through the
 * constructor and adjustable through setters. Like DailyForecast, it stores text only, performs no
 * parsing or validation, and is not Parcelable.
 */
package zalrovex.studio.portableweatherstation.database.entity;

public class HourlyForecast { // 小時預報
    private String geocode;
    private String type;
    private String date;
    private String wxCode;
    private String at;
    private String t;
    private String rh;
    private String rain;
    private String wx;
    private String ci;
    private String wd;
    private String ws;
    private String td;

    /**
     * Arguments are positional Strings in the order geocode, type, date, wxCode, then the rest.
     * This differs from DailyForecast's constructor, so code shared between the two must not reuse
     * one argument list; a swap such as t and rh compiles silently.
     */
    public HourlyForecast(String geocode, String type, String date, String wxCode, String at, String t,
                          String rh, String rain, String wx, String ci, String wd, String ws, String td) {
        this.geocode = geocode;
        this.type = type;
        this.date = date;
        this.wxCode = wxCode;
        this.at = at;
        this.t = t;
        this.rh = rh;
        this.rain = rain;
        this.wx = wx;
        this.ci = ci;
        this.wd = wd;
        this.ws = ws;
        this.td = td;
    }

    /**
     * Getters hand back the stored strings unchanged, including null when none was supplied.
     */
    public String getAt() {
        return at;
    }

    public String getCi() {
        return ci;
    }

    public String getDate() {
        return date;
    }

    public String getGeocode() {
        return geocode;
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
     * Each setter overwrites a single field without checks and leaves the others untouched.
     */
    public void setAt(String at) {
        this.at = at;
    }

    public void setCi(String ci) {
        this.ci = ci;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setGeocode(String geocode) {
        this.geocode = geocode;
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
