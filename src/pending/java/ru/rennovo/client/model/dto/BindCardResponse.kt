package ru.rennovo.client.model.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import z5.c_2

/**
 * Both fields fall back to empty strings when missing from the input.
 */
@Serializable
data class BindCardResponse(@SerialName("payment_url")
                            val paymentUrl: String = "",

                            @c_2("transaction")
                            val transaction: String = "")
