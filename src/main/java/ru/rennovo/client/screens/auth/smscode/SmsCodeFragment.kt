/*
 * Shows the resend prompt of the SMS-code screen and keeps it in step with SmsCodeViewModel.
 * onCreate collects view states while the lifecycle is at least STARTED. Each state rewrites the
 * error text view: a gray, non-clickable countdown while progress is non-negative, or a clickable
 * warning once it is -1. Tapping that warning asks the view model to start a new countdown.
 */
package ru.rennovo.client.screens.auth.smscode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.core.content.ContextCompat
import app.ui.binding.PinCodeBinding
import ru.rennovo.client.R
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine

@Keep
class SmsCodeFragment : SmsCodeFragmentBase<PinCodeBinding>() {

    /**
     * Scoped to this fragment, so the view model and its running countdown survive configuration
     * changes.
     */
    private val viewModel by viewModels<SmsCodeViewModel>()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): PinCodeBinding = PinCodeBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners(requireBinding())
    }

    override fun updateActionBar(actionBar: ActionBar) {
        actionBar.setTitle(R.string.title_sms_code)
        super.updateActionBar(actionBar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered once in onCreate, and the coroutine's repeat is tied to STARTED, so states
        // are handled only while the screen is visible.
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.viewStates.collect { state ->
                handleState(state)
            }
        }
    }

    private fun setupListeners(binding: PinCodeBinding) {
        // setOnClickListener also makes the view clickable; handleState turns that off during a
        // countdown, so a restart is possible only after one ends.
        binding.error.setOnClickListener { viewModel.startCountdown() }
    }

    // A non-negative progress is the number of seconds left before the code can be requested again.
    private fun handleState(state: SmsCodeUiState) {
        val binding = requireBinding()

        // For example, progress 42 shows the repeat message with 42 in gray, and -1 from
        // resetProgress shows the warning.
        if (state.smsCodeProgress >= 0) {
            binding.error.isClickable = false
            binding.error.text = getString(R.string.msg_auth_sms_repeat, "${state.smsCodeProgress}")
            binding.error.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGrayLight))
        } else {
            binding.error.isClickable = true
            binding.error.text = getString(R.string.msg_auth_sms_code_error)
            binding.error.setTextColor(ContextCompat.getColor(requireContext(), R.color.warning))
        }
    }
}
