/*
 * Supplies the SharedPreferences that
 * SettingsPreferencesModule.provideFeatureToggleOverridePreferences gives for a Context, throwing
 * NullPointerException if that method returns null.
 */
package appdi;

import android.content.Context;
import android.content.SharedPreferences;
import app.di.SettingsPreferencesModule;
import dagger.internal.Preconditions;

public final class FeatureToggleOverridePreferencesFactory {
  public static SharedPreferences provide(SettingsPreferencesModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureToggleOverridePreferences(context));
  }
}
