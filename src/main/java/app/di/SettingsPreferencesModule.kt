/*
 * Exposes the common and debug settings preference groups held by AppPreferencesHolder, plus a
 * private SharedPreferences file named feature_toggle_remote_override. Each call reads the
 * holder's appPreferences again, so it returns whatever that object holds at that moment.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import ru.rennovo.client.utils.AppPreferencesHolder
import settings.CommonSettingsPreferences
import settings.DebugSettingsPreferences

class SettingsPreferencesModule {
    fun provideFeatureToggleOverridePreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("feature_toggle_remote_override", Context.MODE_PRIVATE)

    fun provideCommonSettingsPreferences(appPreferencesHolder: AppPreferencesHolder): CommonSettingsPreferences =
        appPreferencesHolder.appPreferences.commonSettingsPreferences

    fun provideDebugSettingsPreferences(appPreferencesHolder: AppPreferencesHolder): DebugSettingsPreferences =
        appPreferencesHolder.appPreferences.debugSettingsPreferences
}
