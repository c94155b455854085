/*
 * Carries two required navigation arguments, an int restaurantId and a boolean isSupplier, in a
 * raw HashMap keyed by their names. Instances come from fromBundle, which reads both keys from a
 * Bundle, or from Builder, which takes both values. toBundle writes them back under the same keys.
 * Both paths store both keys, so the getters' unboxing casts always find a value, and equals,
 * hashCode and toString all read through those getters.
 */
package ru.rennovo.client.screens.restaurant.comments;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CommentsSheetFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private CommentsSheetFragmentArgs() {
    }

    private CommentsSheetFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    public static CommentsSheetFragmentArgs fromBundle(Bundle bundle) {
        CommentsSheetFragmentArgs __result = new CommentsSheetFragmentArgs();
        bundle.setClassLoader(CommentsSheetFragmentArgs.class.getClassLoader());
        // A missing key fails with IllegalArgumentException. A present key is stored boxed, as an
        // Integer here and as a Boolean below.
        if (bundle.containsKey("restaurantId")) {
            int restaurantId;
            restaurantId = bundle.getInt("restaurantId");
            __result.arguments.put("restaurantId", restaurantId);
        } else {
            throw new IllegalArgumentException("Required argument \"restaurantId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("isSupplier")) {
            boolean isSupplier;
            isSupplier = bundle.getBoolean("isSupplier");
            __result.arguments.put("isSupplier", isSupplier);
        } else {
            throw new IllegalArgumentException("Required argument \"isSupplier\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public boolean getIsSupplier() {
        return (boolean) arguments.get("isSupplier");
    }

    public int getRestaurantId() {
        return (int) arguments.get("restaurantId");
    }

    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("restaurantId")) {
            int restaurantId = (int) arguments.get("restaurantId");
            __result.putInt("restaurantId", restaurantId);
        }
        if (arguments.containsKey("isSupplier")) {
            boolean isSupplier = (boolean) arguments.get("isSupplier");
            __result.putBoolean("isSupplier", isSupplier);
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
        CommentsSheetFragmentArgs that = (CommentsSheetFragmentArgs) object;
        // Key presence is compared first. Since every instance holds both keys, this always
        // matches, and the int and boolean values decide equality.
        if (arguments.containsKey("restaurantId") != that.arguments.containsKey("restaurantId")) {
            return false;
        }
        if (getRestaurantId() != that.getRestaurantId()) {
            return false;
        }
        if (arguments.containsKey("isSupplier") != that.arguments.containsKey("isSupplier")) {
            return false;
        }
        if (getIsSupplier() != that.getIsSupplier()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: restaurantId 5 and isSupplier true give 31*1+5 = 36, then 31*36+1 = 1117. Args
        // that are equal share both values and so share this hash.
        result = 31 * result + getRestaurantId();
        result = 31 * result + (getIsSupplier() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CommentsSheetFragmentArgs{"
            + "restaurantId=" + getRestaurantId()
            + ", isSupplier=" + getIsSupplier()
            + "}";
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Both values are required here, matching fromBundle's rule that neither key may be
         * missing.
         */
        public Builder(int restaurantId, boolean isSupplier) {
            this.arguments.put("restaurantId", restaurantId);
            this.arguments.put("isSupplier", isSupplier);
        }

        public CommentsSheetFragmentArgs build() {
            // The private constructor copies the builder's entries with putAll, so each build
            // returns a separate args object.
            CommentsSheetFragmentArgs result = new CommentsSheetFragmentArgs(arguments);
            return result;
        }
    }
}
