package ru.rennovo.client.screens.order.checkout

import com.google.android.gms.wallet.PaymentData
import F3.j_2
import ru.rennovo.client.gpay.PaymentResolutionStarter

class PaymentResolver internal constructor() : PaymentResolutionStarter {
    override fun startPaymentResolution(paymentData: j_2<PaymentData>, requestCode: Int) {
        TODO("Not yet implemented")
    }
}
