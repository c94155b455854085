/*
 * Carries the one required navigation argument of the edit-location screen, a ResultReceiver
 * stored in a map under the key "resultReceiver". Instances come from fromBundle, which checks the
 * key and rejects null, or from the builder, which also rejects null. toBundle writes the map
 * back, and equals, hashCode and toString all read the same entry through getResultReceiver.
 */
package ru.rennovo.client.screens.mylocation.edit;

import androidx.navigation.NavArgs;

import android.os.Bundle;
import android.os.Parcelable;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;

public class EditLocationFragmentArgs implements NavArgs {
  @NonNull
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private EditLocationFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private EditLocationFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EditLocationFragmentArgs fromBundle(@NonNull Bundle bundle) {
    EditLocationFragmentArgs __result = new EditLocationFragmentArgs();
    // Sets the class loader so the Parcelable receiver can be read back from the bundle.
    bundle.setClassLoader(EditLocationFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("resultReceiver")) {
      // ResultReceiver implements Parcelable, so this test passes and the
      // UnsupportedOperationException branch is not reached.
      if (Parcelable.class.isAssignableFrom(ResultReceiver.class) || Serializable.class.isAssignableFrom(ResultReceiver.class)) {
        @SuppressWarnings("null")
        ResultReceiver resultReceiver = (ResultReceiver) bundle.get("resultReceiver");
        if (resultReceiver == null) {
          throw new IllegalArgumentException("Argument \"resultReceiver\" is marked as non-null but was passed a null value.");
        } else {
          __result.arguments.put("resultReceiver", resultReceiver);
        }
      } else {
        throw new UnsupportedOperationException(ResultReceiver.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A missing key fails here, instead of producing an instance whose getter would return null.
      throw new IllegalArgumentException("Required argument \"resultReceiver\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ResultReceiver getResultReceiver() {
    return (ResultReceiver) arguments.get("resultReceiver");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Without the key, the result is an empty bundle.
    if (arguments.containsKey("resultReceiver")) {
      ResultReceiver resultReceiver = (ResultReceiver) arguments.get("resultReceiver");
      // A null receiver also takes the Parcelable branch, so putParcelable stores the null under
      // the key.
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
    EditLocationFragmentArgs that = (EditLocationFragmentArgs) object;
    // Two instances differ if only one of them has the key, before their values are even compared.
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
    int result = 1;
    // With a single field the hash is 31 plus the receiver's hash, so a null receiver gives 31.
    result = 31 * result + (getResultReceiver() != null ? getResultReceiver().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EditLocationFragmentArgs{"
        + "resultReceiver=" + getResultReceiver()
        + "}";
  }

  public static final class EditLocationFragmentArgsBuilder {
    @NonNull
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public EditLocationFragmentArgsBuilder(@NonNull ResultReceiver resultReceiver) {
      // Checked at run time because the annotation alone does not stop a null from being passed.
      if (resultReceiver == null) {
        throw new IllegalArgumentException("Argument \"resultReceiver\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("resultReceiver", resultReceiver);
    }

    @NonNull
    public EditLocationFragmentArgs build() {
      // The private constructor copies the builder's map with putAll, so each built instance has
      // its own map.
      EditLocationFragmentArgs result = new EditLocationFragmentArgs(arguments);
      return result;
    }
  }
}
