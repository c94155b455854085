/*
 * Converts the single required navigation argument commonCompleteUIState, of type
 * CommonCompleteUiState, between a Bundle and a typed object. fromBundle rejects a missing key or
 * a null value when reading. toBundle writes the value back as Parcelable or Serializable,
 * depending on the type. The Builder creates an instance without a Bundle. Values sit in an
 * untyped HashMap keyed by the argument name, so the key string must be spelled the same in every
 * method.
 */
package ru.rennovo.client.screens.common.complete;

import androidx.navigation.NavArgs;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

public class CommonCompleteFragmentArgs implements NavArgs {
  /**
   * Untyped map keyed by argument name. fromBundle either stores the key or throws, and the
   * Builder refuses null, so every instance that is handed out holds exactly one non-null entry.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private CommonCompleteFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private CommonCompleteFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so this instance does not share the builder's map.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static CommonCompleteFragmentArgs fromBundle(Bundle bundle) {
    CommonCompleteFragmentArgs __result = new CommonCompleteFragmentArgs();
    // The class loader is set first so that bundle.get can rebuild a stored object whose class
    // belongs to the app.
    bundle.setClassLoader(CommonCompleteFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("commonCompleteUIState")) {
      CommonCompleteUiState commonCompleteUIState;
      // The supported-type check runs against the class at runtime, so an unsupported type only
      // fails, with UnsupportedOperationException, when an argument is actually read.
      if (Parcelable.class.isAssignableFrom(CommonCompleteUiState.class) || Serializable.class.isAssignableFrom(CommonCompleteUiState.class)) {
        commonCompleteUIState = (CommonCompleteUiState) bundle.get("commonCompleteUIState");
      } else {
        throw new UnsupportedOperationException(CommonCompleteUiState.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but maps to null is rejected just like a missing key, with its own
      // message.
      if (commonCompleteUIState == null) {
        throw new IllegalArgumentException("Argument \"commonCompleteUIState\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("commonCompleteUIState", commonCompleteUIState);
    } else {
      throw new IllegalArgumentException("Required argument \"commonCompleteUIState\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public CommonCompleteUiState getCommonCompleteUiState() {
    // Returns the stored state; null is possible only if the map lacks the key, which neither
    // creation path allows.
    return (CommonCompleteUiState) arguments.get("commonCompleteUIState");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("commonCompleteUIState")) {
      CommonCompleteUiState commonCompleteUIState = (CommonCompleteUiState) arguments.get("commonCompleteUIState");
      // Parcelable types are written with putParcelable. A null value also takes this branch,
      // because casting null to either interface succeeds.
      if (Parcelable.class.isAssignableFrom(CommonCompleteUiState.class) || commonCompleteUIState == null) {
        __result.putParcelable("commonCompleteUIState", (Parcelable) Parcelable.class.cast(commonCompleteUIState));
      } else if (Serializable.class.isAssignableFrom(CommonCompleteUiState.class)) {
        __result.putSerializable("commonCompleteUIState", (Serializable) Serializable.class.cast(commonCompleteUIState));
      } else {
        throw new UnsupportedOperationException(CommonCompleteUiState.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CommonCompleteFragmentArgs that = (CommonCompleteFragmentArgs) object;
    // Key presence is compared first, then the values are compared with a null-safe equals.
    if (arguments.containsKey("commonCompleteUIState") != that.arguments.containsKey("commonCompleteUIState")) {
      return false;
    }
    if (getCommonCompleteUiState() != null ? !getCommonCompleteUiState().equals(that.getCommonCompleteUiState()) : that.getCommonCompleteUiState() != null) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // The result is 31 times 1 plus the state's hash; for a state hash of 5 that gives 36. Equal
    // states therefore give equal hashes, which keeps hashCode consistent with equals.
    result = 31 * result + (getCommonCompleteUiState() != null ? getCommonCompleteUiState().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CommonCompleteFragmentArgs{"
        + "commonCompleteUIState=" + getCommonCompleteUiState()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * The required state is checked here, so build can never produce an instance without it.
     */
    public Builder(CommonCompleteUiState commonCompleteUIState) {
      if (commonCompleteUIState == null) {
        throw new IllegalArgumentException("Argument \"commonCompleteUIState\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("commonCompleteUIState", commonCompleteUIState);
    }

    @SuppressWarnings("unchecked")
    public CommonCompleteFragmentArgs build() {
      // Each build call returns a new instance with its own copy of the same entries.
      CommonCompleteFragmentArgs result = new CommonCompleteFragmentArgs(arguments);
      return result;
    }
  }
}
