/*
 * Logout callback that ignores its flag and writes one debug line.
 */
package ru.rennovo.client.screens.profile.settings

import timber.log.Timber

internal object LogoutSuccessHandler : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        Timber.tag("ProfileSettingsViewModel").d("logout success")
    }
}
