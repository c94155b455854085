/*
 * Carries the nine navigation arguments of the restaurant menu search screen. They are a
 * Restaurant object, restaurant, group-order and supplier-order ids, supplier, takeaway and
 * own-group-order flags, a formatted date string and an order date as a long. fromBundle reads and
 * checks a Bundle, the nested builder takes every value in its constructor, and both fill one
 * string-keyed map. The getters, toBundle, equals, hashCode and toString all read that map, so a
 * key name changed in one place must change in all of them.
 */
package ru.rennovo.client.screens.restaurant.search;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import ru.rennovo.client.model.dto.restaurant.Restaurant;

public class RestaurantMenuSearchFragmentArgs implements androidx.navigation.NavArgs {

    /**
     * Holds boxed values by argument name. fromBundle and the builder both set all nine keys, so
     * the getters' unboxing casts always find a value.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public static RestaurantMenuSearchFragmentArgs fromBundle(Bundle bundle) {
        RestaurantMenuSearchFragmentArgs __result = new RestaurantMenuSearchFragmentArgs();
        // Sets the class loader before any read so that the Restaurant object stored in the Bundle
        // can be rebuilt with this app's classes.
        bundle.setClassLoader(RestaurantMenuSearchFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("restaurant")) {
            Restaurant restaurant;
            // The check runs against the Restaurant type itself, not the stored value; bundle.get
            // then returns the object whether it was put as a Parcelable or a Serializable.
            if (Parcelable.class.isAssignableFrom(Restaurant.class) || Serializable.class.isAssignableFrom(Restaurant.class)) {
                restaurant = (Restaurant) bundle.get("restaurant");
            } else {
                throw new UnsupportedOperationException(Restaurant.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // A present key that holds null is rejected just like a missing key, so instances
            // built here never hold a null restaurant.
            if (restaurant == null) {
                throw new IllegalArgumentException("Argument \"restaurant\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("restaurant", restaurant);
        } else {
            throw new IllegalArgumentException("Required argument \"restaurant\" is missing and does not have an android:defaultValue");
        }
        // The remaining eight keys follow one pattern: each must be present, or
        // IllegalArgumentException names the missing argument.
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
        if (bundle.containsKey("takeaway")) {
            boolean takeaway;
            takeaway = bundle.getBoolean("takeaway");
            __result.arguments.put("takeaway", takeaway);
        } else {
            throw new IllegalArgumentException("Required argument \"takeaway\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("groupOrderId")) {
            int groupOrderId;
            groupOrderId = bundle.getInt("groupOrderId");
            __result.arguments.put("groupOrderId", groupOrderId);
        } else {
            throw new IllegalArgumentException("Required argument \"groupOrderId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("formattedDate")) {
            String formattedDate;
            // Unlike restaurant, a null formattedDate is accepted and stored, so getFormattedDate
            // can return null.
            formattedDate = bundle.getString("formattedDate");
            __result.arguments.put("formattedDate", formattedDate);
        } else {
            throw new IllegalArgumentException("Required argument \"formattedDate\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("orderDate")) {
            long orderDate;
            // Stored as a boxed Long, which getOrderDate and hashCode unbox back to a long.
            orderDate = bundle.getLong("orderDate");
            __result.arguments.put("orderDate", orderDate);
        } else {
            throw new IllegalArgumentException("Required argument \"orderDate\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("isMyGroupOrder")) {
            boolean isMyGroupOrder;
            isMyGroupOrder = bundle.getBoolean("isMyGroupOrder");
            __result.arguments.put("isMyGroupOrder", isMyGroupOrder);
        } else {
            throw new IllegalArgumentException("Required argument \"isMyGroupOrder\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("supplierOrderId")) {
            int supplierOrderId;
            supplierOrderId = bundle.getInt("supplierOrderId");
            __result.arguments.put("supplierOrderId", supplierOrderId);
        } else {
            throw new IllegalArgumentException("Required argument \"supplierOrderId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public String getFormattedDate() {
        return (String) arguments.get("formattedDate");
    }

    public int getGroupOrderId() {
        return (int) arguments.get("groupOrderId");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("restaurant")) {
            Restaurant restaurant = (Restaurant) arguments.get("restaurant");
            // Parcelable wins when Restaurant implements both interfaces. A null restaurant also
            // takes this branch and is stored as a null Parcelable.
            if (Parcelable.class.isAssignableFrom(Restaurant.class) || restaurant == null) {
                __result.putParcelable("restaurant", (Parcelable) Parcelable.class.cast(restaurant));
            } else if (Serializable.class.isAssignableFrom(Restaurant.class)) {
                __result.putSerializable("restaurant", (Serializable) Serializable.class.cast(restaurant));
            } else {
                throw new UnsupportedOperationException(Restaurant.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("restaurantId")) {
            int restaurantId = (int) arguments.get("restaurantId");
            __result.putInt("restaurantId", restaurantId);
        }
        if (arguments.containsKey("isSupplier")) {
            boolean isSupplier = (boolean) arguments.get("isSupplier");
            __result.putBoolean("isSupplier", isSupplier);
        }
        if (arguments.containsKey("takeaway")) {
            boolean takeaway = (boolean) arguments.get("takeaway");
            __result.putBoolean("takeaway", takeaway);
        }
        if (arguments.containsKey("groupOrderId")) {
            int groupOrderId = (int) arguments.get("groupOrderId");
            __result.putInt("groupOrderId", groupOrderId);
        }
        if (arguments.containsKey("formattedDate")) {
            // A null formattedDate is written as a null string under its key.
            String formattedDate = (String) arguments.get("formattedDate");
            __result.putString("formattedDate", formattedDate);
        }
        if (arguments.containsKey("orderDate")) {
            // Unboxes the Long stored by fromBundle or the builder; putLong keeps the full 64
            // bits.
            long orderDate = (long) arguments.get("orderDate");
            __result.putLong("orderDate", orderDate);
        }
        if (arguments.containsKey("isMyGroupOrder")) {
            boolean isMyGroupOrder = (boolean) arguments.get("isMyGroupOrder");
            __result.putBoolean("isMyGroupOrder", isMyGroupOrder);
        }
        if (arguments.containsKey("supplierOrderId")) {
            int supplierOrderId = (int) arguments.get("supplierOrderId");
            __result.putInt("supplierOrderId", supplierOrderId);
        }
        return __result;
    }

    public boolean isMyGroupOrder() {
        return (boolean) arguments.get("isMyGroupOrder");
    }

    public boolean isSupplier() {
        return (boolean) arguments.get("isSupplier");
    }

    public long getOrderDate() {
        return (long) arguments.get("orderDate");
    }

    private RestaurantMenuSearchFragmentArgs() {
    }

    private RestaurantMenuSearchFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    /**
     * Compares the arguments one by one in declaration order, checking key presence before the
     * value. Object fields use null-safe equals; primitives use ==.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        RestaurantMenuSearchFragmentArgs that = (RestaurantMenuSearchFragmentArgs) object;
        if (arguments.containsKey("restaurant") != that.arguments.containsKey("restaurant")) {
            return false;
        }
        // Two null restaurants count as equal; one null and one non-null do not.
        if (getRestaurant() != null ? !getRestaurant().equals(that.getRestaurant()) : that.getRestaurant() != null) {
            return false;
        }
        if (arguments.containsKey("restaurantId") != that.arguments.containsKey("restaurantId")) {
            return false;
        }
        if (getRestaurantId() != that.getRestaurantId()) {
            return false;
        }
        if (arguments.containsKey("isSupplier") != that.arguments.containsKey("isSupplier")) {
            return false;
        }
        if (isSupplier() != that.isSupplier()) {
            return false;
        }
        if (arguments.containsKey("takeaway") != that.arguments.containsKey("takeaway")) {
            return false;
        }
        if (isTakeaway() != that.isTakeaway()) {
            return false;
        }
        if (arguments.containsKey("groupOrderId") != that.arguments.containsKey("groupOrderId")) {
            return false;
        }
        if (getGroupOrderId() != that.getGroupOrderId()) {
            return false;
        }
        if (arguments.containsKey("formattedDate") != that.arguments.containsKey("formattedDate")) {
            return false;
        }
        // Same null-safe comparison for the date string, which, unlike restaurant, can really be
        // null.
        if (getFormattedDate() != null ? !getFormattedDate().equals(that.getFormattedDate()) : that.getFormattedDate() != null) {
            return false;
        }
        if (arguments.containsKey("orderDate") != that.arguments.containsKey("orderDate")) {
            return false;
        }
        if (getOrderDate() != that.getOrderDate()) {
            return false;
        }
        if (arguments.containsKey("isMyGroupOrder") != that.arguments.containsKey("isMyGroupOrder")) {
            return false;
        }
        if (isMyGroupOrder() != that.isMyGroupOrder()) {
            return false;
        }
        if (arguments.containsKey("supplierOrderId") != that.arguments.containsKey("supplierOrderId")) {
            return false;
        }
        if (getSupplierOrderId() != that.getSupplierOrderId()) {
            return false;
        }
        return true;
    }

    public Restaurant getRestaurant() {
        return (Restaurant) arguments.get("restaurant");
    }

    public int getRestaurantId() {
        return (int) arguments.get("restaurantId");
    }

    public int getSupplierOrderId() {
        return (int) arguments.get("supplierOrderId");
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Folds each argument in with the multiplier 31, in the same order equals checks them, so
        // equal instances hash equally. A null object field adds 0, and a true flag adds 1.
        result = 31 * result + (getRestaurant() != null ? getRestaurant().hashCode() : 0);
        result = 31 * result + getRestaurantId();
        result = 31 * result + (isSupplier() ? 1 : 0);
        result = 31 * result + (isTakeaway() ? 1 : 0);
        result = 31 * result + getGroupOrderId();
        result = 31 * result + (getFormattedDate() != null ? getFormattedDate().hashCode() : 0);
        // Mixes the high and low halves of the long. For orderDate 4294967297 (2^32 + 1), the high
        // half is 1, 4294967297 ^ 1 = 4294967296, and the int cast of that is 0.
        result = 31 * result + (int) (getOrderDate() ^ (getOrderDate() >>> 32));
        result = 31 * result + (isMyGroupOrder() ? 1 : 0);
        result = 31 * result + getSupplierOrderId();
        return result;
    }

    public boolean isTakeaway() {
        return (boolean) arguments.get("takeaway");
    }

    /**
     * Prints all nine arguments; a null formattedDate appears as null.
     */
    @Override
    public String toString() {
        return "RestaurantMenuSearchFragmentArgs{"
                + "restaurant=" + getRestaurant()
                + ", restaurantId=" + getRestaurantId()
                + ", isSupplier=" + isSupplier()
                + ", takeaway=" + isTakeaway()
                + ", groupOrderId=" + getGroupOrderId()
                + ", formattedDate=" + getFormattedDate()
                + ", orderDate=" + getOrderDate()
                + ", isMyGroupOrder=" + isMyGroupOrder()
                + ", supplierOrderId=" + getSupplierOrderId()
                + "}";
    }

