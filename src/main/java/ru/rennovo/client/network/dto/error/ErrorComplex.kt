package ru.rennovo.client.network.dto.error

import kotlinx.serialization.Serializable

/**
 * Error body of the Api: a code, a readable message and, for forms, the messages of each field.
 */
@Serializable
data class ErrorComplex(
    val error: String = "",
    val message: String = "",
    val errors: Map<String, List<String>> = emptyMap(),
)
