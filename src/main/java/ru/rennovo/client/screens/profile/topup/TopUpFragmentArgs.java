/*
 * Carries the single required top-up amount for the top-up screen as a BigDecimal in a map keyed
 * by "topUpSum". fromBundle reads and validates it, the builder takes it as a value, and toBundle
 * writes it back. equals and hashCode compare only that amount.
 */
package ru.rennovo.client.screens.profile.topup;

import androidx.navigation.NavArgs;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;

public class TopUpFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private TopUpFragmentArgs() {
  }

  private TopUpFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static TopUpFragmentArgs fromBundle(Bundle bundle) {
    TopUpFragmentArgs __result = new TopUpFragmentArgs();
    // Lets the serialized BigDecimal unmarshal with this class's loader.
    bundle.setClassLoader(TopUpFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("topUpSum")) {
      if (Parcelable.class.isAssignableFrom(BigDecimal.class) || Serializable.class.isAssignableFrom(BigDecimal.class)) {
        BigDecimal topUpSum = (BigDecimal) bundle.get("topUpSum");
        if (topUpSum == null) {
          throw new IllegalArgumentException("Argument \"topUpSum\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("topUpSum", topUpSum);
      } else  {
        throw new UnsupportedOperationException(BigDecimal.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"topUpSum\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public BigDecimal getTopUpSum() {
    return (BigDecimal) arguments.get("topUpSum");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("topUpSum")) {
      BigDecimal topUpSum = (BigDecimal) arguments.get("topUpSum");
      if (Parcelable.class.isAssignableFrom(BigDecimal.class) || topUpSum == null) {
        __result.putParcelable("topUpSum", (Parcelable) Parcelable.class.cast(topUpSum));
      } else if (Serializable.class.isAssignableFrom(BigDecimal.class)) {
        __result.putSerializable("topUpSum", (Serializable) Serializable.class.cast(topUpSum));
      } else {
        throw new UnsupportedOperationException(BigDecimal.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    TopUpFragmentArgs that = (TopUpFragmentArgs) object;
    if (arguments.containsKey("topUpSum") != that.arguments.containsKey("topUpSum")) {
      return false;
    }
    if (getTopUpSum() != null ? !getTopUpSum().equals(that.getTopUpSum()) : that.getTopUpSum() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getTopUpSum() != null ? getTopUpSum().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TopUpFragmentArgs{"
        + "topUpSum=" + getTopUpSum()
        + "}";
  }

  public static final class TopUpFragmentArgsBuilder {
    private final HashMap arguments = new HashMap();

    /**
     * A null amount throws at once, so every built instance holds a non-null sum.
     */
    public TopUpFragmentArgsBuilder(BigDecimal topUpSum) {
      if (topUpSum == null) {
        throw new IllegalArgumentException("Argument \"topUpSum\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("topUpSum", topUpSum);
    }

    /**
     * Each call copies the stored amount into a new, separate instance.
     */
    public TopUpFragmentArgs build() {
      TopUpFragmentArgs result = new TopUpFragmentArgs(arguments);
      return result;
    }
  }
}
