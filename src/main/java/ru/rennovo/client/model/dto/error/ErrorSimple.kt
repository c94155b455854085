package ru.rennovo.client.model.dto.error

import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName as c_2
@Serializable
data class ErrorSimple(
    @c_2("error")
    val error: String = "",
    @c_2("errorMessage")
    val errorMessage: String = "",
) {
    companion object {
        /**
         * EMPTY has error "unknown"; errorMessage keeps its empty default.
         */
        @JvmStatic
        val EMPTY: ErrorSimple = ErrorSimple("unknown")
    }
}
