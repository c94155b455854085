/*
 * Carries a send-order failure whose message is expected to hold JSON. errorInfo parses that
 * message into ErrorSimple on first access and falls back to ErrorSimple.EMPTY when decoding
 * throws.
 */
package ru.rennovo.client.screens.order.send.etc

import kotlinx.serialization.json.Json
import ru.rennovo.client.App
import ru.rennovo.client.model.dto.error.ErrorSimple
import ru.rennovo.core.utils.ext.lazyNone

@Deprecated("Use CheckoutFragment")
class SendOrderException(
    message: String?,
) : RuntimeException(message) {

    /**
     * The converter is taken from the app component only when errorInfo is first read.
     */
    private val json: Json by lazy { App.component.jsonConverter() }

    val errorInfo: ErrorSimple by lazyNone {
        try {
            json.decodeFromString<ErrorSimple>(message ?: "")
        } catch (ex: Exception) {
            ErrorSimple.EMPTY
        }
    }

    /**
     * Yields an empty string when the exception was built with a null message.
     */
    override val message: String
        get() = super.message ?: ""
}
