/*
 * Moves an auth token from the default shared preferences into the user settings store in
 * encrypted form, using the stored login for the cipher. It runs only when both the old token and
 * a login are present; otherwise nothing changes. The old entry is removed synchronously, only
 * after the encrypted copy has been saved.
 */
package ru.rennovo.client.utils

import timber.log.Timber
import android.annotation.SuppressLint
import android.content.Context
import android.preference.PreferenceManager
import ru.rennovo.client.data.repositories.StringCipher
import settings.PreferencesCache

object PrefsLegacyMigration {

    @SuppressLint("ApplySharedPref")
    fun migrate(context: Context, appPreferences : PreferencesCache) {
        Timber.tag("PrefsLegacyMigration").d("migrate: called appPreferences=%s", appPreferences)
        val userPrefs = appPreferences.userSettingsPreferences
        val legacyPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        // A missing key and a null value both become an empty string, which skips the migration.
        val token = legacyPrefs.getString("userSettings_authToken", "") ?: ""
        val login = userPrefs.login
        Timber.tag("PrefsLegacyMigration").d("authToken isEmpty=%s", token.isEmpty())
        if (token.isNotEmpty() && login.isNotEmpty()) {
            Timber.tag("PrefsLegacyMigration").d("authToken && login is not empty")
            StringCipher(context, login).encrypt(token).let {
                userPrefs.setAuthTokenEncrypted(it)
                Timber.tag("PrefsLegacyMigration").d("saved encryptedToken: %s", it)
            }
            legacyPrefs.edit().run {
                remove("userSettings_authToken")
                commit()
                Timber.tag("PrefsLegacyMigration").d("removed old token")
            }
        }
    }

}
