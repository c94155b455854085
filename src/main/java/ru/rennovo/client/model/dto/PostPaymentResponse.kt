/*
 * Holds a payment reply as a kotlinx-serialized list of bound cards.
 */
package ru.rennovo.client.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class PostPaymentResponse(
    val data: List<UserResponse.BindedCard>
)
