/*
 * Holds the user profile payload that kotlinx.serialization decodes from snake_case JSON keys into
 * one data class with nested balance, bound-card, courier and gender types. Every property has a
 * default, so a key missing from the payload falls back to zero, an empty string or collection,
 * false, or null rather than failing.
 */
package ru.rennovo.client.model.dto

import app.serialization.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Birth date parts and courierInfo are the only nullable properties, so absence there stays
 * distinguishable from a real value, while every other field collapses a missing key into its
 * default.
 */
@Serializable
data class UserResponse(
    @SerialName("id") val staffId: Int = 0,
    @SerialName("fname") val firstName: String = "",
    @SerialName("lname") val lastName: String = "",
    @SerialName("gender") val gender: Gender = Gender.UNKNOWN,
    @SerialName("birth_day") val birthDay: Int? = null,
    @SerialName("birth_month") val birthMonth: Int? = null,
    @SerialName("birth_year") val birthYear: Int? = null,
    @SerialName("email") val email: String = "",
    @SerialName("phone") val phone: String = "",
    @SerialName("obed_card") val obedCard: String = "",
    @SerialName("balance") val balance: Balance = Balance(),
    @SerialName("is_beznal") val isBeznal: Boolean = false,
    @SerialName("cards") val bindedCards: List<BindedCard> = emptyList(),
    @SerialName("client_address") val clientAddress: String = "",
    @SerialName("staff_count") val staffCount: Int = 0,
    @SerialName("can_use_payment_system") val canUsePaymentSystem: Boolean = false,
    @SerialName("can_use_post_payment") val canUsePostPayment: Boolean = false,
    @SerialName("can_invite") val canInvite: Boolean = false,
    @SerialName("courier_info") val courierInfo: CourierInfo? = null,
    @SerialName("can_use_qrcode_payment") val canUseQrCodePayment: Boolean = false,
    @SerialName("can_individual_obed_order") val canIndividualObedOrder: Boolean = false,
) {
    /**
     * The three money amounts go through BigDecimalSerializer and default to BigDecimal.ZERO,
     * while min is a plain Int and min_check a separate flag beside it.
     */
    @Serializable
    data class Balance(
        @Serializable(with = BigDecimalSerializer::class)
        @SerialName("total") val total: BigDecimal = BigDecimal.ZERO,
        @Serializable(with = BigDecimalSerializer::class)
        @SerialName("reserved") val reserved: BigDecimal = BigDecimal.ZERO,
        @Serializable(with = BigDecimalSerializer::class)
        @SerialName("available") val availableBalance: BigDecimal = BigDecimal.ZERO,
        @SerialName("min_check") val minCheck: Boolean = false,
        @SerialName("min") val minBalance: Int = 0,
    )

    /**
     * The JSON id is read into a Long, unlike the Int ids used in the other types here.
     */
    @Serializable
    data class BindedCard(
        @SerialName("id") val cardId: Long = 0,
        @SerialName("pan") val cardPan: String = "",
        @SerialName("type") val cardType: String = "",
        @SerialName("post_payment") val postPayment: Boolean = false,
    )

    /**
     * Decoded only when courier_info is present, otherwise the parent property stays null.
     */
    @Serializable
    data class CourierInfo(
        @SerialName("order_id") val orderId: Int = 0,
        @SerialName("driver") val driver: String = "",
        @SerialName("phone") val phone: String = "",
    )

    // Serialized as the numeric codes "0", "1", "2"
    @Serializable
    enum class Gender {
        /**
         * UNKNOWN is the default for a missing gender key, but a code outside these three strings
         * fails enum decoding instead of falling back.
         */
        @SerialName("0") UNKNOWN,
        @SerialName("1") MALE,
        @SerialName("2") FEMALE
    }
}
