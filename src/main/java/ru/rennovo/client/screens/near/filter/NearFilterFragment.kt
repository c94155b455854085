/*
 * Shows the nearby-places filter form and keeps it in step with NearFilterViewModel. Input flows
 * one way: the radio group and toggle listeners pass a view id to onFilterChecked, and the action
 * button calls applyFilter. State flows back through viewStates into handleState, which checks the
 * matching radio button and sets the toggle. The view model is scoped to this fragment through
 * viewModels().
 */
package ru.rennovo.client.screens.near.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.ui.binding.SettingsFormBinding3
import logging.Logger
import ru.rennovo.client.navigation.etc.StackType
import ru.rennovo.client.screens.near.filter.NearFilterUiState.PaymentState.PAY_STATE_ALL
import ru.rennovo.client.screens.near.filter.NearFilterUiState.PaymentState.PAY_STATE_CARD
import ru.rennovo.client.screens.near.filter.NearFilterUiState.PaymentState.PAY_STATE_QR
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine

@Keep
class NearFilterFragment : NearFilterBaseFragment<SettingsFormBinding3>() {

    companion object {
        private const val TAG = "NearFilterFragment"
    }

    private val viewModel: NearFilterViewModel by viewModels()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SettingsFormBinding3 = SettingsFormBinding3.inflate(inflater, container, false)

    override val stackType: StackType get() = StackType.NEAR

    override fun bottomMenuEnabled(): Boolean = true

    override fun updateActionBar(actionBar: ActionBar) {
        actionBar.setTitle("Фильтры")

        super.updateActionBar(actionBar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collection is tied to Lifecycle.State.STARTED. handleState calls requireBinding, so
        // states must only be handled once onViewCreated has set up the view.
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.viewStates.collect(::handleState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireBinding()

        // checkedRadioButtonId is the id of radioFirst, radioSecond or radioThird, which view
        // binding names after R.id.radio_first, R.id.radio_second and R.id.radio_third. After a
        // clearCheck it would be -1, which onFilterChecked has no branch for.
        binding.radioGroup.setOnCheckedChangeListener { group, _ ->
            viewModel.onFilterChecked(group.checkedRadioButtonId, true)
        }

        // The toggle's own ID must be R.id.toggle for isChecked to reach the combined
        // flag.
        binding.toggle.setOnCheckedChangeListener { button, isChecked ->
            viewModel.onFilterChecked(button.id, isChecked)
        }

        binding.actionButton.setOnClickListener {
            viewModel.applyFilter()
        }
    }

    private fun handleState(state: NearFilterUiState) {
        Logger.tag(TAG).debug("handleState() called with: state = %s", state)
        val binding = requireBinding()

        // Setting isChecked here fires the listeners from onViewCreated whenever it changes the
        // check, so the view model hears the same choice back. For example, PAY_STATE_CARD checks
        // radioSecond, and the RadioGroup then unchecks whichever button was checked before.
        when (state.paymentState) {
            PAY_STATE_ALL -> binding.radioFirst.isChecked = true
            PAY_STATE_CARD -> binding.radioSecond.isChecked = true
            PAY_STATE_QR -> binding.radioThird.isChecked = true
        }

        binding.toggle.isChecked = state.combined
    }

}
