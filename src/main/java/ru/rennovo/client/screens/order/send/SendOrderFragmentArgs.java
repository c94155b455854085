/*
 * Carries the send-order screen's navigation arguments: a required Restaurant, an optional
 * formattedDate string, two required flags, isSupplier and takeaway, and two required ints,
 * restaurantOrSupplierId and actionId. Values live boxed in a private map keyed by argument name.
 * Instances come only from fromBundle, which validates a Bundle key by key, or from Builder, which
 * takes the required values up front. toBundle turns an instance back into a Bundle. The getters
 * cast and unbox map entries, and equals, hashCode and toString are built on them.
 */
package ru.rennovo.client.screens.order.send;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.rennovo.client.model.dto.restaurant.Restaurant;

public class SendOrderFragmentArgs implements NavArgs {

    /**
     * Raw map from argument name to value; every getter casts what it reads, and the unboxing
     * getters need their key present.
     */
    private final HashMap arguments = new HashMap();

    private SendOrderFragmentArgs() {
    }

    private SendOrderFragmentArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static SendOrderFragmentArgs fromBundle(@NonNull Bundle bundle) {
        SendOrderFragmentArgs sendOrderFragmentArgs = new SendOrderFragmentArgs();
        // Sets this class's loader on the bundle before the Restaurant value is unparcelled from
        // it.
        bundle.setClassLoader(SendOrderFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("restaurant")) {
            // The type check runs before the value is read. If Restaurant implemented neither
            // Parcelable nor Serializable, every bundle holding the key would be rejected.
            if (!Parcelable.class.isAssignableFrom(Restaurant.class) && !Serializable.class.isAssignableFrom(Restaurant.class)) {
                throw new UnsupportedOperationException(Restaurant.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // A key that is present but mapped to null is refused, so getRestaurant never returns
            // null for an instance read from a bundle.
            Restaurant restaurant = (Restaurant) bundle.get("restaurant");
            if (restaurant == null) {
                throw new IllegalArgumentException("Argument \"restaurant\" is marked as non-null but was passed a null value.");
            }
            sendOrderFragmentArgs.arguments.put("restaurant", restaurant);
            // formattedDate is optional: when it is absent, the key is still stored, with a null
            // value.
            if (bundle.containsKey("formattedDate")) {
                sendOrderFragmentArgs.arguments.put("formattedDate", bundle.getString("formattedDate"));
            } else {
                sendOrderFragmentArgs.arguments.put("formattedDate", null);
            }
            // The remaining required keys are checked in this order, and the first missing one is
            // named. A bundle with restaurant and isSupplier but neither takeaway nor actionId
            // fails on takeaway.
            if (bundle.containsKey("isSupplier")) {
                sendOrderFragmentArgs.arguments.put("isSupplier", Boolean.valueOf(bundle.getBoolean("isSupplier")));
                if (bundle.containsKey("takeaway")) {
                    sendOrderFragmentArgs.arguments.put("takeaway", Boolean.valueOf(bundle.getBoolean("takeaway")));
                    if (bundle.containsKey("restaurantOrSupplierId")) {
                        sendOrderFragmentArgs.arguments.put("restaurantOrSupplierId", Integer.valueOf(bundle.getInt("restaurantOrSupplierId")));
                        if (bundle.containsKey("actionId")) {
                            sendOrderFragmentArgs.arguments.put("actionId", Integer.valueOf(bundle.getInt("actionId")));
                            return sendOrderFragmentArgs;
                        }
                        throw new IllegalArgumentException("Required argument \"actionId\" is missing and does not have an android:defaultValue");
                    }
                    throw new IllegalArgumentException("Required argument \"restaurantOrSupplierId\" is missing and does not have an android:defaultValue");
                }
                throw new IllegalArgumentException("Required argument \"takeaway\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Required argument \"isSupplier\" is missing and does not have an android:defaultValue");
        }
        throw new IllegalArgumentException("Required argument \"restaurant\" is missing and does not have an android:defaultValue");
    }

    public int getActionId() {
        return (Integer) this.arguments.get("actionId");
    }

    @SuppressWarnings("unused")
    @Nullable
    public String getFormattedDate() {
        return (String) this.arguments.get("formattedDate");
    }

    public boolean isSupplier() {
        return (Boolean) this.arguments.get("isSupplier");
    }

    @NonNull
    public Restaurant getRestaurant() {
        // Non-null for instances from either creation path, since both reject a null restaurant.
        return (Restaurant) this.arguments.get("restaurant");
    }

    public int getRestaurantOrSupplierId() {
        return (Integer) this.arguments.get("restaurantOrSupplierId");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SendOrderFragmentArgs sendOrderFragmentArgs = (SendOrderFragmentArgs) obj;
        if (this.arguments.containsKey("restaurant") != sendOrderFragmentArgs.arguments.containsKey("restaurant")) {
            return false;
        }
        if (getRestaurant() != null ? !getRestaurant().equals(sendOrderFragmentArgs.getRestaurant()) : sendOrderFragmentArgs.getRestaurant() != null) {
            return false;
        }
        if (this.arguments.containsKey("formattedDate") != sendOrderFragmentArgs.arguments.containsKey("formattedDate")) {
            return false;
        }
        if (getFormattedDate() != null ? !getFormattedDate().equals(sendOrderFragmentArgs.getFormattedDate()) : sendOrderFragmentArgs.getFormattedDate() != null) {
            return false;
        }
        // The four primitive arguments are compared the same way as restaurant and formattedDate
        // above: key presence first, then the unboxed value.
        if (this.arguments.containsKey("isSupplier") != sendOrderFragmentArgs.arguments.containsKey("isSupplier") || isSupplier() != sendOrderFragmentArgs.isSupplier() || this.arguments.containsKey("takeaway") != sendOrderFragmentArgs.arguments.containsKey("takeaway") || isTakeaway() != sendOrderFragmentArgs.isTakeaway() || this.arguments.containsKey("restaurantOrSupplierId") != sendOrderFragmentArgs.arguments.containsKey("restaurantOrSupplierId") || getRestaurantOrSupplierId() != sendOrderFragmentArgs.getRestaurantOrSupplierId() || this.arguments.containsKey("actionId") != sendOrderFragmentArgs.arguments.containsKey("actionId") || getActionId() != sendOrderFragmentArgs.getActionId()) {
            return false;
        }
        return true;
    }

    public boolean isTakeaway() {
        return (Boolean) this.arguments.get("takeaway");
    }

    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("restaurant")) {
            Restaurant restaurant = (Restaurant) this.arguments.get("restaurant");
            // A null value also takes this branch, since Class.cast passes null through.
            if (Parcelable.class.isAssignableFrom(Restaurant.class) || restaurant == null) {
                bundle.putParcelable("restaurant", (Parcelable) Parcelable.class.cast(restaurant));
            } else if (Serializable.class.isAssignableFrom(Restaurant.class)) {
                bundle.putSerializable("restaurant", (Serializable) Serializable.class.cast(restaurant));
            } else {
                throw new UnsupportedOperationException(Restaurant.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("formattedDate")) {
            bundle.putString("formattedDate", (String) this.arguments.get("formattedDate"));
        } else {
            // formattedDate is always written, as null when absent, so a bundle made here carries
            // the key back into fromBundle.
            bundle.putString("formattedDate", null);
        }
        if (this.arguments.containsKey("isSupplier")) {
            bundle.putBoolean("isSupplier", (Boolean) this.arguments.get("isSupplier"));
        }
        if (this.arguments.containsKey("takeaway")) {
            bundle.putBoolean("takeaway", (Boolean) this.arguments.get("takeaway"));
        }
        if (this.arguments.containsKey("restaurantOrSupplierId")) {
            bundle.putInt("restaurantOrSupplierId", (Integer) this.arguments.get("restaurantOrSupplierId"));
        }
        if (this.arguments.containsKey("actionId")) {
            bundle.putInt("actionId", (Integer) this.arguments.get("actionId"));
        }
        return bundle;
    }

    @Override
    public int hashCode() {
        // Each term is folded in as result * 31 + term in int arithmetic, which wraps on overflow.
        // Example: restaurant hash 2, no formattedDate, isSupplier true, takeaway false,
        // restaurantOrSupplierId 10 and actionId 3 give 33 * 31 = 1023, then 31714, 983134,
        // 30477164 and finally 944792087.
        return ((((((getRestaurant() != null ? getRestaurant().hashCode() : 0) + 31) * 31
                + (getFormattedDate() != null ? getFormattedDate().hashCode() : 0)) * 31
                + (isSupplier() ? 1 : 0)) * 31
                + (isTakeaway() ? 1 : 0)) * 31
                + getRestaurantOrSupplierId()) * 31
                + getActionId();
    }

    @Override
    public String toString() {
        return "SendOrderFragmentArgs{restaurant=" + getRestaurant() + ", formattedDate=" + getFormattedDate() + ", isSupplier=" + isSupplier() + ", takeaway=" + isTakeaway() + ", restaurantOrSupplierId=" + getRestaurantOrSupplierId() + ", actionId=" + getActionId() + "}";
    }

    @SuppressWarnings("unused")
    public static final class Builder {
        private final HashMap arguments;

        public Builder(@NonNull Restaurant restaurant, boolean z, boolean z2, int i, int i2) {
            this.arguments = new HashMap();
            if (restaurant != null) {
                this.arguments.put("restaurant", restaurant);
                this.arguments.put("isSupplier", Boolean.valueOf(z));
                this.arguments.put("takeaway", Boolean.valueOf(z2));
                this.arguments.put("restaurantOrSupplierId", Integer.valueOf(i));
                this.arguments.put("actionId", Integer.valueOf(i2));
                return;
            }
            throw new IllegalArgumentException("Argument \"restaurant\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public SendOrderFragmentArgs build() {
            // formattedDate is in the map only if setFormattedDate was called; otherwise
            // getFormattedDate returns null.
            return new SendOrderFragmentArgs(this.arguments);
        }

        @NonNull
        public Builder setFormattedDate(@Nullable String str) {
            this.arguments.put("formattedDate", str);
            return this;
        }
    }
}
