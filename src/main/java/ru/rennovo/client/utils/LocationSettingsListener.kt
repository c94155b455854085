package ru.rennovo.client.utils

/**
 *  Listener for the result of the location settings check
 */
interface LocationSettingsListener {
    fun onSuccess()
    /**
     * Also called after a resolution dialog is shown; the user's answer comes through
     * onActivityResult.
     */
    fun onFailure(exception: Exception)
}
