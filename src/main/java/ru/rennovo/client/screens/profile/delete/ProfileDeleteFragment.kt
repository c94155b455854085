/*
 * Shows a form where the user picks a reason for deleting their profile and submits it through
 * ProfileDeleteViewModel. onCreate starts two lifecycle-bound collectors: one feeds viewStates
 * into handleState and the other feeds events into handleSideEffect. onViewCreated wires the radio
 * group and save button, so each selection and the delete request go to the view model. Loading,
 * enablement and messages come back through the two collectors.
 */
package ru.rennovo.client.screens.profile.delete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.annotation.Keep
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.ui.binding.FormBinding2
import ru.rennovo.client.R
import mvi.SideEffect
import ru.rennovo.client.navigation.etc.StackType
import ru.rennovo.client.utils.keepBottomPaddingWithInsets
import timber.log.Timber
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine
import mainthread.MainThreadChecker

@Keep
class ProfileDeleteFragment : ProfileDeleteFragmentBase<FormBinding2>() {
    private val viewModel by viewModels<ProfileDeleteViewModel>()

    private fun handleSideEffect(sideEffect: SideEffect) {
        Timber.tag(TAG).d("handleSideEffect() called with: sideEffect = %s", sideEffect)

        // The when has no else branch, so side effects of any other type are logged above but
        // otherwise ignored.
        when (sideEffect) {
            is ProfileDeleteErrorSideEffect -> showErrorMessage(sideEffect.text())
            is ProfileDeleteTextSource -> showSuccessMessage(sideEffect.text())
        }
    }

    private fun handleState(state: ProfileDeleteUiState) {
        Timber.tag(TAG).d("handleState() called with: state = %s", state)

        MainThreadChecker.checkOnMainThread()

        // The loading flag from every state drives the full-screen progress overlay, so it hides
        // again once a state with loading false arrives.
        manageFullScreenProgress(state.loading)

        requireBinding().run {
            inputField.isEnabled = state.otherInputEnabled
            saveButton.isEnabled = state.deleteButtonEnabled
        }
    }

    override fun bottomMenuEnabled() = false

    override val stackType get() = StackType.PROFILE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both collectors are registered in onCreate, not onViewCreated, so each is set up once
        // per fragment instance rather than once per view.
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel
                .viewStates
                .collect(::handleState)
        }

        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel
                .events
                .collect(::handleSideEffect)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding().run {
            // The raw view id is passed on, and the resulting otherInputEnabled and
            // deleteButtonEnabled values come back through handleState.
            optionGroup.setOnCheckedChangeListener { _, checkedId ->
                viewModel.onReasonSelected(checkedId)
            }

            saveButton.setOnClickListener {
                val checkedId = optionGroup.checkedRadioButtonId
                // The free-text option sends the typed reason instead of the button label
                val reason = when (R.id.option6) {
                    checkedId -> inputField.text.toString()
                    else -> optionGroup.findViewById<RadioButton>(checkedId).text.toString()
                }

                viewModel.deleteProfile(reason)
            }

            profileDeleteContainer.keepBottomPaddingWithInsets()
        }
    }

    override fun updateActionBar(actionBar: ActionBar) {
        // Title resource id
        actionBar.setTitle(R.string.profile_delete_title)
        super.updateActionBar(actionBar)
    }

    /**
     * attachToRoot is false because the fragment framework adds the returned view to the container
     * itself.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FormBinding2 =
        FormBinding2.inflate(inflater, container, false)

    companion object {
        private const val TAG = "ProfileDeleteFragment"
    }
}
