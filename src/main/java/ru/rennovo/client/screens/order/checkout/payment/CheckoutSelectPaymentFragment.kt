/*
 * Shows a screen listing payment methods and lets the user confirm one, with the fragment acting
 * only as a view over CheckoutSelectPaymentViewModel. In onCreate, the navigation arguments go to
 * the view model first. Then UI-state and side-effect collection start, and the first load is
 * triggered. States drive the progress indicator, the adapter items and the enabled state of the
 * action button. Clicks on the action button and the error-layout retry both go back to the view
 * model.
 */
package ru.rennovo.client.screens.order.checkout.payment

import timber.log.Timber
import android.os.Bundle
import android.os.ResultReceiver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import app.binding.ArgumentsBinder
import app.ui.binding.ButtonRecyclerBinding2
import mainthread.MainThreadChecker
import ru.rennovo.client.R
import mvi.SideEffect
import ru.rennovo.client.helpers.RecyclerViewHelper
import ru.rennovo.client.navigation.etc.StackType
import ru.rennovo.client.screens.order.checkout.payment.adapter.PaymentMethodAdapter
import ru.rennovo.client.utils.applyBottomPaddingInsets
import ru.rennovo.client.utils.viewLifecycleLazy
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine

@Keep
class CheckoutSelectPaymentFragment : CheckoutSelectPaymentFragmentBase<ButtonRecyclerBinding2>() {

    private val viewModel by viewModels<CheckoutSelectPaymentViewModel>()
    /**
     * The adapter is built lazily with the view model, so its first use comes in onViewCreated or
     * handleState, both of which run after a view exists.
     */
    private val adapter by viewLifecycleLazy { PaymentMethodAdapter(viewModel) }

    private val args: CheckoutSelectPaymentFragmentArgs
            by navArgs<CheckoutSelectPaymentFragmentArgs>()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ButtonRecyclerBinding2 {
        return ButtonRecyclerBinding2.inflate(inflater, container, false)
    }

    override fun bottomMenuEnabled(): Boolean {
        return false
    }

    /**
     * Uses requireBinding, so the error layout can only be placed while the fragment has a view.
     */
    override val errorLayoutDestinationViewGroup: ViewGroup get() {
        return requireBinding().coordinator
    }

    override fun updateActionBar(actionBar: ActionBar) {
        actionBar.title = getString(R.string.label_payment_method)
        super.updateActionBar(actionBar)
    }

    override val stackType: StackType get() {
        return StackType.ORDERS
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before collection starts and before loadPaymentMethods, so the first load
        // already sees the arguments.
        ArgumentsBinder.bindArguments(args, viewModel)

        // Collection is tied to the STARTED state, so states arriving while the fragment is
        // stopped are not rendered until it starts again.
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.viewStates.collect {
                this@CheckoutSelectPaymentFragment.handleState(it)
            }
        }

        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.events.collect {
                this@CheckoutSelectPaymentFragment.handleSideEffect(it)
            }
        }

        // This runs on every onCreate, including when a recreated fragment gets back the same
        // view-model instance.
        viewModel.loadPaymentMethods()
    }

    private fun handleSideEffect(sideEffect: SideEffect) {
        Timber.tag(TAG).d("handleSideEffect() called with: sideEffect = %s", sideEffect)

        // Only ErrorSideEffect is handled; any other side effect is logged above and then ignored.
        when (sideEffect) {
            is CheckoutSelectPaymentSideEffect.ErrorSideEffect -> {
                showErrorMessage(sideEffect.message)
            }
        }
    }

    private fun handleState(state: CheckoutSelectPaymentUiState) {
        Timber.tag(TAG).d("handleState() called with: state = %s", state)
        // The checks that follow touch views, so they must run on the main thread.
        MainThreadChecker.checkOnMainThread()

        manageFullScreenProgress(state.loading)

        adapter.submitItems(state.adapterData)

        // binding is nullable here, so if no view exists the button update is skipped while the
        // adapter still gets the items.
        binding?.actionButton?.isEnabled = state.selectButtonEnabled
    }

    /**
     * Every error-layout action, whatever errorAction holds, leads to a full reload.
     */
    override fun onErrorLayoutMainButtonClick(view: View, errorAction: Int) {
        viewModel.loadPaymentMethods()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = requireBinding()
        binding.actionButton.setOnClickListener {
            viewModel.onConfirmClick()
        }

        val recyclerView = binding.recyclerView
        // The helper's setup is an extension declared inside RecyclerViewHelper
        with(RecyclerViewHelper) {
            recyclerView.setupWithAdapter(this@CheckoutSelectPaymentFragment.adapter)
        }

        // Pads the bottom of the coordinator for the system insets, so the list and the button are
        // not hidden under the navigation bar.
        binding.coordinator.applyBottomPaddingInsets()
    }

    companion object {
        private const val TAG = "CheckoutSelectPaymentFragment"

        /**
         * Builds the argument bundle directly from the generated Args builder, for callers that
         * create the fragment outside navigation.
         */
        fun newInstance(
            selectedId: String,
            data: CheckoutSelectPaymentConfiguration,
            resultReceiver: ResultReceiver,
        ): CheckoutSelectPaymentFragment {
            return CheckoutSelectPaymentFragment().apply {
                this.arguments = CheckoutSelectPaymentFragmentArgs.Builder(
                    selectedId,
                    data,
                    resultReceiver
                ).setResultReceiver(resultReceiver)
                    .build()
                    .toBundle()
            }
        }
    }
}
