/*
 * Feedback payload for kotlinx.serialization; the deprecated single file sits beside the files
 * list, and logFile serializes as "log_file".
 */
package ru.rennovo.client.model.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class FeedbackRequest(
    val comment: String,
    @Deprecated("")
    val file: String?,
    val files: List<String> = emptyList(),
    @SerialName("log_file")
    val logFile: String? = "",
    val phone: String,
    val email: String
)
