/*
 * Carries a card-binding reply: a payment URL and a transaction string, both defaulting to empty.
 * paymentUrl is read as payment_url by kotlinx.serialization.
 */
package ru.rennovo.client.model.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName
@Serializable
data class BindCardResponse(@SerialName("payment_url")
                            val paymentUrl: String = "",

                            @SerializedName("transaction")
                            val transaction: String = "")
