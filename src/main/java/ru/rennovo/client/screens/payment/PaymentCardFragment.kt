/*
 * Shows a card-payment page in a WebView whose setup is done by PaymentCardViewModel, and reacts
 * to what that view model emits. In onViewCreated, the navigation arguments (restaurant id, order
 * result, url, close flag) are bound into the view model before the web view is configured. From
 * onCreate the fragment collects view states and side effects, each tied to the STARTED lifecycle
 * state. States are only logged. A PaymentStub effect shows its description as an error, and a
 * BankAppEffect opens its link with an ACTION_VIEW intent.
 */
package ru.rennovo.client.screens.payment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import app.binding.ArgumentsBinder
import app.ui.binding.WebScreenBinding
import logging.Logger
import ru.rennovo.client.R
import mvi.SideEffect
import ru.rennovo.client.model.dto.OrderResultResponse
import ru.rennovo.client.utils.applyBottomMarginInsets
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine

@Keep
class PaymentCardFragment : InjectableFragment<WebScreenBinding>() {

    private val args: PaymentCardFragmentArgs by navArgs()
    private val viewModel: PaymentCardViewModel by viewModels()

    companion object {

        private const val TAG = "PaymentCardFragment"

        // Packs the four values with the generated args Builder into the bundle format that
        // navArgs reads back into args.
        fun newInstance(
            restaurantId: Int,
            orderResultType: OrderResultResponse?,
            url: String,
            closePage: Boolean
        ): PaymentCardFragment {
            return PaymentCardFragment().apply {
                arguments = PaymentCardFragmentArgs.Builder(
                    restaurantId,
                    orderResultType,
                    url,
                    closePage
                ).build().toBundle()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // collect suspends as long as the flow runs, so each flow gets its own block. If both
        // collects shared one block, events would wait behind states.
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.viewStates.collect { handleState(it) }
        }
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.events.collect { handleSideEffect(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before super.onViewCreated and before configureWebView, so the view model already
        // holds the arguments when those steps run.
        ArgumentsBinder.bindArguments(args, viewModel)

        super.onViewCreated(view, savedInstanceState)
        requireBinding().run {
            viewModel.configureWebView(cardPaymentWebView)
            cardPaymentWebView.applyBottomMarginInsets()
        }
    }

    override fun updateActionBar(actionBar: ActionBar) {
        actionBar.setTitle(R.string.payment)
        super.updateActionBar(actionBar)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        WebScreenBinding.inflate(inflater, container, false)

    private fun handleSideEffect(sideEffect: SideEffect) {
        Logger.log.tag(TAG)
            .debug("handleSideEffect() called with: sideEffect = %s", sideEffect)

        // PaymentStub is handled first and returns early. The when below then matches only
        // BankAppEffect, and any other effect is just logged.
        if (sideEffect is PaymentStub) {
            showErrorMessage(sideEffect.describe())
            return
        }

        when (sideEffect) {
            is BankAppEffect -> {
                try {
                    // If no installed app can handle the link, startActivity throws
                    // ActivityNotFoundException. That is caught, and a fixed error message is
                    // shown instead of a crash.
                    startActivity(Intent(Intent.ACTION_VIEW, sideEffect.link()))
                } catch (ex: ActivityNotFoundException) {
                    showErrorMessage("Приложение банка не установлено")
                }
            }
        }
    }

    /**
     * States change nothing on screen; they are only written to the debug log.
     */
    private fun handleState(state: PaymentCardUiState) {
        Logger.log.tag(TAG).debug("handleState() called with: state = %s", state)
    }
}
