/*
 * Builds CommonSettingsPreferences by passing the AppPreferencesHolder to
 * SettingsPreferencesModule.provideCommonSettingsPreferences; a null result throws
 * NullPointerException instead of reaching the caller.
 */
package appdi;

import app.di.SettingsPreferencesModule;
import dagger.internal.Preconditions;
import ru.rennovo.client.utils.AppPreferencesHolder;
import settings.CommonSettingsPreferences;

public final class CommonSettingsPreferencesFactory {
  public static CommonSettingsPreferences provide(SettingsPreferencesModule instance, AppPreferencesHolder appPreferencesHolder) {
    return Preconditions.checkNotNullFromProvides(instance.provideCommonSettingsPreferences(appPreferencesHolder));
  }
}
