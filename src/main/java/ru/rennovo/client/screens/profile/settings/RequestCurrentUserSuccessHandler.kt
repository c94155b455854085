/*
 * Success callback for requesting the current user; ignores the response and logs one debug line.
 */
package ru.rennovo.client.screens.profile.settings

import timber.log.Timber
import ru.rennovo.client.model.dto.UserResponse

internal object RequestCurrentUserSuccessHandler : (UserResponse) -> Unit {
    override fun invoke(response: UserResponse) {
        Timber.tag("ProfileSettingsViewModel").d("requestCurrentUser success")
    }
}
