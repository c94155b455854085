/*
 * Builds DebugSettingsPreferences by passing the AppPreferencesHolder to
 * SettingsPreferencesModule.provideDebugSettingsPreferences; a null result throws
 * NullPointerException instead of reaching the caller.
 */
package appdi;

import app.di.SettingsPreferencesModule;
import dagger.internal.Preconditions;
import ru.rennovo.client.utils.AppPreferencesHolder;
import settings.DebugSettingsPreferences;

public final class DebugSettingsPreferencesFactory {
  public static DebugSettingsPreferences provide(SettingsPreferencesModule instance, AppPreferencesHolder appPreferencesHolder) {
    return Preconditions.checkNotNullFromProvides(instance.provideDebugSettingsPreferences(appPreferencesHolder));
  }
}
