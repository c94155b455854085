/*
 * Builds one PreferencesCache from the held Context on first access and reuses it afterwards.
 */
package ru.rennovo.client.utils

import android.content.Context
import ru.rennovo.core.utils.ext.lazyNone
import settings.PreferencesCache

class AppPreferencesHolder(
    private val context: Context
) {
    val appPreferences: PreferencesCache by lazyNone { PreferencesCache(context) }
}
