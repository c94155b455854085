package ru.rennovo.client.simplebus

/**
 * Коллбэк для слушателя события
 */
fun interface OnEventReceivedListener {
    /**
     * Called once per delivered event; implementations branch on its value.
     */
    fun onReceived(event: BusEvent)
}
