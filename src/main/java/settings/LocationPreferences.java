/*
 * Stores a location as five separate strings (latitude, longitude, city, street, building) in the
 * default shared preferences, each reading back as an empty string when unset. Each single-field
 * setter commits its own key. getLocation reads all five and builds a LocationEntity, and clear
 * removes all five together. The preferences open lazily on first use.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import location.LocationEntity;

public final class LocationPreferences {
    private final Context context;
    private SharedPreferences prefs;

    LocationPreferences(Context context) {
        this.context = context;
    }

    private SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return prefs;
    }

    public String getBuilding() {
        return getPrefs().getString("location_building", "");
    }

    public String getCity() {
        return getPrefs().getString("location_city", "");
    }

    public String getLatitude() {
        return getPrefs().getString("location_latitude", "");
    }

    /**
     * Performs five separate reads and passes them in the order latitude, longitude, city, street,
     * building; before any save, or after clear, each one is an empty string.
     */
    public LocationEntity getLocation() {
        return new LocationEntity(getLatitude(), getLongitude(), getCity(), getStreet(), getBuilding());
    }

    public String getLongitude() {
        return getPrefs().getString("location_longitude", "");
    }

    public String getStreet() {
        return getPrefs().getString("location_street", "");
    }

    public void setBuilding(String building) {
        getPrefs().edit().putString("location_building", building).commit();
    }

    public void setCity(String city) {
        getPrefs().edit().putString("location_city", city).commit();
    }

    /**
     * Each field commits on its own, so a read that falls between two setter calls can see some
     * fields new and others old.
     */
    public void setLatitude(String latitude) {
        getPrefs().edit().putString("location_latitude", latitude).commit();
    }

    public void setLongitude(String longitude) {
        getPrefs().edit().putString("location_longitude", longitude).commit();
    }

    public void setStreet(String street) {
        getPrefs().edit().putString("location_street", street).commit();
    }

    /**
     * All five removals are queued on one editor and applied by a single commit, leaving every
     * other key in the shared file untouched.
     */
    public void clear() {
        final SharedPreferences.Editor prefs = getPrefs().edit();
        prefs.remove("location_latitude");
        prefs.remove("location_longitude");
        prefs.remove("location_city");
        prefs.remove("location_street");
        prefs.remove("location_building");
        prefs.commit();
    }
}
