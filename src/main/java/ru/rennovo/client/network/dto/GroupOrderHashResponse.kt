package ru.rennovo.client.network.dto

import kotlinx.serialization.Serializable

/** The group order that a shared link's hash names. */
@Serializable
data class GroupOrderHashResponse(val orderId: Int, val restaurantId: Int)
