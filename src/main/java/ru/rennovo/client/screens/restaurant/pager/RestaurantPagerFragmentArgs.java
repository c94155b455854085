/*
 * Carries the pager screen's single navigation argument, an int cuisineId, between a Bundle and
 * typed access. An instance comes from fromBundle, which reads and checks a Bundle, or from the
 * nested builder, which takes the value in its constructor. Both fill the same string-keyed map,
 * and getCuisineId, toBundle, equals, hashCode and toString all read from that map.
 */
package ru.rennovo.client.screens.restaurant.pager;

import android.os.Bundle;

import java.util.HashMap;

public class RestaurantPagerFragmentArgs implements androidx.navigation.NavArgs {

    /**
     * Values are stored boxed under the argument name, so getCuisineId unboxes the stored Integer
     * back to an int.
     */
    private final HashMap arguments = new HashMap();

    private RestaurantPagerFragmentArgs() {
    }

    private RestaurantPagerFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    public static RestaurantPagerFragmentArgs fromBundle(Bundle bundle) {
        RestaurantPagerFragmentArgs __result = new RestaurantPagerFragmentArgs();
        bundle.setClassLoader(RestaurantPagerFragmentArgs.class.getClassLoader());
        // The key must be present: a missing cuisineId fails with IllegalArgumentException instead
        // of silently becoming 0.
        if (bundle.containsKey("cuisineId")) {
            int cuisineId;
            cuisineId = bundle.getInt("cuisineId");
            __result.arguments.put("cuisineId", cuisineId);
        } else {
            throw new IllegalArgumentException("Required argument \"cuisineId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public int getCuisineId() {
        return (int) arguments.get("cuisineId");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Writes the value back under the same key fromBundle reads, so
        // fromBundle(args.toBundle()) rebuilds an equal instance.
        if (arguments.containsKey("cuisineId")) {
            int cuisineId = (int) arguments.get("cuisineId");
            __result.putInt("cuisineId", cuisineId);
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        RestaurantPagerFragmentArgs that = (RestaurantPagerFragmentArgs) object;
        // Key presence is compared before the values.
        if (arguments.containsKey("cuisineId") != that.arguments.containsKey("cuisineId")) {
            return false;
        }
        if (getCuisineId() != that.getCuisineId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // With cuisineId 7 the hash is 31 * 1 + 7 = 38.
        result = 31 * result + getCuisineId();
        return result;
    }

    @Override
    public String toString() {
        return "RestaurantPagerFragmentArgs{"
                + "cuisineId=" + getCuisineId()
                + "}";
    }

    /**
     * Builds an instance from an explicit cuisineId; build hands the map to the private
     * constructor, which copies it with putAll.
     */
    public static final class RestaurantPagerFragmentArgsBuilder {

        private final HashMap arguments = new HashMap();

        public RestaurantPagerFragmentArgsBuilder(int cuisineId) {
            arguments.put("cuisineId", cuisineId);
        }

        public RestaurantPagerFragmentArgs build() {
            RestaurantPagerFragmentArgs result = new RestaurantPagerFragmentArgs(arguments);
            return result;
        }
    }
}
