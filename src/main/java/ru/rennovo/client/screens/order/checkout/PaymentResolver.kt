/*
 * Checkout's PaymentResolutionStarter, taking a wallet PaymentData task and a request code; the
 * internal constructor keeps creation inside this module.
 */
package ru.rennovo.client.screens.order.checkout

import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.tasks.Task
import ru.rennovo.client.gpay.PaymentResolutionStarter

class PaymentResolver internal constructor() : PaymentResolutionStarter {
    override fun startPaymentResolution(paymentData: Task<PaymentData>, requestCode: Int) {
        TODO("Not yet implemented")
    }
}
