/*
 * Carries the two required navigation arguments of the suppliers list screen, an int cuisineId and
 * a boolean switchToNextDate, in a private map. Instances come from fromBundle, which rejects a
 * bundle missing either key, or from the builder, which always stores both, so each getter finds
 * its key. toBundle writes the same keys back, and equals, hashCode and toString compare or print
 * the two values.
 */
package ru.rennovo.client.screens.supplier.presentation;

import android.os.Bundle;

import java.util.HashMap;

public class SuppliersListFragmentArgs implements androidx.navigation.NavArgs {
  /**
   * Raw map keyed by argument name; values are boxed Integer and Boolean, which the getters unbox
   * again.
   */
  private final HashMap arguments = new HashMap();

  private SuppliersListFragmentArgs() {
  }

  private SuppliersListFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static SuppliersListFragmentArgs fromBundle(Bundle bundle) {
    SuppliersListFragmentArgs __result = new SuppliersListFragmentArgs();
    // Set before any key is read, so unparcelling the bundle's contents uses this class's loader.
    bundle.setClassLoader(SuppliersListFragmentArgs.class.getClassLoader());
    // cuisineId is checked first, so a bundle missing both keys reports cuisineId in the
    // exception.
    if (bundle.containsKey("cuisineId")) {
      int cuisineId;
      cuisineId = bundle.getInt("cuisineId");
      __result.arguments.put("cuisineId", cuisineId);
    } else {
      throw new IllegalArgumentException("Required argument \"cuisineId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("switchToNextDate")) {
      boolean switchToNextDate;
      switchToNextDate = bundle.getBoolean("switchToNextDate");
      __result.arguments.put("switchToNextDate", switchToNextDate);
    } else {
      throw new IllegalArgumentException("Required argument \"switchToNextDate\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public int getCuisineId() {
    // Unboxes the stored Integer; the key is always present because both ways of building an
    // instance store it.
    return (int) arguments.get("cuisineId");
  }

  public boolean isSwitchToNextDate() {
    return (boolean) arguments.get("switchToNextDate");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("cuisineId")) {
      int cuisineId = (int) arguments.get("cuisineId");
      __result.putInt("cuisineId", cuisineId);
    }
    if (arguments.containsKey("switchToNextDate")) {
      boolean switchToNextDate = (boolean) arguments.get("switchToNextDate");
      __result.putBoolean("switchToNextDate", switchToNextDate);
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
    SuppliersListFragmentArgs that = (SuppliersListFragmentArgs) object;
    if (arguments.containsKey("cuisineId") != that.arguments.containsKey("cuisineId")) {
      return false;
    }
    if (getCuisineId() != that.getCuisineId()) {
      return false;
    }
    if (arguments.containsKey("switchToNextDate") != that.arguments.containsKey("switchToNextDate")) {
      return false;
    }
    if (isSwitchToNextDate() != that.isSwitchToNextDate()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: cuisineId 5 and switchToNextDate true give 31*1+5 = 36, then 31*36+1 = 1117.
    result = 31 * result + getCuisineId();
    result = 31 * result + (isSwitchToNextDate() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SuppliersListFragmentArgs{"
        + "cuisineId=" + getCuisineId()
        + ", switchToNextDate=" + isSwitchToNextDate()
        + "}";
  }

  public static final class SuppliersListFragmentArgsBuilder {
    private final HashMap arguments = new HashMap();

    /**
     * Both arguments are required, so they are taken here and the builder has no setters.
     */
    public SuppliersListFragmentArgsBuilder(int cuisineId, boolean switchToNextDate) {
      arguments.put("cuisineId", cuisineId);
      arguments.put("switchToNextDate", switchToNextDate);
    }

    public SuppliersListFragmentArgs build() {
      // The constructor copies the builder's map with putAll, so the built args do not share it.
      SuppliersListFragmentArgs result = new SuppliersListFragmentArgs(arguments);
      return result;
    }
  }
}
