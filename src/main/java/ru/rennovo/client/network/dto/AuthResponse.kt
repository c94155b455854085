/*
 * Reply to login: accessToken is required, while login may be missing from the JSON.
 */
package ru.rennovo.client.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class AuthResponse(val accessToken: String, val login: String = "")
