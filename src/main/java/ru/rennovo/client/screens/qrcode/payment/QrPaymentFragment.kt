/*
 * Shows a payment QR code in a dialog-style fragment driven by QrPaymentViewModel. View states set
 * the progress bar, the code image and a timer subtitle, while side effects either show an error
 * or dismiss the fragment. Both streams are collected from onCreate through
 * repeatOnLifecycleCoroutine with STARTED. The two close controls share one listener that tells
 * the view model whether the image was tapped. Callers open it with the companion's show, which
 * tags it with TAG.
 */
package ru.rennovo.client.screens.qrcode.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import databinding.QrPaymentBinding
import logging.Logger
import ru.rennovo.client.R
import mvi.SideEffect
import ru.rennovo.client.utils.keepBottomPaddingWithInsets
import ru.rennovo.client.screens.restaurant.list.ErrorSideEffect
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine

@Keep
class QrPaymentFragment : Hilt_QrPaymentFragment<QrPaymentBinding>() {

	private val viewModel by viewModels<QrPaymentViewModel>()
	private val brightnessControl = BrightnessControl(this)

	private fun handleSideEffect(sideEffect: SideEffect) {
		Logger.tag(TAG).debug("handleSideEffect() called with: sideEffect = %s", sideEffect)
		// Side effects other than these two types are ignored, because the when has no else
		// branch.
		when (sideEffect) {
			is ErrorSideEffect -> messagesDelegate.showErrorMessage(sideEffect.message)
			is DismissDialog -> dismiss()
		}
	}

	private fun handleState(state: QrPaymentViewState) {
		Logger.tag(TAG).debug("handleState() called with: state = %s", state)
		binding.qrPayProgressBar.visibility = if (state.loading) View.VISIBLE else View.GONE
		// INVISIBLE rather than GONE keeps the image's layout space while loading.
		binding.qrPayCodeImageView.visibility = if (state.loading) View.INVISIBLE else View.VISIBLE
		binding.qrPayCodeImageView.setImageDrawable(state.qrCodeDrawable)
		binding.subtitleText.text = state.timerText
	}

	/**
	 * Passes true only for firstImage, so tapping actionButton passes false.
	 */
	private val closeClickListener = View.OnClickListener { v ->
		viewModel.dismissAndNavigateToOrders(v.id == R.id.firstImage)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Each collect suspends while its flow runs, so states and side effects need separate
		// blocks.
		repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
			viewModel.viewStates.collect(::handleState)
		}
		repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
			viewModel.sideEffects.collect(::handleSideEffect)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.actionButton.setOnClickListener(closeClickListener)
		binding.firstImage.setOnClickListener(closeClickListener)
		binding.qrPayRoot.keepBottomPaddingWithInsets()
	}

	override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) = QrPaymentBinding.inflate(LayoutInflater.from(context))

	companion object {
		private const val TAG = "QrPaymentFragment"

		fun show(fm: FragmentManager) = QrPaymentFragment().show(fm, TAG)
	}
}
