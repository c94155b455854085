/*
 * Carries the three required arguments of the payment-selection screen: a selected id, a
 * configuration and a ResultReceiver. Values live in a private map that is filled either by
 * fromBundle, when reading an incoming Bundle, or by Builder, when preparing one. toBundle writes
 * the map back out, choosing the Parcelable or Serializable put for each object. All three
 * arguments are non-null, so fromBundle and Builder both throw IllegalArgumentException on a
 * missing key or a null value.
 */
package ru.rennovo.client.screens.order.checkout.payment;

import android.os.Bundle;
import android.os.Parcelable;
import android.os.ResultReceiver;

import java.io.Serializable;
import java.util.HashMap;

public class CheckoutSelectPaymentFragmentArgs implements androidx.navigation.NavArgs {
  /**
   * Raw map keyed by argument name. The getters cast out of it, and toBundle writes only the keys
   * present in it.
   */
  private final HashMap arguments = new HashMap();

  private CheckoutSelectPaymentFragmentArgs() {
  }

  /**
   * Copies the map with putAll, so later calls on the Builder that produced it, such as
   * setResultReceiver, do not change an already built instance.
   */
  private CheckoutSelectPaymentFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Reads selectedId, configuration and resultReceiver in that order and throws on the first
   * missing or null value.
   */
  @SuppressWarnings("unchecked")
  public static CheckoutSelectPaymentFragmentArgs fromBundle(Bundle bundle) {
    CheckoutSelectPaymentFragmentArgs __result = new CheckoutSelectPaymentFragmentArgs();
    // The class loader is set before reading so the configuration and receiver can be unparcelled
    // with app classes.
    bundle.setClassLoader(CheckoutSelectPaymentFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("selectedId")) {
      String selectedId;
      selectedId = bundle.getString("selectedId");
      // getString also yields null for a non-String value, so a wrongly typed selectedId is
      // rejected here as null.
      if (selectedId == null) {
        throw new IllegalArgumentException("Argument \"selectedId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("selectedId", selectedId);
    } else {
      throw new IllegalArgumentException("Required argument \"selectedId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("configuration")) {
      // The check is on the configuration type, not the value, so a type that is neither
      // Parcelable nor Serializable throws even when the key is present.
      if (Parcelable.class.isAssignableFrom(CheckoutSelectPaymentConfiguration.class) || Serializable.class.isAssignableFrom(CheckoutSelectPaymentConfiguration.class)) {
        CheckoutSelectPaymentConfiguration configuration = (CheckoutSelectPaymentConfiguration) bundle.get("configuration");
        if (configuration == null) {
          throw new IllegalArgumentException("Argument \"configuration\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("configuration", configuration);
      } else {
        throw new UnsupportedOperationException(CheckoutSelectPaymentConfiguration.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"configuration\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("resultReceiver")) {
      // ResultReceiver implements Parcelable, so this test passes and the else branch is not
      // reached.
      if (Parcelable.class.isAssignableFrom(ResultReceiver.class) || Serializable.class.isAssignableFrom(ResultReceiver.class)) {
        ResultReceiver resultReceiver = (ResultReceiver) bundle.get("resultReceiver");
        if (resultReceiver == null) {
          throw new IllegalArgumentException("Argument \"resultReceiver\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("resultReceiver", resultReceiver);
      } else {
        throw new UnsupportedOperationException(ResultReceiver.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"resultReceiver\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public CheckoutSelectPaymentConfiguration getConfiguration() {
    return (CheckoutSelectPaymentConfiguration) arguments.get("configuration");
  }

  @SuppressWarnings("unchecked")
  public ResultReceiver getResultReceiver() {
    return (ResultReceiver) arguments.get("resultReceiver");
  }

  @SuppressWarnings("unchecked")
  public String getSelectedId() {
    return (String) arguments.get("selectedId");
  }

  /**
   * Writes back only the keys present in the map. Every instance built by fromBundle or Builder
   * holds all three, so the resulting Bundle carries every argument.
   */
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("selectedId")) {
      String selectedId = (String) arguments.get("selectedId");
      __result.putString("selectedId", selectedId);
    }
    if (arguments.containsKey("configuration")) {
      CheckoutSelectPaymentConfiguration configuration = (CheckoutSelectPaymentConfiguration) arguments.get("configuration");
      // Parcelable is preferred over Serializable, and a null value also takes the Parcelable
      // path, where casting null succeeds and a null entry is stored.
      if (Parcelable.class.isAssignableFrom(CheckoutSelectPaymentConfiguration.class) || configuration == null) {
        __result.putParcelable("configuration", (Parcelable) Parcelable.class.cast(configuration));
      } else if (Serializable.class.isAssignableFrom(CheckoutSelectPaymentConfiguration.class)) {
        __result.putSerializable("configuration", (Serializable) Serializable.class.cast(configuration));
      } else {
        throw new UnsupportedOperationException(CheckoutSelectPaymentConfiguration.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("resultReceiver")) {
      ResultReceiver resultReceiver = (ResultReceiver) arguments.get("resultReceiver");
      // Since ResultReceiver is Parcelable, the receiver always goes through putParcelable.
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
    CheckoutSelectPaymentFragmentArgs that = (CheckoutSelectPaymentFragmentArgs) object;
    // Each argument is compared by key presence and then by null-safe value equality, so two
    // instances are equal only when all three values are equal.
    if (arguments.containsKey("selectedId") != that.arguments.containsKey("selectedId")) {
      return false;
    }
    if (getSelectedId() != null ? !getSelectedId().equals(that.getSelectedId()) : that.getSelectedId() != null) {
      return false;
    }
    if (arguments.containsKey("configuration") != that.arguments.containsKey("configuration")) {
      return false;
    }
    if (getConfiguration() != null ? !getConfiguration().equals(that.getConfiguration()) : that.getConfiguration() != null) {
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
    int result = 1;
    // Expands to 29791 + 961*h1 + 31*h2 + h3 for the three values' hashes in order, with int
    // overflow wrapping, and a null value counting as 0.
    result = 31 * result + (getSelectedId() != null ? getSelectedId().hashCode() : 0);
    result = 31 * result + (getConfiguration() != null ? getConfiguration().hashCode() : 0);
    result = 31 * result + (getResultReceiver() != null ? getResultReceiver().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CheckoutSelectPaymentFragmentArgs{"
        + "selectedId=" + getSelectedId()
        + ", configuration=" + getConfiguration()
        + ", resultReceiver=" + getResultReceiver()
        + "}";
  }

  /**
   * Collects arguments in its own map and validates each on entry, so build never needs to check
   * again.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Each value is checked and stored in order, so a null configuration throws only after
     * selectedId has been stored.
     */
    public Builder(String selectedId, CheckoutSelectPaymentConfiguration configuration, ResultReceiver resultReceiver) {
      if (selectedId == null) {
        throw new IllegalArgumentException("Argument \"selectedId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("selectedId", selectedId);
      if (configuration == null) {
        throw new IllegalArgumentException("Argument \"configuration\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("configuration", configuration);
      if (resultReceiver == null) {
        throw new IllegalArgumentException("Argument \"resultReceiver\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("resultReceiver", resultReceiver);
    }

    @SuppressWarnings("unchecked")
    public CheckoutSelectPaymentFragmentArgs build() {
      // The new instance copies this map, so the Builder can keep being changed and reused for
      // further builds.
      CheckoutSelectPaymentFragmentArgs result = new CheckoutSelectPaymentFragmentArgs(arguments);
      return result;
    }

    /**
     * The only setter, and it applies the same non-null rule as the constructor. It returns this
     * for chaining.
     */
    @SuppressWarnings("unchecked")
    public Builder setResultReceiver(ResultReceiver resultReceiver) {
      if (resultReceiver == null) {
        throw new IllegalArgumentException("Argument \"resultReceiver\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("resultReceiver", resultReceiver);
      return this;
    }
  }
}
