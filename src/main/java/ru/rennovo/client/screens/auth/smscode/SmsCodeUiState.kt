/*
 * Holds the resend countdown seconds, where -1 means no countdown is running.
 */
package ru.rennovo.client.screens.auth.smscode

data class SmsCodeUiState(
    val smsCodeProgress: Int = -1
) {
    fun resetProgress(): SmsCodeUiState {
        return copy(smsCodeProgress = -1)
    }
    companion object
}
