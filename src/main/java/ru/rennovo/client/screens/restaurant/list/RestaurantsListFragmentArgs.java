/*
 * Carries the two navigation arguments, cuisineId and takeaway, between a Bundle and typed
 * getters. fromBundle reads both keys and throws when either is absent. The Builder takes both
 * values in its constructor. toBundle writes back only the keys present in the map, so a round
 * trip keeps the same pair. The values live boxed in one raw HashMap keyed by argument name, and
 * equals, hashCode and toString all read it through the getters.
 */
package ru.rennovo.client.screens.restaurant.list;

import android.os.Bundle;

import java.util.HashMap;

public class RestaurantsListFragmentArgs implements androidx.navigation.NavArgs {
  /**
   * Holds the values as boxed Integer and Boolean. Both keys are always present after fromBundle
   * or Builder.build, and the unguarded getters depend on that.
   */
  private final HashMap arguments = new HashMap();

  private RestaurantsListFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private RestaurantsListFragmentArgs(HashMap argumentsMap) {
    // Copies the Builder's entries so this instance does not share the Builder's map.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static RestaurantsListFragmentArgs fromBundle(Bundle bundle) {
    RestaurantsListFragmentArgs __result = new RestaurantsListFragmentArgs();
    bundle.setClassLoader(RestaurantsListFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("cuisineId")) {
      int cuisineId;
      cuisineId = bundle.getInt("cuisineId");
      __result.arguments.put("cuisineId", cuisineId);
    } else {
      // A missing cuisineId fails at once with IllegalArgumentException, because this argument has
      // no default to fall back to.
      throw new IllegalArgumentException("Required argument \"cuisineId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("takeaway")) {
      boolean takeaway;
      takeaway = bundle.getBoolean("takeaway");
      __result.arguments.put("takeaway", takeaway);
    } else {
      throw new IllegalArgumentException("Required argument \"takeaway\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getCuisineId() {
    // This is an unboxing cast, so an absent key would throw NullPointerException; both ways of
    // building an instance rule that out.
    return (int) arguments.get("cuisineId");
  }

  @SuppressWarnings("unchecked")
  public boolean isTakeaway() {
    return (boolean) arguments.get("takeaway");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("cuisineId")) {
      int cuisineId;
      cuisineId = (int) arguments.get("cuisineId");
      __result.putInt("cuisineId", cuisineId);
    }
    if (arguments.containsKey("takeaway")) {
      boolean takeaway;
      takeaway = (boolean) arguments.get("takeaway");
      __result.putBoolean("takeaway", takeaway);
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
    RestaurantsListFragmentArgs that = (RestaurantsListFragmentArgs) object;
    // Compares key presence before values, although for this class both keys are always present.
    if (arguments.containsKey("cuisineId") != that.arguments.containsKey("cuisineId")) {
      return false;
    }
    if (getCuisineId() != that.getCuisineId()) {
      return false;
    }
    if (arguments.containsKey("takeaway") != that.arguments.containsKey("takeaway")) {
      return false;
    }
    if (isTakeaway() != that.isTakeaway()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Worked example: for cuisineId 5 and takeaway true, 31*1+5 = 36, then 31*36+1 = 1117.
    result = 31 * result + getCuisineId();
    result = 31 * result + (isTakeaway() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RestaurantsListFragmentArgs{"
        + "cuisineId=" + getCuisineId()
        + ", takeaway=" + isTakeaway()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(int cuisineId, boolean takeaway) {
      this.arguments.put("cuisineId", cuisineId);
      this.arguments.put("takeaway", takeaway);
    }

    public RestaurantsListFragmentArgs build() {
      RestaurantsListFragmentArgs result = new RestaurantsListFragmentArgs(arguments);
      return result;
    }
  }
}
