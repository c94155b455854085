/*
 * Carries the two navigation arguments of the orders filter screen, an android ResultReceiver and
 * an OrdersRequestParams.Filter, in a HashMap keyed by argument name. fromBundle reads and checks
 * them from a Bundle, and the nested builder checks plain Java values. Both paths always fill both
 * keys, so the getters, equals, hashCode and toString find them present. toBundle writes them back
 * in a form fromBundle reads, giving an equal object after a round trip.
 */
package ru.rennovo.client.screens.myorders.filter;

import androidx.navigation.NavArgs;

import android.os.Bundle;
import android.os.Parcelable;
import android.os.ResultReceiver;

import java.io.Serializable;
import java.util.HashMap;

import ru.rennovo.client.model.orders.OrdersRequestParams;

public class OrdersFilterFragmentArgs implements NavArgs {
  /**
   * Keys are "resultReceiver" and "filter". fromBundle, toBundle, the getters and the builder must
   * all use the same strings.
   */
  private final HashMap values = new HashMap();

  private OrdersFilterFragmentArgs() {
  }

  /**
   * Copies the builder's entries into a map owned by this object.
   */
  private OrdersFilterFragmentArgs(HashMap argumentsMap) {
    this.values.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static OrdersFilterFragmentArgs fromBundle(Bundle bundle) {
    OrdersFilterFragmentArgs __result = new OrdersFilterFragmentArgs();
    // Setting this class's loader lets the bundle unmarshal app classes such as the filter.
    bundle.setClassLoader(OrdersFilterFragmentArgs.class.getClassLoader());
    // resultReceiver is read before filter, so when both are absent the exception names
    // resultReceiver.
    if (bundle.containsKey("resultReceiver")) {
      ResultReceiver resultReceiver;
      // ResultReceiver implements Parcelable, so this test always passes. The cast below throws
      // ClassCastException if the key holds another type.
      if (Parcelable.class.isAssignableFrom(ResultReceiver.class) || Serializable.class.isAssignableFrom(ResultReceiver.class)) {
        resultReceiver = (ResultReceiver) bundle.get("resultReceiver");
      } else {
        throw new UnsupportedOperationException(ResultReceiver.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (resultReceiver == null) {
        throw new IllegalArgumentException("Argument \"resultReceiver\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("resultReceiver", resultReceiver);
    } else {
      throw new IllegalArgumentException("Required argument \"resultReceiver\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("filter")) {
      OrdersRequestParams.Filter filter;
      // The same class-only test for the filter type; it says nothing about the value actually in
      // the bundle.
      if (Parcelable.class.isAssignableFrom(OrdersRequestParams.Filter.class) || Serializable.class.isAssignableFrom(OrdersRequestParams.Filter.class)) {
        filter = (OrdersRequestParams.Filter) bundle.get("filter");
      } else {
        throw new UnsupportedOperationException(OrdersRequestParams.Filter.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (filter == null) {
        throw new IllegalArgumentException("Argument \"filter\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("filter", filter);
    } else {
      throw new IllegalArgumentException("Required argument \"filter\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public OrdersRequestParams.Filter getFilter() {
    // Returns the stored reference itself, so any change made through it shows in later toBundle,
    // equals and hashCode calls.
    return (OrdersRequestParams.Filter) values.get("filter");
  }

  @SuppressWarnings("unchecked")
  public ResultReceiver getResultReceiver() {
    return (ResultReceiver) values.get("resultReceiver");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (values.containsKey("resultReceiver")) {
      ResultReceiver resultReceiver = (ResultReceiver) values.get("resultReceiver");
      // Because ResultReceiver is Parcelable, the receiver always goes through putParcelable and
      // never through putSerializable.
      if (Parcelable.class.isAssignableFrom(ResultReceiver.class) || resultReceiver == null) {
        __result.putParcelable("resultReceiver", (Parcelable) Parcelable.class.cast(resultReceiver));
      } else if (Serializable.class.isAssignableFrom(ResultReceiver.class)) {
        __result.putSerializable("resultReceiver", (Serializable) Serializable.class.cast(resultReceiver));
      } else {
        throw new UnsupportedOperationException(ResultReceiver.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (values.containsKey("filter")) {
      OrdersRequestParams.Filter filter = (OrdersRequestParams.Filter) values.get("filter");
      // The filter goes in as Parcelable when its class is Parcelable or when it is null,
      // otherwise as Serializable if that class allows it.
      if (Parcelable.class.isAssignableFrom(OrdersRequestParams.Filter.class) || filter == null) {
        __result.putParcelable("filter", (Parcelable) Parcelable.class.cast(filter));
      } else if (Serializable.class.isAssignableFrom(OrdersRequestParams.Filter.class)) {
        __result.putSerializable("filter", (Serializable) Serializable.class.cast(filter));
      } else {
        throw new UnsupportedOperationException(OrdersRequestParams.Filter.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    OrdersFilterFragmentArgs that = (OrdersFilterFragmentArgs) object;
    if (values.containsKey("resultReceiver") != that.values.containsKey("resultReceiver")) {
      return false;
    }
    // Receivers are compared through ResultReceiver.equals, after the presence of each key has
    // been compared.
    if (getResultReceiver() != null ? !getResultReceiver().equals(that.getResultReceiver()) : that.getResultReceiver() != null) {
      return false;
    }
    if (values.containsKey("filter") != that.values.containsKey("filter")) {
      return false;
    }
    if (getFilter() != null ? !getFilter().equals(that.getFilter()) : that.getFilter() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With receiver hash r and filter hash f the result is (31+r)*31+f. For example, r=1 and f=2
    // give 32*31+2 = 994.
    result = 31 * result + (getResultReceiver() != null ? getResultReceiver().hashCode() : 0);
    result = 31 * result + (getFilter() != null ? getFilter().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "OrdersFilterFragmentArgs{"
        + "resultReceiver=" + getResultReceiver()
        + ", filter=" + getFilter()
        + "}";
  }

  public static final class OrdersFilterFragmentArgsBuilder {
    /**
     * Filled only by the constructor; build passes it to an args constructor that copies it.
     */
    private final HashMap values = new HashMap();

    public OrdersFilterFragmentArgsBuilder(ResultReceiver resultReceiver,
        OrdersRequestParams.Filter filter) {
      // resultReceiver is checked first, so with both null the error names it. A non-null receiver
      // is stored before filter is checked.
      if (resultReceiver == null) {
        throw new IllegalArgumentException("Argument \"resultReceiver\" is marked as non-null but was passed a null value.");
      }
      this.values.put("resultReceiver", resultReceiver);
      if (filter == null) {
        throw new IllegalArgumentException("Argument \"filter\" is marked as non-null but was passed a null value.");
      }
      this.values.put("filter", filter);
    }

    public OrdersFilterFragmentArgs build() {
      OrdersFilterFragmentArgs result = new OrdersFilterFragmentArgs(values);
      return result;
    }
  }
}
