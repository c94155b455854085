/*
 * The UI state is also the view state, and it changes only through updateState. A double-click
 * vibration fires once, when the view model is created.
 */
package ru.rennovo.client.screens.profile.complete

import haptics.VibrationHelper
import mvi.StateViewModel

class ProfileCompleteViewModel(
    private val vibrationManagerCompat: VibrationHelper
): StateViewModel<ProfileCompleteUiState, ProfileCompleteUiState>() {

    override fun ProfileCompleteUiState.toViewState() = this

    fun updateState(profileCompleteUiState: ProfileCompleteUiState) {
        setState(profileCompleteUiState)
    }

    init {
        vibrationManagerCompat.vibrateDoubleClick(true)
    }
}
