package ru.rennovo.client.network.dto

import kotlinx.serialization.Serializable

/**
 * The scanned POS-terminal code, "<digits>:<payload>"; the same text is the terminalTag of the unbind call.
 */
@Serializable
data class BindPosRequest(
    val terminalTag: String
)
