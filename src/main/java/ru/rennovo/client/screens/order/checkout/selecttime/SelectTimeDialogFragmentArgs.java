/*
 * Carries the three navigation arguments for the time selection dialog (a ResultReceiver, the
 * selected OrderDateTimeModel and a schedule LinkedHashMap), stored in one HashMap keyed by
 * argument name. fromBundle reads them from a Bundle and throws if any is missing or null. The
 * Builder applies the same null checks to values passed in directly, and build copies its map into
 * a new instance. toBundle writes the values back under the same keys that fromBundle reads,
 * choosing putParcelable or putSerializable by type. equals, hashCode and toString all work
 * through the three getters.
 */
package ru.rennovo.client.screens.order.checkout.selecttime;

import android.os.Bundle;
import android.os.Parcelable;
import android.os.ResultReceiver;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class SelectTimeDialogFragmentArgs implements androidx.navigation.NavArgs {
  /**
   * Keys are "resultReceiver", "selectedDateTime" and "schedule". Both constructors are private,
   * so an instance comes only from fromBundle or Builder.build, and both paths put all three keys
   * with non-null values.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Starts with an empty map that fromBundle then fills key by key.
   */
  private SelectTimeDialogFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SelectTimeDialogFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static SelectTimeDialogFragmentArgs fromBundle(Bundle bundle) {
    SelectTimeDialogFragmentArgs __result = new SelectTimeDialogFragmentArgs();
    // Sets the class loader so app classes such as OrderDateTimeModel stored in the bundle can be
    // unmarshalled when bundle.get reads them.
    bundle.setClassLoader(SelectTimeDialogFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("resultReceiver")) {
      // This tests the declared type, not the stored value. ResultReceiver implements Parcelable,
      // so this branch does not throw here.
      if (!Parcelable.class.isAssignableFrom(ResultReceiver.class) && !Serializable.class.isAssignableFrom(ResultReceiver.class)) {
        throw new UnsupportedOperationException(ResultReceiver.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      ResultReceiver resultReceiver;
      // bundle.get returns Object, so a value of another type stored under this key fails at this
      // cast with ClassCastException.
      resultReceiver = (ResultReceiver) bundle.get("resultReceiver");
      // A key that is present but maps to null is rejected just like a missing key, only with a
      // different message.
      if (resultReceiver == null) {
        throw new IllegalArgumentException("Argument \"resultReceiver\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("resultReceiver", resultReceiver);
    } else {
      throw new IllegalArgumentException("Required argument \"resultReceiver\" is missing and does not have an android:defaultValue");
    }
    // Same pattern as for resultReceiver: presence, type check, cast, then a null check.
    if (bundle.containsKey("selectedDateTime")) {
      if (!Parcelable.class.isAssignableFrom(OrderDateTimeModel.class) && !Serializable.class.isAssignableFrom(OrderDateTimeModel.class)) {
        throw new UnsupportedOperationException(OrderDateTimeModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      OrderDateTimeModel selectedDateTime;
      selectedDateTime = (OrderDateTimeModel) bundle.get("selectedDateTime");
      if (selectedDateTime == null) {
        throw new IllegalArgumentException("Argument \"selectedDateTime\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("selectedDateTime", selectedDateTime);
    } else {
      throw new IllegalArgumentException("Required argument \"selectedDateTime\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("schedule")) {
      // LinkedHashMap implements Serializable, so the check passes and the map is read back as a
      // Serializable value.
      if (!Parcelable.class.isAssignableFrom(LinkedHashMap.class) && !Serializable.class.isAssignableFrom(LinkedHashMap.class)) {
        throw new UnsupportedOperationException(LinkedHashMap.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      LinkedHashMap schedule;
      // The raw type means the entry key and value types of the schedule are never checked.
      schedule = (LinkedHashMap) bundle.get("schedule");
      if (schedule == null) {
        throw new IllegalArgumentException("Argument \"schedule\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("schedule", schedule);
    } else {
      throw new IllegalArgumentException("Required argument \"schedule\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public ResultReceiver getResultReceiver() {
    // The constructors guarantee the key is present, so this returns a non-null value.
    return (ResultReceiver) arguments.get("resultReceiver");
  }

  @SuppressWarnings("unchecked")
  public LinkedHashMap getSchedule() {
    // The caller gets the stored map itself, not a copy.
    return (LinkedHashMap) arguments.get("schedule");
  }

  @SuppressWarnings("unchecked")
  public OrderDateTimeModel getSelectedDateTime() {
    return (OrderDateTimeModel) arguments.get("selectedDateTime");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    // Writes each present key into a fresh Bundle under the same name fromBundle expects.
    Bundle __result = new Bundle();
    if (arguments.containsKey("resultReceiver")) {
      ResultReceiver resultReceiver = (ResultReceiver) arguments.get("resultReceiver");
      // ResultReceiver is Parcelable, so it always goes through putParcelable. The null test would
      // also route a null value down this branch.
      if (Parcelable.class.isAssignableFrom(ResultReceiver.class) || resultReceiver == null) {
        __result.putParcelable("resultReceiver", (Parcelable) Parcelable.class.cast(resultReceiver));
      } else if (Serializable.class.isAssignableFrom(ResultReceiver.class)) {
        __result.putSerializable("resultReceiver", (Serializable) Serializable.class.cast(resultReceiver));
      } else {
        throw new UnsupportedOperationException(ResultReceiver.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("selectedDateTime")) {
      OrderDateTimeModel selectedDateTime = (OrderDateTimeModel) arguments.get("selectedDateTime");
      if (Parcelable.class.isAssignableFrom(OrderDateTimeModel.class) || selectedDateTime == null) {
        __result.putParcelable("selectedDateTime", (Parcelable) Parcelable.class.cast(selectedDateTime));
      } else if (Serializable.class.isAssignableFrom(OrderDateTimeModel.class)) {
        __result.putSerializable("selectedDateTime", (Serializable) Serializable.class.cast(selectedDateTime));
      } else {
        throw new UnsupportedOperationException(OrderDateTimeModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("schedule")) {
      LinkedHashMap schedule = (LinkedHashMap) arguments.get("schedule");
      // LinkedHashMap is not Parcelable, so a non-null schedule skips this branch and is stored
      // with putSerializable.
      if (Parcelable.class.isAssignableFrom(LinkedHashMap.class) || schedule == null) {
        __result.putParcelable("schedule", (Parcelable) Parcelable.class.cast(schedule));
      } else if (Serializable.class.isAssignableFrom(LinkedHashMap.class)) {
        __result.putSerializable("schedule", (Serializable) Serializable.class.cast(schedule));
      } else {
        throw new UnsupportedOperationException(LinkedHashMap.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    SelectTimeDialogFragmentArgs that = (SelectTimeDialogFragmentArgs) object;
    if (arguments.containsKey("resultReceiver") != that.arguments.containsKey("resultReceiver")) {
      return false;
    }
    if (getResultReceiver() != null ? !getResultReceiver().equals(that.getResultReceiver()) : that.getResultReceiver() != null) {
      return false;
    }
    if (arguments.containsKey("selectedDateTime") != that.arguments.containsKey("selectedDateTime")) {
      return false;
    }
    if (getSelectedDateTime() != null ? !getSelectedDateTime().equals(that.getSelectedDateTime()) : that.getSelectedDateTime() != null) {
      return false;
    }
    if (arguments.containsKey("schedule") != that.arguments.containsKey("schedule")) {
      return false;
    }
    // LinkedHashMap equality is map equality: the same key/value pairs in either insertion order
    // compare equal.
    if (getSchedule() != null ? !getSchedule().equals(that.getSchedule()) : that.getSchedule() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the three hashes in a fixed order with multiplier 31. With hashes a, b and c the
    // result is 29791 + 961a + 31b + c. It uses the same getters as equals, so equal args hash
    // equally.
    int result = 1;
    result = 31 * result + (getResultReceiver() != null ? getResultReceiver().hashCode() : 0);
    result = 31 * result + (getSelectedDateTime() != null ? getSelectedDateTime().hashCode() : 0);
    result = 31 * result + (getSchedule() != null ? getSchedule().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SelectTimeDialogFragmentArgs{"
        + "resultReceiver=" + getResultReceiver()
        + ", selectedDateTime=" + getSelectedDateTime()
        + ", schedule=" + getSchedule()
        + "}";
  }

  /**
   * Builds args from values already in hand, enforcing the same non-null rules as fromBundle.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(ResultReceiver resultReceiver,
        OrderDateTimeModel selectedDateTime, LinkedHashMap schedule) {
      // Arguments are checked in declaration order and the first null one throws, so no builder
      // exists for a partly valid set.
      if (resultReceiver == null) {
        throw new IllegalArgumentException("Argument \"resultReceiver\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("resultReceiver", resultReceiver);
      if (selectedDateTime == null) {
        throw new IllegalArgumentException("Argument \"selectedDateTime\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("selectedDateTime", selectedDateTime);
      if (schedule == null) {
        throw new IllegalArgumentException("Argument \"schedule\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("schedule", schedule);
    }

    public SelectTimeDialogFragmentArgs build() {
      // Each call copies the builder's map, so one builder can produce several independent
      // instances.
      SelectTimeDialogFragmentArgs result = new SelectTimeDialogFragmentArgs(arguments);
      return result;
    }
  }
}
