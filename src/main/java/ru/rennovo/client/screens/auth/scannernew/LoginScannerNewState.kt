package ru.rennovo.client.screens.auth.scannernew

/**
 * message: the error shown, if any; finishOnMessageDismissed: dismissing it closes the screen;
 * timestamp: when the state was set, in whole seconds.
 */
data class LoginScannerNewState(
    val message: String? = null,
    val finishOnMessageDismissed: Boolean = false,
    val isCompleted: Boolean = false,
    val timestamp: Long = 0,
    val shouldStartPreview: Boolean = false,
)
