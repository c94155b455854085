/*
 * Carries the select-card screen's navigation arguments: a card id, a required screen mode and an
 * optional result receiver. The values live in one untyped map keyed by argument name. fromBundle
 * fills and validates that map from a Bundle, Builder fills it from code, and toBundle writes it
 * back under the same keys. The typed getters cast entries out of the map, and equals, hashCode
 * and toString all read through those getters.
 */
package ru.rennovo.client.screens.profile.common.selectcard;

import android.os.Bundle;
import android.os.Parcelable;
import android.os.ResultReceiver;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class CommonSelectCardFragmentArgs implements NavArgs {

  /**
   * Keys are the argument names. cardId is stored boxed as a Long, and resultReceiver may be
   * present with a null value.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by fromBundle, which fills the map after construction.
   */
  private CommonSelectCardFragmentArgs() {
  }

  /**
   * Copies the builder's map, so Builder calls made after build do not change an instance that was
   * already built.
   */
  private CommonSelectCardFragmentArgs(HashMap variables) {
    arguments.putAll(variables);
  }

  public static CommonSelectCardFragmentArgs fromBundle(Bundle bundle) {
    CommonSelectCardFragmentArgs __result = new CommonSelectCardFragmentArgs();
    // Setting the class loader lets the bundle unparcel the screen mode and receiver using the
    // app's classes.
    bundle.setClassLoader(CommonSelectCardFragmentArgs.class.getClassLoader());
    // cardId has no default, so a bundle without it fails with IllegalArgumentException.
    if (bundle.containsKey("cardId")) {
      long cardId = bundle.getLong("cardId");
      __result.arguments.put("cardId", cardId);
    } else {
      throw new IllegalArgumentException("Required argument \"cardId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("screenMode")) {
      // The check tests the declared class, not the value, so its outcome is fixed for the type.
      if (Parcelable.class.isAssignableFrom(CommonSelectCardScreenMode.class) || Serializable.class.isAssignableFrom(CommonSelectCardScreenMode.class)) {
        CommonSelectCardScreenMode screenMode = (CommonSelectCardScreenMode) bundle.get("screenMode");
        // A key that is present but holds null is rejected just like a missing key, because
        // screenMode must be non-null.
        if (screenMode == null) {
          throw new IllegalArgumentException("Argument \"screenMode\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("screenMode", screenMode);
      } else {
        throw new UnsupportedOperationException(CommonSelectCardScreenMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"screenMode\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("resultReceiver")) {
      if (Parcelable.class.isAssignableFrom(ResultReceiver.class) || Serializable.class.isAssignableFrom(ResultReceiver.class)) {
        // Unlike screenMode, a null receiver is accepted and stored as is.
        ResultReceiver resultReceiver = (ResultReceiver) bundle.get("resultReceiver");
        __result.arguments.put("resultReceiver", resultReceiver);
      } else {
        throw new UnsupportedOperationException(ResultReceiver.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A missing receiver is stored as an explicit null entry, so every instance built by
      // fromBundle has the resultReceiver key.
      __result.arguments.put("resultReceiver", null);
    }
    return __result;
  }

  public long getCardId() {
    // Unboxes the Long that both fromBundle and the Builder constructor always store.
    return (long) arguments.get("cardId");
  }

  @SuppressWarnings("unchecked")
  public CommonSelectCardScreenMode getScreenMode() {
    return (CommonSelectCardScreenMode) arguments.get("screenMode");
  }

  @SuppressWarnings("unchecked")
  public ResultReceiver getResultReceiver() {
    return (ResultReceiver) arguments.get("resultReceiver");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("cardId")) {
      long cardId = (long) arguments.get("cardId");
      __result.putLong("cardId", cardId);
    }
    if (arguments.containsKey("screenMode")) {
      CommonSelectCardScreenMode screenMode = (CommonSelectCardScreenMode) arguments.get("screenMode");
      // A null value is routed through putParcelable, which the cast accepts. A non-null value
      // uses putParcelable for Parcelable types and putSerializable otherwise.
      if (Parcelable.class.isAssignableFrom(CommonSelectCardScreenMode.class) || screenMode == null) {
        __result.putParcelable("screenMode", Parcelable.class.cast(screenMode));
      } else if (Serializable.class.isAssignableFrom(CommonSelectCardScreenMode.class)) {
        __result.putSerializable("screenMode", Serializable.class.cast(screenMode));
      } else {
        throw new UnsupportedOperationException(CommonSelectCardScreenMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("resultReceiver")) {
      ResultReceiver resultReceiver = (ResultReceiver) arguments.get("resultReceiver");
      if (Parcelable.class.isAssignableFrom(ResultReceiver.class) || resultReceiver == null) {
        __result.putParcelable("resultReceiver", Parcelable.class.cast(resultReceiver));
      } else if (Serializable.class.isAssignableFrom(ResultReceiver.class)) {
        __result.putSerializable("resultReceiver", Serializable.class.cast(resultReceiver));
      } else {
        throw new UnsupportedOperationException(ResultReceiver.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Matches fromBundle: an absent receiver is written as a null entry, so the key still exists
      // in the bundle.
      __result.putSerializable("resultReceiver", null);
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
    CommonSelectCardFragmentArgs that = (CommonSelectCardFragmentArgs) object;
    if (arguments.containsKey("cardId") != that.arguments.containsKey("cardId")) {
      return false;
    }
    if (getCardId() != that.getCardId()) {
      return false;
    }
    if (arguments.containsKey("screenMode") != that.arguments.containsKey("screenMode")) {
      return false;
    }
    // Two null modes match; otherwise the mode's own equals decides.
    if (getScreenMode() != null ? !getScreenMode().equals(that.getScreenMode()) : that.getScreenMode() != null) {
      return false;
    }
    // Key presence is compared before the values. So a Builder instance that never called
    // setResultReceiver is not equal to a fromBundle instance with no receiver, even though both
    // getters return null.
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
    // Folds the 64-bit id into 32 bits by XORing its high half into its low half, as Long.hashCode
    // does. For example, cardId 1 folds to 1, so result becomes 31*1+1 = 32.
    result = 31 * result + (int) (getCardId() ^ (getCardId() >>> 32));
    result = 31 * result + (getScreenMode() != null ? getScreenMode().hashCode() : 0);
    // Key presence is left out of the hash, which stays consistent with equals because equal
    // instances also have equal getter values.
    result = 31 * result + (getResultReceiver() != null ? getResultReceiver().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CommonSelectCardFragmentArgs{"
        + "cardId=" + getCardId()
        + ", screenMode=" + getScreenMode()
        + ", resultReceiver=" + getResultReceiver()
        + "}";
  }

  /**
   * The constructor requires cardId and screenMode, and the receiver is optional.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(long cardId, CommonSelectCardScreenMode screenMode) {
      arguments.put("cardId", cardId);
      if (screenMode == null) {
        throw new IllegalArgumentException("Argument \"screenMode\" is marked as non-null but was passed a null value.");
      }
      arguments.put("screenMode", screenMode);
    }

    @SuppressWarnings("unchecked")
    public CommonSelectCardFragmentArgs build() {
      CommonSelectCardFragmentArgs result = new CommonSelectCardFragmentArgs(arguments);
      return result;
    }

    public Builder setResultReceiver(ResultReceiver resultReceiver) {
      // A null receiver is still stored, which makes the key present for equals and toBundle.
      arguments.put("resultReceiver", resultReceiver);
      return this;
    }
  }
}
