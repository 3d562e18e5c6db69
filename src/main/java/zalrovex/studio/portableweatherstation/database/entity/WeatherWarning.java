/*
 * Holds one weather warning's city name, sn value, description and time text, with no parsing or
 * validation.
 */
package zalrovex.studio.portableweatherstation.database.entity;

public class WeatherWarning {
    private String CityName;
    private int sn;
    private String Description;
    private String Time;

    /**
     * The empty constructor leaves the strings null and sn at 0 until setters run; the
     * four-argument constructor sets every field at once.
     */
    public WeatherWarning() {
    }

    public WeatherWarning(String cityName, int sn, String description, String time) {
        CityName = cityName;
        this.sn = sn;
        Description = description;
        Time = time;
    }

    public String getCityName() {
        return CityName;
    }

    public String getDescription() {
        return Description;
    }

    public int getSn() {
        return sn;
    }

    public String getTime() {
        return Time;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public void setTime(String time) {
        Time = time;
    }
}
