package ru.rennovo.client.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Body of POST profile/, keyed like UserResponse; null fields are left out and stay unchanged. */
@Serializable
data class UpdateUserRequest(
    @SerialName("fname") val firstName: String?,
    @SerialName("lname") val lastName: String?,
    @SerialName("gender") val gender: Int?,
    @SerialName("birth_day") val birthDay: Int?,
    @SerialName("birth_month") val birthMonth: Int?,
    @SerialName("birth_year") val birthYear: Int?,
    @SerialName("email") val email: String?,
    @SerialName("phone") val phone: String?,
)
