/*
 * Contract for showing user-facing text as an error, a toast, or a message whose kind is given by
 * MessageType.
 */
package ru.rennovo.client.interfaces

interface Messages {
    fun showErrorMessage(message: CharSequence)
    fun showToast(message: CharSequence)
    fun showMessage(message: CharSequence, messageType: MessageType)
    enum class MessageType {
        TYPE_INFO, TYPE_ERROR, TYPE_SUCCESS
    }
}
