package ru.rennovo.client.network.dto

import kotlinx.serialization.Serializable

/** Body of POST auth-otl/: the one-time login code from a QR code or link. */
@Serializable
data class AuthOtlRequest(val code: String)
