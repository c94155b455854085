package ru.rennovo.client.screens.profile.settings

import A9.a_2
import ru.rennovo.client.model.dto.UserResponse

internal object RequestCurrentUserSuccessHandler : (UserResponse) -> Unit {
    /**
     * The response is ignored; only a fixed message is passed.
     */
    override fun invoke(response: UserResponse) {
        a_2.a.q("ProfileSettingsViewModel").a("requestCurrentUser success")
    }
}
