/*
 * Carries the required boolean navigation argument of the my-location map screen, stored boxed in
 * a map under the key "isFirstLaunch". fromBundle and the builder are the only ways to get an
 * instance, and both put the key, so isFirstLaunch can unbox the entry without a null check.
 * toBundle, equals, hashCode and toString all read that same entry.
 */
package ru.rennovo.client.screens.mylocation.map;

import androidx.navigation.NavArgs;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class MyLocationFragmentArgs implements NavArgs {
  @NonNull
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private MyLocationFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private MyLocationFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MyLocationFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MyLocationFragmentArgs __result = new MyLocationFragmentArgs();
    bundle.setClassLoader(MyLocationFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("isFirstLaunch")) {
      // The key is checked first because getBoolean would return false for a missing key instead
      // of failing.
      boolean isFirstLaunch = bundle.getBoolean("isFirstLaunch");
      __result.arguments.put("isFirstLaunch", isFirstLaunch);
    } else {
      throw new IllegalArgumentException("Required argument \"isFirstLaunch\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean isFirstLaunch() {
    return (boolean) arguments.get("isFirstLaunch");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("isFirstLaunch")) {
      boolean isFirstLaunch = (boolean) arguments.get("isFirstLaunch");
      __result.putBoolean("isFirstLaunch", isFirstLaunch);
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
    MyLocationFragmentArgs that = (MyLocationFragmentArgs) object;
    // Every instance carries the key, so in practice only the value comparison below decides the
    // result.
    if (arguments.containsKey("isFirstLaunch") != that.arguments.containsKey("isFirstLaunch")) {
      return false;
    }
    if (isFirstLaunch() != that.isFirstLaunch()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Encodes true as 1 and false as 0, giving a hash of 32 or 31.
    result = 31 * result + (isFirstLaunch() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MyLocationFragmentArgs{"
        + "isFirstLaunch=" + isFirstLaunch()
        + "}";
  }

  public static final class MyLocationFragmentArgsBuilder {
    @NonNull
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public MyLocationFragmentArgsBuilder(boolean isFirstLaunch) {
      // The primitive is boxed into the map; no null check is needed because a boolean cannot be
      // null.
      this.arguments.put("isFirstLaunch", isFirstLaunch);
    }

    @NonNull
    public MyLocationFragmentArgs build() {
      MyLocationFragmentArgs result = new MyLocationFragmentArgs(arguments);
      return result;
    }
  }
}
