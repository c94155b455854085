/*
 * Carries ten optional navigation arguments between a Bundle and typed getters, and each has a
 * default. The int ids and orderDate default to zero, the two flags to false, restaurant to null,
 * and formattedDate and orderHash to the empty string. fromBundle fills every key, using the
 * default when the Bundle lacks one, and rejects a formattedDate or orderHash that is present but
 * null. The Builder starts empty and records only what is set. toBundle writes all ten keys and
 * falls back to the same defaults, so a sparse Builder still produces a complete bundle.
 */
package ru.rennovo.client.screens.restaurant.menu;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import ru.rennovo.client.model.dto.restaurant.Restaurant;

public class RestaurantMenuFragmentArgs implements androidx.navigation.NavArgs {
  /**
   * Holds boxed values keyed by argument name. After fromBundle every key is present, but after
   * Builder.build only the keys that were set are present. For absent keys the number and flag
   * getters return their defaults, while the String and Restaurant getters return null.
   */
  private final HashMap arguments = new HashMap();

  private RestaurantMenuFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private RestaurantMenuFragmentArgs(HashMap argumentsMap) {
    // Copies the Builder's entries, so later setter calls on the same Builder do not change an
    // instance that is already built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static RestaurantMenuFragmentArgs fromBundle(Bundle bundle) {
    RestaurantMenuFragmentArgs __result = new RestaurantMenuFragmentArgs();
    // Gives the Bundle this class's loader so that a Restaurant stored in it as a Parcelable or
    // Serializable can be unmarshalled.
    bundle.setClassLoader(RestaurantMenuFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("groupOrderId")) {
      int groupOrderId;
      groupOrderId = bundle.getInt("groupOrderId");
      __result.arguments.put("groupOrderId", groupOrderId);
    } else {
      // An absent key stores the default 0 instead of failing, so after fromBundle every key
      // exists in the map.
      __result.arguments.put("groupOrderId", 0);
    }
    if (bundle.containsKey("orderDate")) {
      long orderDate;
      orderDate = bundle.getLong("orderDate");
      __result.arguments.put("orderDate", orderDate);
    } else {
      __result.arguments.put("orderDate", 0L);
    }
    if (bundle.containsKey("restaurant")) {
      Restaurant restaurant;
      // Checks the Restaurant class, not the stored value. A key holding null passes the check,
      // and the argument is stored as null.
      if (Parcelable.class.isAssignableFrom(Restaurant.class) || Serializable.class.isAssignableFrom(Restaurant.class)) {
        restaurant = (Restaurant) bundle.get("restaurant");
      } else {
        throw new UnsupportedOperationException(Restaurant.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("restaurant", restaurant);
    } else {
      // Stored explicitly as null so the key still counts as present when equals compares
      // presence.
      __result.arguments.put("restaurant", null);
    }
    if (bundle.containsKey("cuisineId")) {
      int cuisineId;
      cuisineId = bundle.getInt("cuisineId");
      __result.arguments.put("cuisineId", cuisineId);
    } else {
      __result.arguments.put("cuisineId", 0);
    }
    if (bundle.containsKey("formattedDate")) {
      String formattedDate;
      formattedDate = bundle.getString("formattedDate");
      // A present key holding null is rejected, whereas an absent key receives the empty string
      // default.
      if (formattedDate == null) {
        throw new IllegalArgumentException("Argument \"formattedDate\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("formattedDate", formattedDate);
    } else {
      __result.arguments.put("formattedDate", "");
    }
    if (bundle.containsKey("isSupplier")) {
      boolean isSupplier;
      isSupplier = bundle.getBoolean("isSupplier");
      __result.arguments.put("isSupplier", isSupplier);
    } else {
      __result.arguments.put("isSupplier", false);
    }
    if (bundle.containsKey("isMyGroupOrder")) {
      boolean isMyGroupOrder;
      isMyGroupOrder = bundle.getBoolean("isMyGroupOrder");
      __result.arguments.put("isMyGroupOrder", isMyGroupOrder);
    } else {
      __result.arguments.put("isMyGroupOrder", false);
    }
    if (bundle.containsKey("supplierOrderId")) {
      int supplierOrderId;
      supplierOrderId = bundle.getInt("supplierOrderId");
      __result.arguments.put("supplierOrderId", supplierOrderId);
    } else {
      __result.arguments.put("supplierOrderId", 0);
    }
    if (bundle.containsKey("orderHash")) {
      String orderHash;
      orderHash = bundle.getString("orderHash");
      // Same rule as formattedDate: a present null throws, and a missing key becomes the empty
      // string.
      if (orderHash == null) {
        throw new IllegalArgumentException("Argument \"orderHash\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("orderHash", orderHash);
    } else {
      __result.arguments.put("orderHash", "");
    }
    if (bundle.containsKey("restaurantId")) {
      int restaurantId;
      restaurantId = bundle.getInt("restaurantId");
      __result.arguments.put("restaurantId", restaurantId);
    } else {
      __result.arguments.put("restaurantId", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getCuisineId() {
    // Returns 0 when the key was never set, for example on a Builder that only called
    // setRestaurantId.
    return arguments.containsKey("cuisineId") ? (int) arguments.get("cuisineId") : 0;
  }

  @SuppressWarnings("unchecked")
  public String getFormattedDate() {
    // Has no default: returns null when the key is absent, which happens only for a Builder that
    // never called setFormattedDate. toBundle writes the empty string in that case.
    return (String) arguments.get("formattedDate");
  }

  @SuppressWarnings("unchecked")
  public int getGroupOrderId() {
    return arguments.containsKey("groupOrderId") ? (int) arguments.get("groupOrderId") : 0;
  }

  @SuppressWarnings("unchecked")
  public boolean isMyGroupOrder() {
    return arguments.containsKey("isMyGroupOrder") ? (boolean) arguments.get("isMyGroupOrder") : false;
  }

  @SuppressWarnings("unchecked")
  public boolean isSupplier() {
    return arguments.containsKey("isSupplier") ? (boolean) arguments.get("isSupplier") : false;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    RestaurantMenuFragmentArgs that = (RestaurantMenuFragmentArgs) object;
    // Presence is compared before the value for each key. For example, a Builder instance that
    // never set cuisineId differs from one with cuisineId set to 0, even though both getters
    // return 0.
    if (arguments.containsKey("groupOrderId") != that.arguments.containsKey("groupOrderId")) {
      return false;
    }
    if (getGroupOrderId() != that.getGroupOrderId()) {
      return false;
    }
    if (arguments.containsKey("orderDate") != that.arguments.containsKey("orderDate")) {
      return false;
    }
    if (getOrderDate() != that.getOrderDate()) {
      return false;
    }
    if (arguments.containsKey("restaurant") != that.arguments.containsKey("restaurant")) {
      return false;
    }
    // Null-aware comparison for reference values, which delegates to Restaurant.equals when this
    // side is non-null.
    if (getRestaurant() != null ? !getRestaurant().equals(that.getRestaurant()) : that.getRestaurant() != null) {
      return false;
    }
    if (arguments.containsKey("cuisineId") != that.arguments.containsKey("cuisineId")) {
      return false;
    }
    if (getCuisineId() != that.getCuisineId()) {
      return false;
    }
    if (arguments.containsKey("formattedDate") != that.arguments.containsKey("formattedDate")) {
      return false;
    }
    if (getFormattedDate() != null ? !getFormattedDate().equals(that.getFormattedDate()) : that.getFormattedDate() != null) {
      return false;
    }
    if (arguments.containsKey("isSupplier") != that.arguments.containsKey("isSupplier")) {
      return false;
    }
    if (isSupplier() != that.isSupplier()) {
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
    if (arguments.containsKey("orderHash") != that.arguments.containsKey("orderHash")) {
      return false;
    }
    if (getOrderHash() != null ? !getOrderHash().equals(that.getOrderHash()) : that.getOrderHash() != null) {
      return false;
    }
    if (arguments.containsKey("restaurantId") != that.arguments.containsKey("restaurantId")) {
      return false;
    }
    if (getRestaurantId() != that.getRestaurantId()) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  public long getOrderDate() {
    return arguments.containsKey("orderDate") ? (long) arguments.get("orderDate") : 0L;
  }

  @SuppressWarnings("unchecked")
  public String getOrderHash() {
    // Returns null for an absent key, like getFormattedDate; only Builder instances can lack it.
    return (String) arguments.get("orderHash");
  }

  @SuppressWarnings("unchecked")
  public Restaurant getRestaurant() {
    return (Restaurant) arguments.get("restaurant");
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + getGroupOrderId();
    // Folds the 64-bit orderDate into an int by XORing its high and low halves, as Long.hashCode
    // does. For example, orderDate 2^32 + 5 gives 1 ^ 5 = 4.
    result = 31 * result + (int) (getOrderDate() ^ (getOrderDate() >>> 32));
    // The hash ignores key presence, which stays consistent with equals: equal instances have
    // equal values, so they get equal hashes.
    result = 31 * result + (getRestaurant() != null ? getRestaurant().hashCode() : 0);
    result = 31 * result + getCuisineId();
    result = 31 * result + (getFormattedDate() != null ? getFormattedDate().hashCode() : 0);
    result = 31 * result + (isSupplier() ? 1 : 0);
    result = 31 * result + (isMyGroupOrder() ? 1 : 0);
    result = 31 * result + getSupplierOrderId();
    result = 31 * result + (getOrderHash() != null ? getOrderHash().hashCode() : 0);
    result = 31 * result + getRestaurantId();
    return result;
  }

  @SuppressWarnings("unchecked")
  public int getRestaurantId() {
    return arguments.containsKey("restaurantId") ? (int) arguments.get("restaurantId") : 0;
  }

  @SuppressWarnings("unchecked")
  public int getSupplierOrderId() {
    return arguments.containsKey("supplierOrderId") ? (int) arguments.get("supplierOrderId") : 0;
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("groupOrderId")) {
      int groupOrderId;
      groupOrderId = (int) arguments.get("groupOrderId");
      __result.putInt("groupOrderId", groupOrderId);
    } else {
      // An absent key still writes the default, so fromBundle on this bundle finds every key.
      __result.putInt("groupOrderId", 0);
    }
    if (arguments.containsKey("orderDate")) {
      long orderDate;
      orderDate = (long) arguments.get("orderDate");
      __result.putLong("orderDate", orderDate);
    } else {
      __result.putLong("orderDate", 0L);
    }
    if (arguments.containsKey("restaurant")) {
      Restaurant restaurant;
      restaurant = (Restaurant) arguments.get("restaurant");
      // Parcelable is tried first. A null restaurant also takes this branch, because
      // Parcelable.class.cast(null) returns null without a type check.
      if (Parcelable.class.isAssignableFrom(Restaurant.class) || restaurant == null) {
        __result.putParcelable("restaurant", (Parcelable) Parcelable.class.cast(restaurant));
      } else if (Serializable.class.isAssignableFrom(Restaurant.class)) {
        __result.putSerializable("restaurant", (Serializable) Serializable.class.cast(restaurant));
      } else {
        throw new UnsupportedOperationException(Restaurant.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // An absent restaurant is still written, as null, so a later fromBundle finds the key and
      // stores null.
      __result.putSerializable("restaurant", null);
    }
    if (arguments.containsKey("cuisineId")) {
      int cuisineId;
      cuisineId = (int) arguments.get("cuisineId");
      __result.putInt("cuisineId", cuisineId);
    } else {
      __result.putInt("cuisineId", 0);
    }
    if (arguments.containsKey("formattedDate")) {
      String formattedDate;
      formattedDate = (String) arguments.get("formattedDate");
      __result.putString("formattedDate", formattedDate);
    } else {
      // Writes the empty string default for an absent key, matching what fromBundle would store.
      __result.putString("formattedDate", "");
    }
    if (arguments.containsKey("isSupplier")) {
      boolean isSupplier;
      isSupplier = (boolean) arguments.get("isSupplier");
      __result.putBoolean("isSupplier", isSupplier);
    } else {
      __result.putBoolean("isSupplier", false);
    }
    if (arguments.containsKey("isMyGroupOrder")) {
      boolean isMyGroupOrder;
      isMyGroupOrder = (boolean) arguments.get("isMyGroupOrder");
      __result.putBoolean("isMyGroupOrder", isMyGroupOrder);
    } else {
      __result.putBoolean("isMyGroupOrder", false);
    }
    if (arguments.containsKey("supplierOrderId")) {
      int supplierOrderId;
      supplierOrderId = (int) arguments.get("supplierOrderId");
      __result.putInt("supplierOrderId", supplierOrderId);
    } else {
      __result.putInt("supplierOrderId", 0);
    }
    if (arguments.containsKey("orderHash")) {
      String orderHash;
      orderHash = (String) arguments.get("orderHash");
      __result.putString("orderHash", orderHash);
    } else {
      __result.putString("orderHash", "");
    }
    if (arguments.containsKey("restaurantId")) {
      int restaurantId;
      restaurantId = (int) arguments.get("restaurantId");
      __result.putInt("restaurantId", restaurantId);
    } else {
      __result.putInt("restaurantId", 0);
    }
    return __result;
  }

  @Override
  public String toString() {
    return "RestaurantMenuFragmentArgs{"
        + "groupOrderId=" + getGroupOrderId()
        + ", orderDate=" + getOrderDate()
        + ", restaurant=" + getRestaurant()
        + ", cuisineId=" + getCuisineId()
        + ", formattedDate=" + getFormattedDate()
        + ", isSupplier=" + isSupplier()
        + ", isMyGroupOrder=" + isMyGroupOrder()
        + ", supplierOrderId=" + getSupplierOrderId()
        + ", orderHash=" + getOrderHash()
        + ", restaurantId=" + getRestaurantId()
        + "}";
  }

  /**
   * Starts with no keys. Each setter records one argument and returns this for chaining, and build
   * copies whatever has been set.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    public RestaurantMenuFragmentArgs build() {
      RestaurantMenuFragmentArgs result = new RestaurantMenuFragmentArgs(arguments);
      return result;
    }

    public RestaurantMenuFragmentArgs.Builder setCuisineId(int cuisineId) {
      this.arguments.put("cuisineId", cuisineId);
      return this;
    }

    public RestaurantMenuFragmentArgs.Builder setFormattedDate(String formattedDate) {
      // Rejects null at once, so a built instance never holds a null formattedDate; it can only
      // lack the key.
      if (formattedDate == null) {
        throw new IllegalArgumentException("Argument \"formattedDate\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("formattedDate", formattedDate);
      return this;
    }

    public RestaurantMenuFragmentArgs.Builder setGroupOrderId(int groupOrderId) {
      this.arguments.put("groupOrderId", groupOrderId);
      return this;
    }

    public RestaurantMenuFragmentArgs.Builder setMyGroupOrder(boolean isMyGroupOrder) {
      this.arguments.put("isMyGroupOrder", isMyGroupOrder);
      return this;
    }

    public RestaurantMenuFragmentArgs.Builder setSupplier(boolean isSupplier) {
      this.arguments.put("isSupplier", isSupplier);
      return this;
    }

    public RestaurantMenuFragmentArgs.Builder setOrderDate(long orderDate) {
      this.arguments.put("orderDate", orderDate);
      return this;
    }

    public RestaurantMenuFragmentArgs.Builder setOrderHash(String orderHash) {
      // Same non-null rule as setFormattedDate, applied to orderHash.
      if (orderHash == null) {
        throw new IllegalArgumentException("Argument \"orderHash\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("orderHash", orderHash);
      return this;
    }

    /**
     * Accepts null and stores it as a present key, which equals treats differently from never
     * calling this setter.
     */
    public RestaurantMenuFragmentArgs.Builder setRestaurant(Restaurant restaurant) {
      this.arguments.put("restaurant", restaurant);
      return this;
    }

    public RestaurantMenuFragmentArgs.Builder setRestaurantId(int restaurantId) {
      this.arguments.put("restaurantId", restaurantId);
      return this;
    }

    public RestaurantMenuFragmentArgs.Builder setSupplierOrderId(int supplierOrderId) {
      this.arguments.put("supplierOrderId", supplierOrderId);
      return this;
    }
  }
}
