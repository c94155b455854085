/*
 * Declares the screen operations the presenter drives on top of list and Google Pay resolution
 * support: the payment choice sheet, progress and button state, and the date and time pickers.
 */
package ru.rennovo.client.screens.order.send

import app.mvp.view.ListAdapterView
import java.util.Calendar
import ru.rennovo.client.gpay.PaymentResolutionStarter
import ru.rennovo.client.model.dto.ControlOrderResponse
import ru.rennovo.client.screens.dialogs.DateChooseDialog
import ru.rennovo.client.screens.dialogs.DateChooseDialogNew
import ru.rennovo.client.screens.order.common.PaymentModel

@Deprecated("Use CheckoutFragment")
interface SendOrderView: ListAdapterView, PaymentResolutionStarter {
    fun openSelectPaymentDialog(paymentMethods: List<PaymentModel>, disabledPayments: List<PaymentModel>, selectedPaymentModel: PaymentModel?)
    fun progress(show:Boolean)
    fun sendButtonEnabled(enabled:Boolean)
    /**
     * The callback receives the picked year, month and day for the presenter to store as the
     * delivery date.
     */
    fun showDateDialog(enabledDates: Array<Calendar>, listener: (year: Int, month: Int, dayOfMonth: Int) -> Unit)
    fun showTimeDialog(listener: DateChooseDialog.OnItemClickListenerDateChoose, desc: ControlOrderResponse.Desc)
    fun showTimeDialogSimple(listener: DateChooseDialogNew.OnItemSelectedListener, dialogData: Array<String>)
}
