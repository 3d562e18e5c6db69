/*
 * Pairs a map coordinate with the city, town and village names of that place. Each setter returns
 * the same instance, so updates chain, as in place.setCity(a).setTown(b).
 */
package zalrovex.studio.portableweatherstation.models;

import com.google.android.gms.maps.model.LatLng;

public class PlaceLocation {
    private LatLng Location;
    private String City;
    private String Town;
    private String Village;

    /**
     * All four values are stored as given, with no null or format checks.
     */
    public PlaceLocation(LatLng location, String city, String town, String village) {
        Location = location;
        City = city;
        Town = town;
        Village = village;
    }

    public String getCity() {
        return City;
    }

    public LatLng getLocation() {
        return Location;
    }

    public String getTown() {
        return Town;
    }

    public String getVillage() {
        return Village;
    }

    public PlaceLocation setCity(String city) {
        City = city;
        return this;
    }

    public PlaceLocation setLocation(LatLng location) {
        Location = location;
        return this;
    }

    public PlaceLocation setTown(String town) {
        Town = town;
        return this;
    }

    public PlaceLocation setVillage(String village) {
        Village = village;
        return this;
    }
}
