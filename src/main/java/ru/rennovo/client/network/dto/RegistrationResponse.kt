/*
 * Answer carrying an access token and a login; both keys must be present to decode.
 */
package ru.rennovo.client.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class RegistrationResponse(val accessToken: String, val login: String)
