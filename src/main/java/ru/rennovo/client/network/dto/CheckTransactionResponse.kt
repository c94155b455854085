/*
 * The status arrives as the name of one of the enum constants, PROCESSING, APPROVE or DECLINE.
 */
package ru.rennovo.client.network.dto

import kotlinx.serialization.Serializable

/** State of a card payment at the bank; PROCESSING is polled again. */
@Serializable
data class CheckTransactionResponse(val status: TransactionState) {

    @Serializable
    enum class TransactionState { PROCESSING, APPROVE, DECLINE }
}
