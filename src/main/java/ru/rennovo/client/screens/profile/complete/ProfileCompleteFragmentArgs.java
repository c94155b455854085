/*
 * Carries the profile-complete screen's single navigation argument, a non-null
 * ProfileCompleteUiState, under the key "profileCompleteUiState". fromBundle reads and validates
 * it from a Bundle, the Builder supplies it from code, and toBundle writes it back under the same
 * key. The getter, equals, hashCode and toString all read that one map entry.
 */
package ru.rennovo.client.screens.profile.complete;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class ProfileCompleteFragmentArgs implements NavArgs {

  /**
   * Holds one entry, which both creation paths always set to a non-null ui state.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by fromBundle, which fills the map after construction.
   */
  private ProfileCompleteFragmentArgs() {
  }

  /**
   * Copies the builder's map, so the built instance does not share it with the builder.
   */
  private ProfileCompleteFragmentArgs(HashMap variables) {
    arguments.putAll(variables);
  }

  public static ProfileCompleteFragmentArgs fromBundle(Bundle bundle) {
    ProfileCompleteFragmentArgs __result = new ProfileCompleteFragmentArgs();
    // Lets the bundle resolve the ui state's class when unparcelling it.
    bundle.setClassLoader(ProfileCompleteFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("profileCompleteUiState")) {
      // The test is on the declared class, so its result depends only on the type, never on the
      // value.
      if (Parcelable.class.isAssignableFrom(ProfileCompleteUiState.class) || Serializable.class.isAssignableFrom(ProfileCompleteUiState.class)) {
        ProfileCompleteUiState profileCompleteUiState = (ProfileCompleteUiState) bundle.get("profileCompleteUiState");
        // A key that is present with a null value fails just as a missing key does.
        if (profileCompleteUiState == null) {
          throw new IllegalArgumentException("Argument \"profileCompleteUiState\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("profileCompleteUiState", profileCompleteUiState);
      } else {
        throw new UnsupportedOperationException(ProfileCompleteUiState.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"profileCompleteUiState\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public ProfileCompleteUiState getUiState() {
    return (ProfileCompleteUiState) arguments.get("profileCompleteUiState");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("profileCompleteUiState")) {
      ProfileCompleteUiState profileCompleteUiState = (ProfileCompleteUiState) arguments.get("profileCompleteUiState");
      // A null value goes through putParcelable, which the cast accepts. A non-null value uses
      // putParcelable when the type is Parcelable and putSerializable otherwise.
      if (Parcelable.class.isAssignableFrom(ProfileCompleteUiState.class) || profileCompleteUiState == null) {
        __result.putParcelable("profileCompleteUiState", Parcelable.class.cast(profileCompleteUiState));
      } else if (Serializable.class.isAssignableFrom(ProfileCompleteUiState.class)) {
        __result.putSerializable("profileCompleteUiState", Serializable.class.cast(profileCompleteUiState));
      } else {
        throw new UnsupportedOperationException(ProfileCompleteUiState.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    ProfileCompleteFragmentArgs that = (ProfileCompleteFragmentArgs) object;
    if (arguments.containsKey("profileCompleteUiState") != that.arguments.containsKey("profileCompleteUiState")) {
      return false;
    }
    // Two null states count as equal; otherwise the state's own equals decides.
    if (getUiState() != null ? !getUiState().equals(that.getUiState()) : that.getUiState() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With one field the result is 31 plus the state's hash, or 31 when the state is null. For
    // example, a state hashing to 5 gives 36.
    result = 31 * result + (getUiState() != null ? getUiState().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ProfileCompleteFragmentArgs{"
        + "profileCompleteUiState=" + getUiState()
        + "}";
  }

  /**
   * The ui state is required at construction, so every built instance has the entry set.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(ProfileCompleteUiState uiState) {
      if (uiState == null) {
        throw new IllegalArgumentException("Argument \"profileCompleteUiState\" is marked as non-null but was passed a null value.");
      }
      arguments.put("profileCompleteUiState", uiState);
    }

    @SuppressWarnings("unchecked")
    public ProfileCompleteFragmentArgs build() {
      ProfileCompleteFragmentArgs result = new ProfileCompleteFragmentArgs(arguments);
      return result;
    }
  }
}
