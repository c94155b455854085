/*
 * Describes one completion screen: an icon resource, its texts and the back action for the button.
 * It is Serializable so it can be stored in the argument bundle.
 */
package ru.rennovo.client.screens.profile.complete

import androidx.annotation.DrawableRes
import java.io.Serializable

data class ProfileCompleteUiState(

    @DrawableRes
    val icon: Int,

    val toolbarTitle: String,

    val title: String,

    val message: String,

    val closeButtonText: String,

    val closeButtonAction: ButtonAction
): Serializable {

    enum class ButtonAction {
        BACK_TO_PROFILE,
        BACK_TO_MAIN,
        BACK_TO_AUTH
    }
}
