/*
 * Builds UserSettingsPreferences by passing the AppPreferencesHolder to
 * UserSettingsModule.provideUserSettingsPreferences; a null result throws NullPointerException
 * instead of being returned.
 */
package appdi;

import app.di.UserSettingsModule;
import dagger.internal.Preconditions;
import ru.rennovo.client.utils.AppPreferencesHolder;
import settings.UserSettingsPreferences;

public final class UserSettingsPreferencesFactory {
  public static UserSettingsPreferences provide(UserSettingsModule instance, AppPreferencesHolder appPreferencesHolder) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserSettingsPreferences(appPreferencesHolder));
  }
}
