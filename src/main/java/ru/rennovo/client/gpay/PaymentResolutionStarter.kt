package ru.rennovo.client.gpay

import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData

/**
 * Lets the repository launch payment resolution through its caller. The caller must pass the
 * result back to GooglePayRepository.onActivityResult.
 */
interface PaymentResolutionStarter {
    /**
     * Starts resolving the task that loads the payment data.
     *
     * @param requestCode request code passed to onActivityResult
     */
    fun startPaymentResolution(paymentData: Task<PaymentData>, requestCode: Int)
}
