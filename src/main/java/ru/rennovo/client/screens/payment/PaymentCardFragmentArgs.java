/*
 * Carries the four navigation arguments of the payment card screen in one untyped HashMap keyed by
 * argument name: restaurantId, orderResultType, url and closePage. Instances come either from
 * fromBundle, which reads and checks a Bundle, or from Builder, which takes the values directly.
 * Both paths store all four keys, so the typed getters always find an entry. toBundle writes the
 * map back, and equals, hashCode and toString all read through the getters.
 */
package ru.rennovo.client.screens.payment;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import ru.rennovo.client.model.dto.OrderResultResponse;

public class PaymentCardFragmentArgs implements androidx.navigation.NavArgs {
  private final HashMap values = new HashMap();

  private PaymentCardFragmentArgs() {
  }

  private PaymentCardFragmentArgs(HashMap argumentsMap) {
    this.values.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static PaymentCardFragmentArgs fromBundle(Bundle bundle) {
    PaymentCardFragmentArgs __result = new PaymentCardFragmentArgs();
    bundle.setClassLoader(PaymentCardFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("restaurantId")) {
      int restaurantId;
      restaurantId = bundle.getInt("restaurantId");
      __result.values.put("restaurantId", restaurantId);
    } else {
      throw new IllegalArgumentException("Required argument \"restaurantId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("orderResultType")) {
      OrderResultResponse orderResultType;
      if (Parcelable.class.isAssignableFrom(OrderResultResponse.class) || Serializable.class.isAssignableFrom(OrderResultResponse.class)) {
        orderResultType = (OrderResultResponse) bundle.get("orderResultType");
      } else {
        throw new UnsupportedOperationException(OrderResultResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.values.put("orderResultType", orderResultType);
    } else {
      throw new IllegalArgumentException("Required argument \"orderResultType\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("url")) {
      String url;
      url = bundle.getString("url");
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("url", url);
    } else {
      throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("closePage")) {
      boolean closePage;
      closePage = bundle.getBoolean("closePage");
      __result.values.put("closePage", closePage);
    } else {
      throw new IllegalArgumentException("Required argument \"closePage\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getClosePage() {
    return (boolean) values.get("closePage");
  }

  @SuppressWarnings("unchecked")
  public OrderResultResponse getOrderResultType() {
    return (OrderResultResponse) values.get("orderResultType");
  }

  /**
   * The cast unboxes the stored Integer. This relies on the key being present, which fromBundle
   * and Builder both ensure.
   */
  @SuppressWarnings("unchecked")
  public int getRestaurantId() {
    return (int) values.get("restaurantId");
  }

  @SuppressWarnings("unchecked")
  public String getUrl() {
    return (String) values.get("url");
  }

  /**
   * Each key is written only if present. A null orderResultType goes to putParcelable as null
   * whatever interface the type has. A non-null value uses putParcelable when OrderResultResponse
   * is Parcelable, and putSerializable otherwise.
   */
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (values.containsKey("restaurantId")) {
      int restaurantId = (int) values.get("restaurantId");
      __result.putInt("restaurantId", restaurantId);
    }
    if (values.containsKey("orderResultType")) {
      OrderResultResponse orderResultType = (OrderResultResponse) values.get("orderResultType");
      if (Parcelable.class.isAssignableFrom(OrderResultResponse.class) || orderResultType == null) {
        __result.putParcelable("orderResultType", (Parcelable) Parcelable.class.cast(orderResultType));
      } else if (Serializable.class.isAssignableFrom(OrderResultResponse.class)) {
        __result.putSerializable("orderResultType", (Serializable) Serializable.class.cast(orderResultType));
      } else {
        throw new UnsupportedOperationException(OrderResultResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (values.containsKey("url")) {
      String url = (String) values.get("url");
      __result.putString("url", url);
    }
    if (values.containsKey("closePage")) {
      boolean closePage = (boolean) values.get("closePage");
      __result.putBoolean("closePage", closePage);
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
    // For each key it compares presence, then value. Every instance holds all four keys, so the
    // presence checks always agree. Object values compare with equals, and null matches only null.
    PaymentCardFragmentArgs that = (PaymentCardFragmentArgs) object;
    if (values.containsKey("restaurantId") != that.values.containsKey("restaurantId")) {
      return false;
    }
    if (getRestaurantId() != that.getRestaurantId()) {
      return false;
    }
    if (values.containsKey("orderResultType") != that.values.containsKey("orderResultType")) {
      return false;
    }
    if (getOrderResultType() != null ? !getOrderResultType().equals(that.getOrderResultType()) : that.getOrderResultType() != null) {
      return false;
    }
    if (values.containsKey("url") != that.values.containsKey("url")) {
      return false;
    }
    if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
      return false;
    }
    if (values.containsKey("closePage") != that.values.containsKey("closePage")) {
      return false;
    }
    if (getClosePage() != that.getClosePage()) {
        return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the values with a multiplier of 31, and int overflow wraps silently. Take restaurantId
    // 2, a null orderResultType, a url hash h and closePage true: this gives ((1*31+2)*31+0)*31+h
    // = 31713+h, then 31*(31713+h)+1.
    int result = 1;
    result = 31 * result + getRestaurantId();
    result = 31 * result + (getOrderResultType() != null ? getOrderResultType().hashCode() : 0);
    result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
    result = 31 * result + (getClosePage() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PaymentCardFragmentArgs{"
        + "restaurantId=" + getRestaurantId()
        + ", orderResultType=" + getOrderResultType()
        + ", url=" + getUrl()
        + ", closePage=" + getClosePage()
        + "}";
  }

  public static final class Builder {
    private final HashMap values = new HashMap();

    /**
     * orderResultType may be null here, while a null url throws before closePage is stored. build
     * copies the map into a new instance through putAll.
     */
    public Builder(int restaurantId, OrderResultResponse orderResultType,
        String url, boolean closePage) {
      values.put("restaurantId", restaurantId);
      values.put("orderResultType", orderResultType);
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      values.put("url", url);
      values.put("closePage", closePage);
    }

    public PaymentCardFragmentArgs build() {
      PaymentCardFragmentArgs result = new PaymentCardFragmentArgs(values);
      return result;
    }
  }
}
