/*
 * Encodes bytes to standard Base64 text and decodes it back, turning malformed input into
 * Base64DecoderException so callers catch one type.
 */
package ru.rennovo.core.codec

/**
 * Base64 text for request bodies and headers, over java.util.Base64 (standard alphabet, no line
 * breaks).
 */
object Base64 {

    class Base64DecoderException(cause: Throwable) : Exception(cause)

    fun encode(bytes: ByteArray): String = java.util.Base64.getEncoder().encodeToString(bytes)

    fun encode64(bytes: ByteArray): String = encode(bytes)

    fun decode(input: String): ByteArray = try {
        /**
         * An empty string decodes to an empty array.
         */
        java.util.Base64.getDecoder().decode(input)
    } catch (e: IllegalArgumentException) {
        throw Base64DecoderException(e)
    }
}
