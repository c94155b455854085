package ru.rennovo.client.screens.profile.settings

import A9.a_2

internal object LogoutSuccessHandler : (Boolean) -> Unit {
    /**
     * The success flag is ignored; the same call runs for true and false.
     */
    override fun invoke(success: Boolean) {
        a_2.a.q("ProfileSettingsViewModel").a("logout success")
    }
}
