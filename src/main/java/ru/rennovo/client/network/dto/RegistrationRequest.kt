/*
 * Request body carrying a name and a phone number, encoded with kotlinx.serialization.
 */
package ru.rennovo.client.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class RegistrationRequest(val name: String, val phone: String)
