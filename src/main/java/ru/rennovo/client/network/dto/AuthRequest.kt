package ru.rennovo.client.network.dto

import kotlinx.serialization.Serializable

/** Body of POST auth/; login and password travel in the Basic Authorization header. */
@Serializable
data class AuthRequest(val agreement: Boolean)