    /**
     * Takes every argument at once in its constructor and has no setters, so each built instance
     * holds all nine keys.
     */
    public static final class RestaurantMenuSearchFragmentArgsBuilder {

        private final HashMap arguments = new HashMap();

        public RestaurantMenuSearchFragmentArgsBuilder(Restaurant restaurant, int restaurantId, boolean isSupplier, boolean takeaway, int groupOrderId, String formattedDate, long orderDate, boolean isMyGroupOrder, int supplierOrderId) {
            // Only restaurant is checked for null here; formattedDate may be null, matching
            // fromBundle.
            if (restaurant == null) {
                throw new IllegalArgumentException("Argument \"restaurant\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("restaurant", restaurant);
            this.arguments.put("restaurantId", restaurantId);
            this.arguments.put("isSupplier", isSupplier);
            this.arguments.put("takeaway", takeaway);
            this.arguments.put("groupOrderId", groupOrderId);
            this.arguments.put("formattedDate", formattedDate);
            this.arguments.put("orderDate", orderDate);
            this.arguments.put("isMyGroupOrder", isMyGroupOrder);
            this.arguments.put("supplierOrderId", supplierOrderId);
        }

        /**
         * The private constructor copies the builder's map with putAll, so each call to build gets
         * its own map.
         */
        public RestaurantMenuSearchFragmentArgs build() {
            RestaurantMenuSearchFragmentArgs result = new RestaurantMenuSearchFragmentArgs(arguments);
            return result;
        }
    }
}
