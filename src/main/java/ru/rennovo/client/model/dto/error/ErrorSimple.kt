/*
 * Error payload read from the JSON keys error and errorMessage, each falling back to a default
 * when missing.
 */
package ru.rennovo.client.model.dto.error

import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName
@Serializable
data class ErrorSimple(
    @SerializedName("error")
    val error: String = "",
    @SerializedName("errorMessage")
    val errorMessage: String = "",
) {
    companion object {
        /**
         * Fallback instance whose error is "unknown", reachable as a static from Java.
         */
        @JvmStatic
        val EMPTY: ErrorSimple = ErrorSimple("unknown")
    }
}
