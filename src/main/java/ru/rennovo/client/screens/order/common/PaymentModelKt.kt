/*
 * Classifies a PaymentModel by comparing serverId with Reference.PaymentMethod ids, by its bound
 * card id, or, for Google Pay, by its title.
 */
package ru.rennovo.client.screens.order.common

import ru.rennovo.client.model.enums.Reference

fun PaymentModel.hasMultipleCards() =
    optionalBindedCardId > 1L

fun PaymentModel.isCash() =
    serverId == Reference.PaymentMethod.CASH.getServerId()

/**
 * Any positive id counts; 0L means no bound card.
 */
fun PaymentModel.isBindedCard() =
    optionalBindedCardId > 0L

fun PaymentModel.isCreditCard() =
    serverId == Reference.PaymentMethod.CREDIT_CARD.getServerId()

// Google Pay is recognized by its title only
fun PaymentModel.isGooglePay(): Boolean {
    return title.equals("Google Pay", true)
}

fun PaymentModel.isPersonalAccount() =
    serverId == Reference.PaymentMethod.PERSONAL_ACCOUNT.getServerId()

/**
 * Throws NullPointerException when serverId matches no PaymentMethod.
 */
fun PaymentModel.getPaymentMethod(): Reference.PaymentMethod =
    Reference.PaymentMethod.findByServerId(serverId)!!
