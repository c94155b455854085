/*
 * Failure callback for updating the birth date; logs the throwable at error level.
 */
package ru.rennovo.client.screens.profile.settings

import timber.log.Timber

internal object UpdateBirthDateErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.tag("ProfileSettingsViewModel").e(error, "updateBirthDate failed")
    }
}
