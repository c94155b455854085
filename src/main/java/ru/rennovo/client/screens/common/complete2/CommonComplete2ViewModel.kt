/*
 * Holds the completion screen's state and emits it unchanged as the view state, vibrating once
 * each time an instance is created.
 */
package ru.rennovo.client.screens.common.complete2

import haptics.VibrationHelper
import mvi.StateViewModel

class CommonComplete2ViewModel(
    private val vibrationManagerCompat: VibrationHelper,
) : StateViewModel<CommonComplete2UiState, CommonComplete2UiState>() {

    init {
        vibrationManagerCompat.vibrateDoubleClick(true)
    }

    fun setUiState(commonCompleteUiState: CommonComplete2UiState) {
        state = commonCompleteUiState
    }

    /**
     * Identity mapping, because the UI state already has the shape the fragment renders.
     */
    override fun CommonComplete2UiState.toViewState(): CommonComplete2UiState {
        return this
    }

    companion object
}
