package ru.rennovo.client.screens.order.common

import ru.rennovo.client.model.enums.Reference

fun PaymentModel.hasMultipleCards() =
    optionalBindedCardId > 1L

/**
 * These checks compare serverId only, so title and icon play no part.
 */
fun PaymentModel.isCash() =
    serverId == Reference.PaymentMethod.CASH.serverId

fun PaymentModel.isCreditCard() =
    serverId == Reference.PaymentMethod.CREDIT_CARD.serverId

// Google Pay is recognized by its title only
fun PaymentModel.isGooglePay(): Boolean {
    return title.equals("Google Pay", true)
}

fun PaymentModel.isPersonalAccount() =
    serverId == Reference.PaymentMethod.PERSONAL_ACCOUNT.serverId

/**
 * This throws when serverId matches no PaymentMethod.
 */
fun PaymentModel.getPaymentMethod(): Reference.PaymentMethod =
    Reference.PaymentMethod.fromServerId(serverId)!!
