/*
 * Converts the single required navigation argument commonComplete2UiState, of type
 * CommonComplete2UiState, between a Bundle and a typed object. fromBundle throws when the key is
 * missing or its value is null. toBundle writes the value as Parcelable when the type allows it,
 * otherwise as Serializable. The Builder builds an instance straight from a value. Every method
 * reads or writes one untyped HashMap under the same key string, so renaming the key means
 * changing every use.
 */
package ru.rennovo.client.screens.common.complete2;

import androidx.navigation.NavArgs;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

public class CommonComplete2FragmentArgs implements NavArgs {
  /**
   * Untyped map keyed by argument name. Both creation paths either store one non-null entry or
   * throw, so every instance that is handed out holds exactly that entry.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private CommonComplete2FragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private CommonComplete2FragmentArgs(HashMap argumentsMap) {
    // Takes a copy of the builder's entries rather than sharing its map.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static CommonComplete2FragmentArgs fromBundle(Bundle bundle) {
    CommonComplete2FragmentArgs __result = new CommonComplete2FragmentArgs();
    // The class loader is set before reading, so that bundle.get can recreate an object whose
    // class belongs to the app.
    bundle.setClassLoader(CommonComplete2FragmentArgs.class.getClassLoader());
    if (bundle.containsKey("commonComplete2UiState")) {
      CommonComplete2UiState commonComplete2UiState;
      // The supported-type check happens at runtime, so an unsupported type only surfaces, as
      // UnsupportedOperationException, when a Bundle containing the key is read.
      if (Parcelable.class.isAssignableFrom(CommonComplete2UiState.class) || Serializable.class.isAssignableFrom(CommonComplete2UiState.class)) {
        commonComplete2UiState = (CommonComplete2UiState) bundle.get("commonComplete2UiState");
      } else {
        throw new UnsupportedOperationException(CommonComplete2UiState.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A present key whose value is null fails just as a missing key does, but with a different
      // message.
      if (commonComplete2UiState == null) {
        throw new IllegalArgumentException("Argument \"commonComplete2UiState\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("commonComplete2UiState", commonComplete2UiState);
    } else {
      throw new IllegalArgumentException("Required argument \"commonComplete2UiState\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public CommonComplete2UiState getCommonComplete2UiState() {
    // Returns the stored state; it is non-null for any instance built through fromBundle or the
    // Builder.
    return (CommonComplete2UiState) arguments.get("commonComplete2UiState");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("commonComplete2UiState")) {
      CommonComplete2UiState commonComplete2UiState = (CommonComplete2UiState) arguments.get("commonComplete2UiState");
      // Parcelable types use putParcelable, and so does a null value, because casting null to
      // either interface succeeds.
      if (Parcelable.class.isAssignableFrom(CommonComplete2UiState.class) || commonComplete2UiState == null) {
        __result.putParcelable("commonComplete2UiState", (Parcelable) Parcelable.class.cast(commonComplete2UiState));
      } else if (Serializable.class.isAssignableFrom(CommonComplete2UiState.class)) {
        __result.putSerializable("commonComplete2UiState", (Serializable) Serializable.class.cast(commonComplete2UiState));
      } else {
        throw new UnsupportedOperationException(CommonComplete2UiState.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    CommonComplete2FragmentArgs that = (CommonComplete2FragmentArgs) object;
    // Instances with and without the key are never equal; otherwise the states are compared with a
    // null-safe equals.
    if (arguments.containsKey("commonComplete2UiState") != that.arguments.containsKey("commonComplete2UiState")) {
      return false;
    }
    if (getCommonComplete2UiState() != null ? !getCommonComplete2UiState().equals(that.getCommonComplete2UiState()) : that.getCommonComplete2UiState() != null) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // The result is 31 * 1 plus the state's hash; a state hash of -2 gives 29. Equal states
    // therefore hash alike, which matches equals.
    result = 31 * result + (getCommonComplete2UiState() != null ? getCommonComplete2UiState().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CommonComplete2FragmentArgs{"
        + "commonComplete2UiState=" + getCommonComplete2UiState()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * The required state is checked here, so build never returns an instance without it.
     */
    public Builder(CommonComplete2UiState commonComplete2UiState) {
      if (commonComplete2UiState == null) {
        throw new IllegalArgumentException("Argument \"commonComplete2UiState\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("commonComplete2UiState", commonComplete2UiState);
    }

    @SuppressWarnings("unchecked")
    public CommonComplete2FragmentArgs build() {
      // Every build call produces a separate instance that copies the same single entry.
      CommonComplete2FragmentArgs result = new CommonComplete2FragmentArgs(arguments);
      return result;
    }
  }
}
