/*
 * Logs checkOrder failures, with the throwable, at error level under tag CheckoutViewModel.
 */
package ru.rennovo.client.screens.order.checkout

import timber.log.Timber

internal object CheckOrderErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.tag("CheckoutViewModel")
            .e(e, "checkOrder failed")
    }
}
