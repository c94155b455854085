package ru.rennovo.client.screens.profile.settings

import A9.a_2

internal object RequestCurrentUserErrorHandler : (Throwable) -> Unit {
    /**
     * The error and a fixed message go out under the view model's tag.
     */
    override fun invoke(error: Throwable) {
        a_2.a.q("ProfileSettingsViewModel").d(error, "requestCurrentUser failed")
    }
}
