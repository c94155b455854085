/*
 * Shows the order-sending screen as one RecyclerView of items built by SendOrderPresenter, plus a
 * send button, and carries out the presenter's SendOrderView calls with dialogs and progress
 * views. Calls must come in this order. onCreate binds the navigation arguments into the presenter
 * and then starts the initial load. onViewCreated shows full-screen progress and wires the list
 * and button. Each updateAdapter call submits the items and hides that progress. User actions go
 * back to the presenter: list events through the adapter, the send button through sendOrder, and a
 * dialog selection through onPaymentSelected.
 */
package ru.rennovo.client.screens.order.send

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.app.ActionBar
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.binding.ArgumentsBinder
import app.payment.ui.PaymentMethodAdapter2
import app.ui.binding.ButtonRecyclerBinding
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar
import mainthread.MainThreadChecker
import ru.rennovo.client.R
import ru.rennovo.client.helpers.RecyclerViewHelper
import ru.rennovo.client.model.dto.ControlOrderResponse
import ru.rennovo.client.model.dto.restaurant.Restaurant
import ru.rennovo.client.screens.dialogs.DateChooseDialog
import ru.rennovo.client.screens.dialogs.DateChooseDialogNew
import ru.rennovo.client.screens.order.common.PaymentModel
import ru.rennovo.client.screens.order.send.adapter.SendOrderAdapter
import ru.rennovo.client.utils.keepBottomPaddingWithInsets
import ru.rennovo.core.utils.ext.lazyNone
import viewmodel.ViewModel2

@Keep
@Deprecated("Use CheckoutFragment")
class SendOrderFragment : BaseSendOrderInjectFragment<ButtonRecyclerBinding>(),
    SendOrderView {

    /**
     * Must be assigned before onCreate runs, because ArgumentsBinder and the lazy adapter both
     * read it.
     */
    lateinit var presenter: SendOrderPresenter

    /**
     * Created on first access, so the presenter must already be set. It lives as long as the
     * fragment, so a recreated view gets the same adapter and its list.
     */
    private val adapter by lazyNone {
        SendOrderAdapter(presenter)
    }

    /**
     * Read lazily from the fragment arguments that newInstance fills.
     */
    private val args by navArgs<SendOrderFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding has to happen before initialLoad, because the presenter reads its args field
        // there.
        ArgumentsBinder.bindArguments(args, presenter)
        // The initial load runs only on a fresh creation, not when the fragment is restored from
        // saved state.
        if (savedInstanceState == null) {
            presenter.initialLoad()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Captured before super.onViewCreated, so the flag reflects the state before this call.
        // Full-screen progress is shown only when no view had been created yet, and updateAdapter
        // hides it.
        val isViewCreated = this.isViewCreated
        super.onViewCreated(view, savedInstanceState)
        if (!isViewCreated) {
            showFullScreenProgress()
        }
        RecyclerViewHelper.configure(binding.sendOrderRecyclerView, adapter, true, false).also {
            // Clears the item animator on the list that RecyclerViewHelper has just configured.
            binding.sendOrderRecyclerView.itemAnimator = null
        }

        binding.sendOrderRoot.keepBottomPaddingWithInsets()

        // The button is the only entry to presenter.sendOrder. The presenter disables it while a
        // non-group order is in flight.
        binding.button.setOnClickListener {
            presenter.sendOrder()
        }
    }

    override fun openSelectPaymentDialog(
        paymentMethods: List<PaymentModel>,
        disabledPayments: List<PaymentModel>,
        selectedPaymentModel: PaymentModel?,
    ) {
        // Builds a new bottom sheet on each call. If the layout has no view with id list, the
        // sheet is shown without any payment items.
        val dialog = BottomSheetDialog(requireActivity())
        dialog.setContentView(R.layout.dialog_payments_simple)
        dialog.setTitle("Выберите способ оплаты")
        dialog.findViewById<RecyclerView>(R.id.list)?.let {
            (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            val paymentMethodAdapter =
                PaymentMethodAdapter2().apply {
                    setPaymentMethods(paymentMethods, disabledPayments, selectedPaymentModel)
                    // A tap forwards the chosen model to the presenter and closes the sheet, so
                    // only one selection is made per opening.
                    setOnPaymentSelectedListener { selectedPaymentModel ->
                        presenter.onPaymentSelected(selectedPaymentModel)
                        dialog.dismiss()
                    }
                }
            it.adapter = paymentMethodAdapter
        }
        dialog.show()
    }

    override fun progress(show: Boolean) {
        binding.sendOrderProgressBar.isVisible = show
    }
    override fun sendButtonEnabled(enabled:Boolean) {
        binding.button.isEnabled = enabled
    }

    override fun showDateDialog(enabledDates: Array<Calendar>, listener: (year: Int, month: Int, dayOfMonth: Int) -> Unit) {
        // The picker's own view argument is ignored, and year, month and day are passed to the
        // presenter's listener unchanged.
        DatePickerDialog.newInstance { view, year, month, day ->
            listener(year, month, day)
        }.apply {
            // Only the dates in enabledDates can be picked. The presenter builds them from the
            // delivery calendar.
            setSelectableDays(enabledDates)
        }.show(requireActivity().supportFragmentManager, "DatePickerDialog")
    }
    override fun showTimeDialog(listener: DateChooseDialog.OnItemClickListenerDateChoose, desc: ControlOrderResponse.Desc) {
        // The time dialog gets the schedule description for the chosen date and reports the picked
        // slot to the listener.
        DateChooseDialog.newInstance(desc).apply {
            setOnItemClickListenerDateChoose(listener)
        }.show(requireActivity().supportFragmentManager, "DateChooseDialog")
    }

    override fun showTimeDialogSimple(listener: DateChooseDialogNew.OnItemSelectedListener, dialogData: Array<String>) {
        with(DateChooseDialogNew) {
            newInstance(dialogData)
                .apply { setOnItemSelectedListener(listener) }
                .show(requireActivity().supportFragmentManager, dialogData)
        }
    }

    override fun startPaymentResolution(paymentData: Task<PaymentData>, requestCode: Int) {
        // AutoResolveHelper shows any resolution UI the Google Pay task needs. Its result goes to
        // the activity under requestCode.
        AutoResolveHelper.resolveTask(paymentData,
            requireActivity(), requestCode
        )
    }

    override fun updateActionBar(actionBar: ActionBar) {
        super.updateActionBar(actionBar)
        actionBar.setTitle(R.string.title_send_order_screen)
    }

    /**
     * Must be called on the main thread. Every list update also ends the first-load full-screen
     * progress.
     */
    override fun updateAdapter(viewModelList: List<ViewModel2>) {
        MainThreadChecker.checkOnMainThread()
        adapter.submitList(viewModelList)
        hideFullScreenProgress()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ButtonRecyclerBinding =
        ButtonRecyclerBinding.inflate(inflater, container, false)

    companion object {

        // Packs the arguments into a bundle through the generated SendOrderFragmentArgs builder.
        // formattedDate is set separately because it is optional.
        fun newInstance(
            restaurant: Restaurant,
            formattedDate: String?,
            isSupplier: Boolean,
            takeaway: Boolean,
            restaurantOrSupplierId: Int,
            actionId: Int,
        ): SendOrderFragment = SendOrderFragment().apply {
            arguments = SendOrderFragmentArgs
                .Builder(restaurant, isSupplier, takeaway, restaurantOrSupplierId, actionId)
                .setFormattedDate(formattedDate)
                .build()
                .toBundle()
        }
    }
}
