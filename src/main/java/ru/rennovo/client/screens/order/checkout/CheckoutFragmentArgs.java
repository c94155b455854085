/*
 * Reads the checkout screen's navigation arguments out of a Bundle into a private map and exposes
 * typed getters over that map. The constructor is private, so fromBundle is the only way to build
 * an instance. It checks each key in turn and throws on the first required one that is missing.
 * Every getter reads the map filled there, so equals, hashCode and toString all work from the same
 * six values. formattedDate is the one optional argument and is stored as null when absent.
 */
package ru.rennovo.client.screens.order.checkout;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.rennovo.client.model.dto.restaurant.Restaurant;

public class CheckoutFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name with boxed values, so the int and boolean getters unbox and
   * would throw NullPointerException on an absent key; fromBundle puts every key, which prevents
   * that.
   */
  private final HashMap arguments = new HashMap();

  private CheckoutFragmentArgs() {
  }

  /**
   * Keys are read in a fixed order and the first failure throws, so a bundle lacking both
   * restaurant and isSupplier reports only restaurant.
   */
  @SuppressWarnings("unchecked")
  public static CheckoutFragmentArgs fromBundle(Bundle bundle) {
    CheckoutFragmentArgs __result = new CheckoutFragmentArgs();
    // The class loader is set before any read so the Restaurant value can be unparcelled with a
    // loader that knows the app's classes.
    bundle.setClassLoader(CheckoutFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("restaurant")) {
      // The check is on the Restaurant type, not on the stored value, so a type that is neither
      // Parcelable nor Serializable throws UnsupportedOperationException even when the key is
      // present.
      if (Parcelable.class.isAssignableFrom(Restaurant.class) || Serializable.class.isAssignableFrom(Restaurant.class)) {
        Restaurant restaurant = (Restaurant) bundle.get("restaurant");
        if (restaurant == null) {
          throw new IllegalArgumentException("Argument \"restaurant\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("restaurant", restaurant);
      } else {
        throw new UnsupportedOperationException(Restaurant.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"restaurant\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("formattedDate")) {
      String formattedDate;
      // getString gives null for a null or non-String value, and that null is stored as is, unlike
      // restaurant, which rejects null.
      formattedDate = bundle.getString("formattedDate");
      __result.arguments.put("formattedDate", formattedDate);
    } else {
      // An absent date still gets an explicit null entry, so containsKey("formattedDate") is true
      // for every instance built here.
      __result.arguments.put("formattedDate", null);
    }
    if (bundle.containsKey("isSupplier")) {
      boolean isSupplier;
      // getBoolean falls back to false for a value of another type, so only the key's presence is
      // enforced, not its type.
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
    if (bundle.containsKey("restaurantOrSupplierId")) {
      int restaurantOrSupplierId;
      restaurantOrSupplierId = bundle.getInt("restaurantOrSupplierId");
      __result.arguments.put("restaurantOrSupplierId", restaurantOrSupplierId);
    } else {
      throw new IllegalArgumentException("Required argument \"restaurantOrSupplierId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("actionId")) {
      int actionId;
      actionId = bundle.getInt("actionId");
      __result.arguments.put("actionId", actionId);
    } else {
      throw new IllegalArgumentException("Required argument \"actionId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getActionId() {
    // Unboxes the stored Integer, which fromBundle always puts, so a built instance never reaches
    // a null here.
    return (int) arguments.get("actionId");
  }

  @SuppressWarnings("unchecked")
  public String getFormattedDate() {
    return (String) arguments.get("formattedDate");
  }

  @SuppressWarnings("unchecked")
  public boolean isSupplier() {
    return (boolean) arguments.get("isSupplier");
  }

  @SuppressWarnings("unchecked")
  public Restaurant getRestaurant() {
    return (Restaurant) arguments.get("restaurant");
  }

  @SuppressWarnings("unchecked")
  public int getRestaurantOrSupplierId() {
    return (int) arguments.get("restaurantOrSupplierId");
  }

  public boolean isTakeaway() {
    return (boolean) arguments.get("takeaway");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CheckoutFragmentArgs that = (CheckoutFragmentArgs) object;
    // Each field is compared by key presence first and then by value. Since fromBundle always puts
    // all six keys, the value comparisons decide the result.
    if (arguments.containsKey("restaurant") != that.arguments.containsKey("restaurant")) {
      return false;
    }
    if (getRestaurant() != null ? !getRestaurant().equals(that.getRestaurant()) : that.getRestaurant() != null) {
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
    if (arguments.containsKey("takeaway") != that.arguments.containsKey("takeaway")) {
      return false;
    }
    if (isTakeaway() != that.isTakeaway()) {
      return false;
    }
    if (arguments.containsKey("restaurantOrSupplierId") != that.arguments.containsKey("restaurantOrSupplierId")) {
      return false;
    }
    if (getRestaurantOrSupplierId() != that.getRestaurantOrSupplierId()) {
      return false;
    }
    if (arguments.containsKey("actionId") != that.arguments.containsKey("actionId")) {
      return false;
    }
    if (getActionId() != that.getActionId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A 31-based polynomial over the same fields that equals compares. For example, with null
    // restaurant and date, isSupplier false, takeaway true, id 5 and actionId 7, it goes 1, 31,
    // 961, 29791, 923522, 28629187, 887504804.
    result = 31 * result + (getRestaurant() != null ? getRestaurant().hashCode() : 0);
    result = 31 * result + (getFormattedDate() != null ? getFormattedDate().hashCode() : 0);
    result = 31 * result + (isSupplier() ? 1 : 0);
    result = 31 * result + (isTakeaway() ? 1 : 0);
    result = 31 * result + getRestaurantOrSupplierId();
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "CheckoutFragmentArgs{"
        + "restaurant=" + getRestaurant()
        + ", formattedDate=" + getFormattedDate()
        + ", isSupplier=" + isSupplier()
        + ", takeaway=" + isTakeaway()
        + ", restaurantOrSupplierId=" + getRestaurantOrSupplierId()
        + ", actionId=" + getActionId()
        + "}";
  }
}
