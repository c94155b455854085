/*
 * Copies a Bundle's entries into a plain map, keeping only values of a fixed set of primitive,
 * string and array types.
 */
package ru.rennovo.core.utils.ext

import android.os.Bundle

fun Bundle.toMap(): Map<String, Any> {
    val outputMap = mutableMapOf<String, Any>()
    keySet().forEach { key ->
        val value = get(key)
        // Each value is read again through its typed getter; String is tested before CharSequence,
        // and a null or unlisted type such as Double or IntArray falls to null.
        val safeValue = when (value) {
            is Byte -> getByte(key)
            is ByteArray -> getByteArray(key)
            is Char -> getChar(key)
            is CharArray -> getCharArray(key)
            is String -> getString(key)
            is CharSequence -> getCharSequence(key)
            is Float -> getFloat(key)
            is FloatArray -> getFloatArray(key)
            is Int -> getInt(key)
            is Long -> getLong(key)
            is Short -> getShort(key)
            is ShortArray -> getShortArray(key)
            is Boolean -> getBoolean(key)
            else -> null
        }
        // Skipping nulls keeps the map's values non-null, so unlisted types are dropped rather
        // than stored.
        if (safeValue != null) {
            outputMap[key] = safeValue
        }
    }
    return outputMap
}
