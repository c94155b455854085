package ru.rennovo.client.screens.order.checkout

import A9.a_2

internal object CheckOrderErrorLogger : (Throwable) -> Unit {
    /**
     * Only logs the failure under the CheckoutViewModel tag; the error is not rethrown.
     */
    override fun invoke(e: Throwable) {
        a_2.a.q("CheckoutViewModel")
            .d(e, "checkOrder failed")
    }
}
