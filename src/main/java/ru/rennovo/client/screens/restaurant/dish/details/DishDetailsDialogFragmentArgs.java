/*
 * Carries one required, non-null navigation argument, dishData of type DishData, in a raw HashMap.
 * fromBundle reads it from a Bundle and Builder takes it directly, and both reject a missing or
 * null value. toBundle writes it back as a Parcelable or a Serializable, depending on which
 * interface DishData implements. equals and hashCode compare and hash the value using DishData's
 * own equals and hashCode.
 */
package ru.rennovo.client.screens.restaurant.dish.details;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.rennovo.client.screens.restaurant.dish.details.etc.DishData;

public class DishDetailsDialogFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private DishDetailsDialogFragmentArgs() {
    }

    private DishDetailsDialogFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    public static DishDetailsDialogFragmentArgs fromBundle(Bundle bundle) {
        DishDetailsDialogFragmentArgs __result = new DishDetailsDialogFragmentArgs();
        // The class loader is set first because bundle.get must rebuild a DishData object, and
        // that needs a loader that can see the app's classes.
        bundle.setClassLoader(DishDetailsDialogFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("dishData")) {
            // The check is made at run time on the DishData class, not on the value. If DishData
            // is neither Parcelable nor Serializable, reading fails with
            // UnsupportedOperationException even though the key is present.
            if (Parcelable.class.isAssignableFrom(DishData.class) || Serializable.class.isAssignableFrom(DishData.class)) {
                DishData dishData;
                dishData = (DishData) bundle.get("dishData");
                // A key that is present with a null value is rejected apart from a missing key,
                // and each case throws IllegalArgumentException.
                if (dishData == null) {
                    throw new IllegalArgumentException("Argument \"dishData\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("dishData", dishData);
            } else {
                throw new UnsupportedOperationException(DishData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"dishData\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public DishData getDishData() {
        return (DishData) arguments.get("dishData");
    }

    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("dishData")) {
            DishData dishData = (DishData) arguments.get("dishData");
            // Parcelable is tried first, so a DishData that implements both interfaces is always
            // written with putParcelable.
            if (Parcelable.class.isAssignableFrom(DishData.class) || dishData == null) {
                __result.putParcelable("dishData", (Parcelable) Parcelable.class.cast(dishData));
            } else if (Serializable.class.isAssignableFrom(DishData.class)) {
                __result.putSerializable("dishData", (Serializable) Serializable.class.cast(dishData));
            } else {
                throw new UnsupportedOperationException(DishData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
        DishDetailsDialogFragmentArgs that = (DishDetailsDialogFragmentArgs) object;
        if (arguments.containsKey("dishData") != that.arguments.containsKey("dishData")) {
            return false;
        }
        if (getDishData() != null ? !getDishData().equals(that.getDishData()) : that.getDishData() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: a DishData whose hashCode is 7 gives 31*1+7 = 38.
        result = 31 * result + (getDishData() != null ? getDishData().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DishDetailsDialogFragmentArgs{"
            + "dishData=" + getDishData()
            + "}";
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(DishData dishData) {
            // Rejecting null here matches fromBundle, so no instance holds a null dishData.
            if (dishData == null) {
                throw new IllegalArgumentException("Argument \"dishData\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("dishData", dishData);
        }

        public DishDetailsDialogFragmentArgs build() {
            DishDetailsDialogFragmentArgs result = new DishDetailsDialogFragmentArgs(arguments);
            return result;
        }
    }
}
