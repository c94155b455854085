/*
 * Holds the gift screen's navigation arguments (restaurantId, actionId and a ResultReceiver) in
 * one HashMap keyed by name. fromBundle requires all three keys, and the Builder requires a
 * non-null receiver. toBundle writes putInt for the two ints and putParcelable for the receiver,
 * under the keys fromBundle reads. equals, hashCode and toString work through the getters.
 */
package ru.rennovo.client.screens.order.gift;

import android.os.Bundle;
import android.os.Parcelable;
import android.os.ResultReceiver;

import java.io.Serializable;
import java.util.HashMap;

public class SelectGiftFragmentArgs implements androidx.navigation.NavArgs {
  /**
   * The two ints are stored boxed as Integer. Instances come only from fromBundle or
   * Builder.build, so all three keys are always present.
   */
  private final HashMap arguments = new HashMap();

  private SelectGiftFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SelectGiftFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  public static SelectGiftFragmentArgs fromBundle(Bundle bundle) {
    SelectGiftFragmentArgs __result = new SelectGiftFragmentArgs();
    bundle.setClassLoader(SelectGiftFragmentArgs.class.getClassLoader());
    // The containsKey check is needed because getInt returns 0 for a missing key, which would hide
    // an absent argument.
    if (bundle.containsKey("restaurantId")) {
      int restaurantId;
      // Any int value is accepted, including 0 and negatives.
      restaurantId = bundle.getInt("restaurantId");
      __result.arguments.put("restaurantId", restaurantId);
    } else {
      throw new IllegalArgumentException("Required argument \"restaurantId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("actionId")) {
      int actionId;
      actionId = bundle.getInt("actionId");
      __result.arguments.put("actionId", actionId);
    } else {
      throw new IllegalArgumentException("Required argument \"actionId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("resultReceiver")) {
      // ResultReceiver implements Parcelable, so this check does not throw.
      if (!Parcelable.class.isAssignableFrom(ResultReceiver.class) && !Serializable.class.isAssignableFrom(ResultReceiver.class)) {
        throw new UnsupportedOperationException(ResultReceiver.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      ResultReceiver resultReceiver;
      resultReceiver = (ResultReceiver) bundle.get("resultReceiver");
      // A key that is present but holds null is rejected like a missing one.
      if (resultReceiver == null) {
        throw new IllegalArgumentException("Argument \"resultReceiver\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("resultReceiver", resultReceiver);
    } else {
      throw new IllegalArgumentException("Required argument \"resultReceiver\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public int getActionId() {
    // Unboxes the stored Integer, which is always present.
    return (int) arguments.get("actionId");
  }

  public int getRestaurantId() {
    return (int) arguments.get("restaurantId");
  }

  @SuppressWarnings("unchecked")
  public ResultReceiver getResultReceiver() {
    return (ResultReceiver) arguments.get("resultReceiver");
  }

  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("restaurantId")) {
      int restaurantId = (int) arguments.get("restaurantId");
      __result.putInt("restaurantId", restaurantId);
    }
    if (arguments.containsKey("actionId")) {
      int actionId = (int) arguments.get("actionId");
      __result.putInt("actionId", actionId);
    }
    if (arguments.containsKey("resultReceiver")) {
      ResultReceiver resultReceiver = (ResultReceiver) arguments.get("resultReceiver");
      // ResultReceiver is Parcelable, so it is stored with putParcelable.
      if (Parcelable.class.isAssignableFrom(ResultReceiver.class) || resultReceiver == null) {
        __result.putParcelable("resultReceiver", (Parcelable) Parcelable.class.cast(resultReceiver));
      } else if (Serializable.class.isAssignableFrom(ResultReceiver.class)) {
        __result.putSerializable("resultReceiver", (Serializable) Serializable.class.cast(resultReceiver));
      } else {
        throw new UnsupportedOperationException(ResultReceiver.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    SelectGiftFragmentArgs that = (SelectGiftFragmentArgs) object;
    // Each key is compared first by presence, then by value. The ints compare with ==, and the
    // receiver compares with equals, null matching only null.
    if (arguments.containsKey("restaurantId") != that.arguments.containsKey("restaurantId")) {
      return false;
    }
    if (getRestaurantId() != that.getRestaurantId()) {
      return false;
    }
    if (arguments.containsKey("actionId") != that.arguments.containsKey("actionId")) {
      return false;
    }
    if (getActionId() != that.getActionId()) {
      return false;
    }
    if (arguments.containsKey("resultReceiver") != that.arguments.containsKey("resultReceiver")) {
      return false;
    }
    if (getResultReceiver() != null ? !getResultReceiver().equals(that.getResultReceiver()) : that.getResultReceiver() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Worked example: restaurantId 5, actionId 7 and a null receiver give 31*1+5 = 36, then
    // 31*36+7 = 1123, then 31*1123+0 = 34813.
    int result = 1;
    result = 31 * result + getRestaurantId();
    result = 31 * result + getActionId();
    result = 31 * result + (getResultReceiver() != null ? getResultReceiver().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SelectGiftFragmentArgs{"
        + "restaurantId=" + getRestaurantId()
        + ", actionId=" + getActionId()
        + ", resultReceiver=" + getResultReceiver()
        + "}";
  }

  /**
   * Only the receiver needs a null check, because the primitive ints cannot be null.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(int restaurantId, int actionId, ResultReceiver resultReceiver) {
      this.arguments.put("restaurantId", restaurantId);
      this.arguments.put("actionId", actionId);
      if (resultReceiver == null) {
        throw new IllegalArgumentException("Argument \"resultReceiver\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("resultReceiver", resultReceiver);
    }

    public SelectGiftFragmentArgs build() {
      // Copies the map, so repeated build calls yield independent instances.
      SelectGiftFragmentArgs result = new SelectGiftFragmentArgs(arguments);
      return result;
    }
  }
}
