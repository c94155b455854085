/*
 * Being sealed, a when over the screen's effects stays exhaustive; its one case carries an error
 * text.
 */
package ru.rennovo.client.screens.order.checkout.payment

import mvi.SideEffect

/**
 * Side effects of the payment method screen.
 */
sealed interface CheckoutSelectPaymentSideEffect : SideEffect {
    data class ErrorSideEffect(
        val message: String,
    ) : CheckoutSelectPaymentSideEffect
}
