/*
 * Carries the three navigation arguments of the order details screen (an int id, a
 * Reference.OrderType and a restaurant name) in one HashMap keyed by argument name. Values enter
 * through fromBundle, which reads and checks a Bundle, or through the nested builder, which checks
 * plain Java values. Both paths fill every key, so the getters, equals, hashCode and toString can
 * rely on all three being present. toBundle writes the map back in a form that fromBundle reads,
 * so a round trip yields an equal object.
 */
package ru.rennovo.client.screens.myorders.details;

import androidx.navigation.NavArgs;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import ru.rennovo.client.model.enums.Reference;

public class OrderDetailsFragmentArgs implements NavArgs {
  /**
   * Keys are the literal strings "id", "type" and "restaurantName". The getters, fromBundle,
   * toBundle and the builder all repeat them, so renaming one means changing every place.
   */
  private final HashMap values = new HashMap();

  private OrderDetailsFragmentArgs() {
  }

  /**
   * Copies the builder's entries into this object's own map instead of keeping the builder's map.
   */
  private OrderDetailsFragmentArgs(HashMap argumentsMap) {
    this.values.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static OrderDetailsFragmentArgs fromBundle(Bundle bundle) {
    OrderDetailsFragmentArgs __result = new OrderDetailsFragmentArgs();
    // Gives the bundle this class's loader before any read, so Parcelable or Serializable values
    // of app classes such as the order type can be unmarshalled.
    bundle.setClassLoader(OrderDetailsFragmentArgs.class.getClassLoader());
    // Arguments are read in the order id, type, restaurantName, and the first absent one throws. A
    // bundle lacking both type and name therefore reports only type.
    if (bundle.containsKey("id")) {
      int id;
      id = bundle.getInt("id");
      __result.values.put("id", id);
    } else {
      throw new IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("type")) {
      Reference.OrderType type;
      // This test looks only at the class, never at the bundle, so it answers the same on every
      // call. The cast after it throws ClassCastException if "type" holds a value of another
      // class.
      if (Parcelable.class.isAssignableFrom(Reference.OrderType.class) || Serializable.class.isAssignableFrom(Reference.OrderType.class)) {
        type = (Reference.OrderType) bundle.get("type");
      } else {
        throw new UnsupportedOperationException(Reference.OrderType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("type", type);
    } else {
      throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("restaurantName")) {
      String restaurantName;
      restaurantName = bundle.getString("restaurantName");
      if (restaurantName == null) {
        throw new IllegalArgumentException("Argument \"restaurantName\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("restaurantName", restaurantName);
    } else {
      throw new IllegalArgumentException("Required argument \"restaurantName\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getId() {
    // Unboxes the stored Integer. Objects made by fromBundle or the builder always hold "id", so
    // the key is never missing here.
    return (int) values.get("id");
  }

  @SuppressWarnings("unchecked")
  public String getRestaurantName() {
    return (String) values.get("restaurantName");
  }

  @SuppressWarnings("unchecked")
  public Reference.OrderType getType() {
    return (Reference.OrderType) values.get("type");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (values.containsKey("id")) {
      int id = (int) values.get("id");
      __result.putInt("id", id);
    }
    if (values.containsKey("type")) {
      Reference.OrderType type = (Reference.OrderType) values.get("type");
      // A null type also takes this branch: casting null succeeds and null is stored as a
      // Parcelable. Otherwise the class decides between putParcelable and putSerializable.
      if (Parcelable.class.isAssignableFrom(Reference.OrderType.class) || type == null) {
        __result.putParcelable("type", (Parcelable) Parcelable.class.cast(type));
      } else if (Serializable.class.isAssignableFrom(Reference.OrderType.class)) {
        __result.putSerializable("type", (Serializable) Serializable.class.cast(type));
      } else {
        throw new UnsupportedOperationException(Reference.OrderType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (values.containsKey("restaurantName")) {
      String restaurantName = (String) values.get("restaurantName");
      __result.putString("restaurantName", restaurantName);
    }
    return __result;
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
    OrderDetailsFragmentArgs that = (OrderDetailsFragmentArgs) object;
    // Each argument is compared first by whether its key is present, then by value, with null
    // equal only to null. The id comparison unboxes both sides.
    if (values.containsKey("id") != that.values.containsKey("id")) {
      return false;
    }
    if (getId() != that.getId()) {
      return false;
    }
    if (values.containsKey("type") != that.values.containsKey("type")) {
      return false;
    }
    if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
      return false;
    }
    if (values.containsKey("restaurantName") != that.values.containsKey("restaurantName")) {
      return false;
    }
    if (getRestaurantName() != null ? !getRestaurantName().equals(that.getRestaurantName()) : that.getRestaurantName() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Mixes id, type and name in that order with multiplier 31. For id 5 and two zero hashes:
    // (1*31+5)*31*31 = 36*961 = 34596.
    result = 31 * result + getId();
    result = 31 * result + (getType() != null ? getType().hashCode() : 0);
    result = 31 * result + (getRestaurantName() != null ? getRestaurantName().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "OrderDetailsFragmentArgs{"
        + "id=" + getId()
        + ", type=" + getType()
        + ", restaurantName=" + getRestaurantName()
        + "}";
  }

  public static final class OrderDetailsFragmentArgsBuilder {
    private final HashMap values = new HashMap();

    public OrderDetailsFragmentArgsBuilder(int id, Reference.OrderType type, String restaurantName) {
      // The id is stored before the null checks run, and type is checked before restaurantName, so
      // with both null the error names type.
      this.values.put("id", id);
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.values.put("type", type);
      if (restaurantName == null) {
        throw new IllegalArgumentException("Argument \"restaurantName\" is marked as non-null but was passed a null value.");
      }
      this.values.put("restaurantName", restaurantName);
    }

    public OrderDetailsFragmentArgs build() {
      // The constructor has filled every key, so the result meets what the getters expect.
      OrderDetailsFragmentArgs result = new OrderDetailsFragmentArgs(values);
      return result;
    }
  }
}
