/*
 * Hands out the user settings preferences read from AppPreferencesHolder's appPreferences.
 */
package app.di

import ru.rennovo.client.utils.AppPreferencesHolder
import settings.UserSettingsPreferences

class UserSettingsModule {
    fun provideUserSettingsPreferences(appPreferencesHolder: AppPreferencesHolder): UserSettingsPreferences =
        appPreferencesHolder.appPreferences.userSettingsPreferences
}
