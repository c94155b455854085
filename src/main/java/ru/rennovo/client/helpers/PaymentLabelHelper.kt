/*
 * Builds user-facing payment labels from string resources. It picks card or Google Pay titles, and
 * individual or shared account labels based on the user's canIndividualObedOrder flag.
 */
package ru.rennovo.client.helpers

import android.content.Context
import ru.rennovo.client.R
import ru.rennovo.client.model.dto.UserResponse
import ru.rennovo.client.model.enums.Reference.PaymentMethod
import ru.rennovo.client.screens.order.common.PaymentModel
import ru.rennovo.client.screens.order.common.isGooglePay

object PaymentLabelHelper {

    fun getPaymentTitle(context: Context, paymentModel: PaymentModel?): String {
        // Only a non-null model that is not Google Pay gets the card title; a null model falls to
        // the Google Pay branch, which prefixes a literal to the resource string.
        return if (paymentModel?.isGooglePay() == false) {
            context.getString(R.string.order_card)
        } else {
            "С " + context.getString(R.string.order_google_pay_with)
        }
    }

    fun getPersonalAccountLabel(context: Context, userResponse: UserResponse?): String {
        return if (canIndividualOrder(userResponse)) {
            context.getString(R.string.on_individual_account)
        } else {
            context.getString(R.string.on_common_account)
        }
    }

    /**
     * A null user or a null flag counts as false, which gives the common-account label.
     */
    fun canIndividualOrder(userResponse: UserResponse?): Boolean =
            userResponse?.canIndividualObedOrder ?: false

    /**
     * Разделение способов оплаты убрали, теперь только оплата со счета
     */
    @Deprecated("Разделение способов оплаты убрали, теперь только Со счета Acme")
    fun getPaymentMethodLabel(
            context: Context,
            paymentMethod: PaymentMethod,
            userResponse: UserResponse?
    ) = when (paymentMethod) {
        // Same account choice as getPersonalAccountLabel; any other method uses its own title
        // resource.
        PaymentMethod.PERSONAL_ACCOUNT -> if (canIndividualOrder(userResponse)) {
            context.getString(R.string.on_individual_account)
        } else {
            context.getString(R.string.on_common_account)
        }
        else -> context.getString(paymentMethod.getTitle())
    }
}
