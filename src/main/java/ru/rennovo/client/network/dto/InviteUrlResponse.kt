/*
 * Decodes a server answer that holds a single invite link url.
 */
package ru.rennovo.client.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class InviteUrlResponse(val url: String)
