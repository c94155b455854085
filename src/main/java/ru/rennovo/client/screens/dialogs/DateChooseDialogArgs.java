/*
 * Carries the single required "desc" argument, a ControlOrderResponse.Desc, for the date choosing
 * dialog between a navigation Bundle and typed access. fromBundle reads and validates the
 * argument. toBundle writes it back as a Parcelable or a Serializable, depending on which
 * interface Desc implements. The builder creates instances from code. Every instance is backed by
 * a raw HashMap keyed by argument name, which equals, hashCode and toString read through getDesc.
 */
package ru.rennovo.client.screens.dialogs;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavArgs;

import ru.rennovo.client.model.dto.ControlOrderResponse;

public class DateChooseDialogArgs implements NavArgs {
  /**
   * Keyed by argument name and holding only "desc"; the private constructors and the builder are
   * its only writers.
   */
  private final HashMap arguments = new HashMap();

  private DateChooseDialogArgs() {
  }

  @SuppressWarnings("unchecked")
  private DateChooseDialogArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static DateChooseDialogArgs fromBundle(Bundle bundle) {
    DateChooseDialogArgs __result = new DateChooseDialogArgs();
    // Sets the class loader so the Bundle can unmarshal the app's Desc class when it is read.
    bundle.setClassLoader(DateChooseDialogArgs.class.getClassLoader());
    if (bundle.containsKey("desc")) {
      // Tests the declared Desc type rather than the stored value, so every call takes the same
      // branch.
      if (Parcelable.class.isAssignableFrom(ControlOrderResponse.Desc.class) || Serializable.class.isAssignableFrom(ControlOrderResponse.Desc.class)) {
        ControlOrderResponse.Desc desc = (ControlOrderResponse.Desc) bundle.get("desc");
        if (desc == null) {
          throw new IllegalArgumentException("Argument \"desc\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("desc", desc);
      } else {
        throw new UnsupportedOperationException(ControlOrderResponse.Desc.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A missing key throws instead of falling back, because the argument has no default value.
      throw new IllegalArgumentException("Required argument \"desc\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public ControlOrderResponse.Desc getDesc() {
    return (ControlOrderResponse.Desc) arguments.get("desc");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("desc")) {
      ControlOrderResponse.Desc desc = (ControlOrderResponse.Desc) arguments.get("desc");
      // The desc == null test sends a null value through putParcelable, where casting null
      // succeeds.
      if (Parcelable.class.isAssignableFrom(ControlOrderResponse.Desc.class) || desc == null) {
        __result.putParcelable("desc", (Parcelable) Parcelable.class.cast(desc));
      } else if (Serializable.class.isAssignableFrom(ControlOrderResponse.Desc.class)) {
        __result.putSerializable("desc", (Serializable) Serializable.class.cast(desc));
      } else {
        throw new UnsupportedOperationException(ControlOrderResponse.Desc.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    DateChooseDialogArgs that = (DateChooseDialogArgs) object;
    // Compares key presence first, so a map holding "desc" mapped to null differs from one without
    // the key.
    if (arguments.containsKey("desc") != that.arguments.containsKey("desc")) {
      return false;
    }
    if (getDesc() != null ? !getDesc().equals(that.getDesc()) : that.getDesc() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts at 1 and multiplies by 31, so a null desc hashes to 31*1+0 = 31.
    result = 31 * result + (getDesc() != null ? getDesc().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DateChooseDialogArgs{"
        + "desc=" + getDesc()
        + "}";
  }

  public static final class DateChooseDialogArgsBuilder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public DateChooseDialogArgsBuilder(ControlOrderResponse.Desc desc) {
      // Rejects null up front, so args from build always return a non-null getDesc.
      if (desc == null) {
        throw new IllegalArgumentException("Argument \"desc\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("desc", desc);
    }

    public DateChooseDialogArgs build() {
      // The private constructor copies the builder's entries into the new instance's own map.
      DateChooseDialogArgs result = new DateChooseDialogArgs(arguments);
      return result;
    }
  }
}
