/*
 * Holds the three required navigation arguments for the profile-settings edit screen in a map
 * keyed by argument name. fromBundle reads and validates them from a Bundle, the nested builder
 * takes them as values, and toBundle writes them back out. equals, hashCode and toString all work
 * from the same three getters.
 */
package ru.rennovo.client.screens.profile.settings.edit;

import androidx.navigation.NavArgs;

import android.os.Bundle;
import android.os.Parcelable;
import android.os.ResultReceiver;

import java.io.Serializable;
import java.util.HashMap;

import ru.rennovo.client.screens.profile.settings.ProfileSettingsViewModel;

public class ProfileSettingsEditFragmentArgs implements NavArgs {
  /**
   * The map is keyed by "editType", "editValue" and "resultReceiver" and uses a raw type, so each
   * getter casts. Both construction paths fill all three keys or throw, so an instance made by
   * them never yields null from a getter.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by fromBundle, which fills the map itself after construction.
   */
  private ProfileSettingsEditFragmentArgs() {
  }

  /**
   * Copies the builder's entries into this instance's own map, so each built object has its own
   * map.
   */
  private ProfileSettingsEditFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Keys are checked in the order editType, editValue, resultReceiver, and the first failure stops
   * the read. An absent key or a present null value both throw IllegalArgumentException. For
   * example, a bundle holding only editType and editValue fails on the missing resultReceiver.
   */
  @SuppressWarnings("unchecked")
  public static ProfileSettingsEditFragmentArgs fromBundle(Bundle bundle) {
    ProfileSettingsEditFragmentArgs __result = new ProfileSettingsEditFragmentArgs();
    // This lets Parcelable and Serializable values of the app's own classes unmarshal with the
    // app's class loader instead of the framework's.
    bundle.setClassLoader(ProfileSettingsEditFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("editType")) {
      // The check looks at the declared class, not the stored value. If EditType were neither
      // Parcelable nor Serializable, the read would throw UnsupportedOperationException even
      // though the key is present.
      if (Parcelable.class.isAssignableFrom(ProfileSettingsViewModel.EditType.class) || Serializable.class.isAssignableFrom(ProfileSettingsViewModel.EditType.class)) {
        // The cast throws ClassCastException when some other type is stored under this key.
        ProfileSettingsViewModel.EditType editType = (ProfileSettingsViewModel.EditType) bundle.get("editType");
        if (editType == null) {
          throw new IllegalArgumentException("Argument \"editType\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("editType", editType);
      } else  {
        throw new UnsupportedOperationException(ProfileSettingsViewModel.EditType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"editType\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("editValue")) {
      String editValue;
      // getString yields null both for a stored null and for a non-String value, and the next
      // check rejects both cases.
      editValue = bundle.getString("editValue");
      if (editValue == null) {
        throw new IllegalArgumentException("Argument \"editValue\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("editValue", editValue);
    } else {
      throw new IllegalArgumentException("Required argument \"editValue\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("resultReceiver")) {
      // ResultReceiver implements Parcelable, so this branch always passes and the else branch
      // cannot run.
      if (Parcelable.class.isAssignableFrom(ResultReceiver.class) || Serializable.class.isAssignableFrom(ResultReceiver.class)) {
        ResultReceiver resultReceiver = (ResultReceiver) bundle.get("resultReceiver");
        if (resultReceiver == null) {
          throw new IllegalArgumentException("Argument \"resultReceiver\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("resultReceiver", resultReceiver);
      } else  {
        throw new UnsupportedOperationException(ResultReceiver.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"resultReceiver\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public ProfileSettingsViewModel.EditType getEditType() {
    return (ProfileSettingsViewModel.EditType) arguments.get("editType");
  }

  @SuppressWarnings("unchecked")
  public String getEditValue() {
    return (String) arguments.get("editValue");
  }

  @SuppressWarnings("unchecked")
  public ResultReceiver getResultReceiver() {
    return (ResultReceiver) arguments.get("resultReceiver");
  }

  /**
   * Writes only the keys present in the map. A Parcelable class or a null value goes through
   * putParcelable, and anything else that is Serializable goes through putSerializable. fromBundle
   * reads with bundle.get, which accepts either form, so fromBundle(toBundle()) rebuilds an equal
   * instance.
   */
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("editType")) {
      ProfileSettingsViewModel.EditType editType = (ProfileSettingsViewModel.EditType) arguments.get("editType");
      // A null value is still written under its key with putParcelable, and fromBundle would then
      // reject it as null.
      if (Parcelable.class.isAssignableFrom(ProfileSettingsViewModel.EditType.class) || editType == null) {
        __result.putParcelable("editType", (Parcelable) Parcelable.class.cast(editType));
      } else if (Serializable.class.isAssignableFrom(ProfileSettingsViewModel.EditType.class)) {
        __result.putSerializable("editType", (Serializable) Serializable.class.cast(editType));
      } else {
        throw new UnsupportedOperationException(ProfileSettingsViewModel.EditType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("editValue")) {
      String editValue = (String) arguments.get("editValue");
      __result.putString("editValue", editValue);
    }
    if (arguments.containsKey("resultReceiver")) {
      ResultReceiver resultReceiver = (ResultReceiver) arguments.get("resultReceiver");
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

  /**
   * Requires the exact same class, so a subclass instance is never equal. Each argument must match
   * in key presence and in value, with two nulls counting as equal.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ProfileSettingsEditFragmentArgs that = (ProfileSettingsEditFragmentArgs) object;
    if (arguments.containsKey("editType") != that.arguments.containsKey("editType")) {
      return false;
    }
    if (getEditType() != null ? !getEditType().equals(that.getEditType()) : that.getEditType() != null) {
      return false;
    }
    if (arguments.containsKey("editValue") != that.arguments.containsKey("editValue")) {
      return false;
    }
    if (getEditValue() != null ? !getEditValue().equals(that.getEditValue()) : that.getEditValue() != null) {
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

  /**
   * The hash is 31-based over the three values, and a null counts as 0. With all three null the
   * result is 31 * 31 * 31 = 29791. Equal instances hold equal values and so produce the same
   * hash.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getEditType() != null ? getEditType().hashCode() : 0);
    result = 31 * result + (getEditValue() != null ? getEditValue().hashCode() : 0);
    result = 31 * result + (getResultReceiver() != null ? getResultReceiver().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ProfileSettingsEditFragmentArgs{"
        + "editType=" + getEditType()
        + ", editValue=" + getEditValue()
        + ", resultReceiver=" + getResultReceiver()
        + "}";
  }

  /**
   * The constructor checks editType, editValue and resultReceiver in that order and throws at the
   * first null, so a partly filled builder cannot exist.
   */
  public static final class ProfileSettingsEditFragmentArgsBuilder {
    private final HashMap arguments = new HashMap();

    public ProfileSettingsEditFragmentArgsBuilder(ProfileSettingsViewModel.EditType editType, String editValue, ResultReceiver resultReceiver) {
      if (editType == null) {
        throw new IllegalArgumentException("Argument \"editType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("editType", editType);
      if (editValue == null) {
        throw new IllegalArgumentException("Argument \"editValue\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("editValue", editValue);
      if (resultReceiver == null) {
        throw new IllegalArgumentException("Argument \"resultReceiver\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("resultReceiver", resultReceiver);
    }

    /**
     * Each call copies the same entries into a new instance, so repeated builds give equal but
     * separate objects.
     */
    public ProfileSettingsEditFragmentArgs build() {
      ProfileSettingsEditFragmentArgs result = new ProfileSettingsEditFragmentArgs(arguments);
      return result;
    }
  }
}
