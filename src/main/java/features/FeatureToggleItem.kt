/*
 * Subclasses only fix the key.
 */
package features

import android.content.SharedPreferences
import app.remoteconfig.AppConfig

/**
 * A feature switched by Remote Config; a value saved under the same key in the developer menu's
 * override preferences wins over it.
 */
abstract class FeatureToggleItem(
    private val appConfig: AppConfig,
    private val overridePreferences: SharedPreferences,
    val key: String
) {
    /**
     * contains is checked first, so an override saved as false still wins over Remote Config
     * instead of falling through to it.
     */
    val isEnabled: Boolean
        get() = if (overridePreferences.contains(key)) overridePreferences.getBoolean(key, false) else appConfig.isFeatureEnabled(key)
}
