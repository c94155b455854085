/*
 * Moves the map screen's single required argument, a NearRestaurantsMapData stored under the key
 * nearRestaurantsMapData, to and from a navigation Bundle. fromBundle reads and validates it, and
 * the builder sets it directly. toBundle writes it back as Parcelable or Serializable, depending
 * on the data class. Values sit in an untyped HashMap keyed by argument name, and equals, hashCode
 * and toString read them through the getter.
 */
package ru.rennovo.client.screens.near.map;

import androidx.navigation.NavArgs;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

public class NearRestaurantsMapFragmentArgs implements NavArgs {
    /**
     * A key may map to null, which is distinct from the key being absent.
     */
    private final HashMap arguments = new HashMap();

    private NearRestaurantsMapFragmentArgs() {
    }

    private NearRestaurantsMapFragmentArgs(HashMap arguments) {
        // Copies the builder's map, so later builder changes do not reach this instance.
        this.arguments.putAll(arguments);
    }

    @SuppressWarnings("unchecked")
    public static NearRestaurantsMapFragmentArgs fromBundle(Bundle bundle) {
        NearRestaurantsMapFragmentArgs __result = new NearRestaurantsMapFragmentArgs();
        // The class loader is set before reading so the bundle can unmarshal the app's own data
        // class.
        bundle.setClassLoader(NearRestaurantsMapFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("nearRestaurantsMapData")) {
            // The test is on the class, not the value, so every call gets the same answer.
            if (Parcelable.class.isAssignableFrom(NearRestaurantsMapData.class)
                    || Serializable.class.isAssignableFrom(NearRestaurantsMapData.class)) {
                // A key that is present but holds null yields args whose getter returns null.
                NearRestaurantsMapData nearRestaurantsMapData =
                        (NearRestaurantsMapData) bundle.get("nearRestaurantsMapData");
                __result.arguments.put("nearRestaurantsMapData", nearRestaurantsMapData);
            } else {
                throw new UnsupportedOperationException(NearRestaurantsMapData.class.getName() +
                        " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // The argument has no default, so a bundle without the key is rejected.
            throw new IllegalArgumentException("Required argument \"nearRestaurantsMapData\" " +
                    "is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public NearRestaurantsMapData getNearRestaurantsMapData() {
        // Returns null both when the key is absent and when it holds null.
        return (NearRestaurantsMapData) arguments.get("nearRestaurantsMapData");
    }

    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Instances from fromBundle or the builder always contain the key, so the bundle normally
        // receives it.
        if (arguments.containsKey("nearRestaurantsMapData")) {
            NearRestaurantsMapData nearRestaurantsMapData =
                    (NearRestaurantsMapData) arguments.get("nearRestaurantsMapData");
            // A null value takes the Parcelable branch, so the key is still written and holds
            // null.
            if (Parcelable.class.isAssignableFrom(NearRestaurantsMapData.class) ||
                    nearRestaurantsMapData == null) {
                __result.putParcelable("nearRestaurantsMapData",
                        (Parcelable) Parcelable.class.cast(nearRestaurantsMapData));
            } else if (Serializable.class.isAssignableFrom(NearRestaurantsMapData.class)) {
                __result.putSerializable("nearRestaurantsMapData",
                        (Serializable) Serializable.class.cast(nearRestaurantsMapData));
            } else {
                throw new UnsupportedOperationException(NearRestaurantsMapData.class.getName() +
                        " must implement Parcelable or Serializable or must be an Enum.");
            }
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
        NearRestaurantsMapFragmentArgs that = (NearRestaurantsMapFragmentArgs) object;
        // Key presence is compared before the value itself.
        if (arguments.containsKey("nearRestaurantsMapData")
                != that.arguments.containsKey("nearRestaurantsMapData")) {
            return false;
        }
        if (getNearRestaurantsMapData() != null ?
                !getNearRestaurantsMapData().equals(that.getNearRestaurantsMapData())
                : that.getNearRestaurantsMapData() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: with null data, the result is 31 * 1 + 0 = 31; otherwise it is 31 plus the
        // data's hash.
        result = 31 * result + (getNearRestaurantsMapData() != null ?
                getNearRestaurantsMapData().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "NearRestaurantsMapFragmentArgs{"
                + "nearRestaurantsMapData=" + getNearRestaurantsMapData()
                + "}";
    }

    public static final class NearRestaurantsMapFragmentArgsBuilder {
        private final HashMap arguments = new HashMap();

        /**
         * The required value must be passed here; a null is still accepted and stored.
         */
        public NearRestaurantsMapFragmentArgsBuilder(
                NearRestaurantsMapData nearRestaurantsMapData) {
            arguments.put("nearRestaurantsMapData", nearRestaurantsMapData);
        }

        public NearRestaurantsMapFragmentArgs build() {
            // Each build creates a fresh args object that copies the current map.
            NearRestaurantsMapFragmentArgs result = new NearRestaurantsMapFragmentArgs(arguments);
            return result;
        }
    }
}
