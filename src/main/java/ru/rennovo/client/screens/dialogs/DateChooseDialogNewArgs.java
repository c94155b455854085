/*
 * Carries the single required "dialogData" String array for a dialog between a navigation Bundle
 * and typed access, plus a builder for creating it from code. fromBundle demands both the key and
 * a non-null array. toBundle writes the array back with putStringArray. All accessors read the
 * value from a raw HashMap keyed by argument name.
 */
package ru.rennovo.client.screens.dialogs;

import android.os.Bundle;

import java.util.Arrays;
import java.util.HashMap;

import androidx.navigation.NavArgs;

public class DateChooseDialogNewArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private DateChooseDialogNewArgs() {
  }

  @SuppressWarnings("unchecked")
  private DateChooseDialogNewArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static DateChooseDialogNewArgs fromBundle(Bundle bundle) {
    DateChooseDialogNewArgs __result = new DateChooseDialogNewArgs();
    // Sets the class loader before the Bundle is read, matching how the other argument classes
    // read their Bundles.
    bundle.setClassLoader(DateChooseDialogNewArgs.class.getClassLoader());
    if (bundle.containsKey("dialogData")) {
      String[] dialogData;
      // getStringArray yields null when the stored value is not a String array, and the null check
      // below then rejects it.
      dialogData = bundle.getStringArray("dialogData");
      if (dialogData == null) {
        throw new IllegalArgumentException("Argument \"dialogData\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("dialogData", dialogData);
    } else {
      // A missing key throws instead of defaulting, because the argument has no default value.
      throw new IllegalArgumentException("Required argument \"dialogData\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String[] getDialogData() {
    // Returns the stored array itself; the map holds the caller's reference, so element changes
    // are visible through this instance.
    return (String[]) arguments.get("dialogData");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("dialogData")) {
      String[] dialogData = (String[]) arguments.get("dialogData");
      __result.putStringArray("dialogData", dialogData);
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
    DateChooseDialogNewArgs that = (DateChooseDialogNewArgs) object;
    if (arguments.containsKey("dialogData") != that.arguments.containsKey("dialogData")) {
      return false;
    }
    if (getDialogData() != null ? !getDialogData().equals(that.getDialogData()) : that.getDialogData() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Arrays.hashCode hashes the element contents and gives 0 for a null array, so a null value
    // yields 31.
    result = 31 * result + Arrays.hashCode(getDialogData());
    return result;
  }

  @Override
  public String toString() {
    return "DateChooseDialogNewArgs{"
        + "dialogData=" + getDialogData()
        + "}";
  }

  public static final class DateChooseDialogNewArgsBuilder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public DateChooseDialogNewArgsBuilder(String[] dialogData) {
      // Only the array reference is checked; null elements inside it pass.
      if (dialogData == null) {
        throw new IllegalArgumentException("Argument \"dialogData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dialogData", dialogData);
    }

    public DateChooseDialogNewArgs build() {
      DateChooseDialogNewArgs result = new DateChooseDialogNewArgs(arguments);
      return result;
    }
  }
}
