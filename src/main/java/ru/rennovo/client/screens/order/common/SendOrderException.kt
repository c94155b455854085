/*
 * Carries a failed order send whose message holds a JSON error body, decoded into ErrorSimple the
 * first time errorInfo is read.
 */
package ru.rennovo.client.screens.order.common

import ru.rennovo.client.App
import ru.rennovo.client.model.dto.error.ErrorSimple
import ru.rennovo.core.utils.ext.lazyNone

class SendOrderException(message: String?) : RuntimeException(message) {
    private val json by lazy { App.component.jsonConverter() }
    val errorInfo: ErrorSimple by lazyNone {
        // Any decoding failure, such as non-JSON text, yields ErrorSimple.EMPTY instead of
        // propagating.
        try {
            json.decodeFromString(ErrorSimple.serializer(), message ?: "")
        } catch (e: Exception) {
            ErrorSimple.EMPTY
        }
    }

    /**
     * Reading this throws if the exception was constructed with a null message.
     */
    override val message: String
        get() = super.message!!
}
