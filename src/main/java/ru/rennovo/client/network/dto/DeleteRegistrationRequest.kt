/*
 * Request body that carries the reason given for deleting the registration.
 */
package ru.rennovo.client.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class DeleteRegistrationRequest(val reason: String)
