/*
 * Carries the single required navigation argument, an AuthBlockScreenConfiguration stored under
 * the key source. fromBundle reads and validates it from a Bundle, toBundle writes it back, and
 * Builder makes an instance directly; both creation paths refuse a null source. equals and
 * hashCode depend only on that value.
 */
package ru.rennovo.client.screens.auth.blockscreen;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class AuthBlockScreenFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; the only key used is source.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private AuthBlockScreenFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private AuthBlockScreenFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static AuthBlockScreenFragmentArgs fromBundle(Bundle bundle) {
    AuthBlockScreenFragmentArgs __result = new AuthBlockScreenFragmentArgs();
    // Sets this class's loader so the Bundle can rebuild the stored Parcelable or Serializable
    // value.
    bundle.setClassLoader(AuthBlockScreenFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("source")) {
      // Fails with UnsupportedOperationException if the type is neither Parcelable nor
      // Serializable.
      if (Parcelable.class.isAssignableFrom(AuthBlockScreenConfiguration.class) || Serializable.class.isAssignableFrom(AuthBlockScreenConfiguration.class)) {
        AuthBlockScreenConfiguration source = (AuthBlockScreenConfiguration) bundle.get("source");
        if (source == null) {
          throw new IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("source", source);
      } else {
        throw new UnsupportedOperationException(AuthBlockScreenConfiguration.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A bundle without the key throws here, so an empty Bundle never yields an instance.
      throw new IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public AuthBlockScreenConfiguration getSource() {
    // Both creation paths store a non-null source, so this returns non-null for any instance.
    return (AuthBlockScreenConfiguration) arguments.get("source");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("source")) {
      AuthBlockScreenConfiguration source = (AuthBlockScreenConfiguration) arguments.get("source");
      // Parcelable is tried first; a null source also goes through putParcelable.
      if (Parcelable.class.isAssignableFrom(AuthBlockScreenConfiguration.class) || source == null) {
        __result.putParcelable("source", (Parcelable) Parcelable.class.cast(source));
      } else if (Serializable.class.isAssignableFrom(AuthBlockScreenConfiguration.class)) {
        __result.putSerializable("source", (Serializable) Serializable.class.cast(source));
      } else {
        throw new UnsupportedOperationException(AuthBlockScreenConfiguration.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    // If the map lacked source, the Bundle comes back empty.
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
    AuthBlockScreenFragmentArgs that = (AuthBlockScreenFragmentArgs) object;
    if (arguments.containsKey("source") != that.arguments.containsKey("source")) {
      return false;
    }
    // Null-safe comparison: two null sources count as equal.
    if (getSource() != null ? !getSource().equals(that.getSource()) : that.getSource() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts at 1, so the result is 31 plus the source's hash; a null source gives 31.
    result = 31 * result + (getSource() != null ? getSource().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AuthBlockScreenFragmentArgs{"
        + "source=" + getSource()
        + "}";
  }

  @SuppressWarnings("unchecked")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(AuthBlockScreenConfiguration source) {
      if (source == null) {
        throw new IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("source", source);
    }

    public AuthBlockScreenFragmentArgs build() {
      // Each build copies the builder's map into a new instance, so repeated builds return
      // separate objects sharing the same source.
      AuthBlockScreenFragmentArgs result = new AuthBlockScreenFragmentArgs(arguments);
      return result;
    }
  }
}
