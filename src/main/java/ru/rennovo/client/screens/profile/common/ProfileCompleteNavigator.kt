/*
 * Opens one of four variants of the profile-complete screen. Each is built from a
 * ProfileCompleteUiState whose texts are read from the Context, with an empty toolbar title and a
 * close action that returns to the profile. The show methods differ only in icon, title and
 * message, and each one hands its screen to navigate. navigate decides whether the screen is
 * pushed onto the stack or replaces the current one. The fromDevSettings flag alone is not enough
 * to push: developer mode must also be on.
 */
package ru.rennovo.client.screens.profile.common

import android.content.Context
import com.github.terrakok.cicerone.Router
import ru.rennovo.client.R
import ru.rennovo.client.data.repositories.AuthRepository
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.navigation.etc.ObedFragmentScreen
import ru.rennovo.client.screens.profile.complete.ProfileCompleteUiState

class ProfileCompleteNavigator(
    private val router: Router,
    private val context: Context
) {

    /**
     * Uses the plain checkmark icon with the order_created title. It shares its message with
     * showSecondStep.
     */
    fun showFirstStep(fromDevSettings: Boolean = false) {
        val screen = Screens.profileCompleteScreen(
            ProfileCompleteUiState(
                icon = R.drawable.ic_checkmark_20,
                toolbarTitle = "",
                title = context.getString(R.string.order_created),
                message = context.getString(R.string.order_your_created),
                closeButtonText = context.getString(R.string.button_close),
                closeButtonAction = ProfileCompleteUiState.ButtonAction.BACK_TO_PROFILE
            )
        )
        navigate(screen, fromDevSettings)
    }

    /**
     * Same icon and message as showFirstStep; only the title, your_account, differs.
     */
    fun showSecondStep(fromDevSettings: Boolean = false) {
        val screen = Screens.profileCompleteScreen(
            ProfileCompleteUiState(
                icon = R.drawable.ic_checkmark_20,
                toolbarTitle = "",
                title = context.getString(R.string.your_account),
                message = context.getString(R.string.order_your_created),
                closeButtonText = context.getString(R.string.button_close),
                closeButtonAction = ProfileCompleteUiState.ButtonAction.BACK_TO_PROFILE
            )
        )
        navigate(screen, fromDevSettings)
    }

    /**
     * Switches to the rounded checkmark icon, which showFourthStep also uses.
     */
    fun showThirdStep(fromDevSettings: Boolean = false) {
        val screen = Screens.profileCompleteScreen(
            ProfileCompleteUiState(
                icon = R.drawable.ic_checkmark_rounded,
                toolbarTitle = "",
                title = context.getString(R.string.already_have_spb_account_title),
                message = context.getString(R.string.already_have_spb_account_text),
                closeButtonText = context.getString(R.string.button_close),
                closeButtonAction = ProfileCompleteUiState.ButtonAction.BACK_TO_PROFILE
            )
        )
        navigate(screen, fromDevSettings)
    }


    fun showFourthStep(fromDevSettings: Boolean = false) {
        val screen = Screens.profileCompleteScreen(
            ProfileCompleteUiState(
                icon = R.drawable.ic_checkmark_rounded,
                toolbarTitle = "",
                title = context.getString(R.string.about_your_account),
                message = context.getString(R.string.about_your_account_text),
                closeButtonText = context.getString(R.string.button_close),
                closeButtonAction = ProfileCompleteUiState.ButtonAction.BACK_TO_PROFILE
            )
        )
        navigate(screen, fromDevSettings)
    }

    /**
     * Pushes with navigateTo only when both conditions hold, which keeps the previous screen in
     * the back stack. Otherwise replaceScreen swaps out the current screen. For example,
     * fromDevSettings = true with developer mode off still replaces.
     */
    private fun navigate(screen: ObedFragmentScreen, fromDevSettings: Boolean) {
        if (fromDevSettings &&
            AuthRepository.isDeveloperMode()
        ) {
            router.navigateTo(screen)
        } else {
            router.replaceScreen(screen)
        }
    }

}
