/*
 * Builds the list delegate that inflates the settings form for a VersionAdapterItem, fills the
 * form from the item on each bind, and turns user input into actions sent to the given handler.
 * The four checkboxes share one listener that picks the action by view id, the button asks for an
 * exception, and the spinner reports the chosen server. Listeners are set once per created view
 * and read the currently bound item when they fire.
 */
package ru.rennovo.client.screens.developer.main.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import android.view.View
import android.widget.AdapterView
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import app.ui.binding.SettingsFormBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.rennovo.client.R
import ru.rennovo.client.screens.developer.main.adapter.DeveloperSettingsAdapter

fun versionAdapterDelegate(
    clickListener: ActionHandler<DeveloperSettingsAdapter.AdapterAction>,
) = adapterDelegateViewBinding<
    VersionAdapterItem,
    AdapterItem,
    SettingsFormBinding,
>(
    { layoutInflater, root -> SettingsFormBinding.inflate(layoutInflater, root, false) },
) {
    // For example, checking the view with id form_auto_sync sends ACTION_PROBLEMS_BANNER_CHECKBOX
    // with booleanValue true, while an id outside these four branches sends nothing.
    val listener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        when (button.id) {
            R.id.form_notify -> clickListener.onAction(
                adapterItem = item,
                action = DeveloperSettingsAdapter.AdapterAction.ACTION_CHUCK_CHECKBOX,
                extra = bundleOf("booleanValue" to isChecked),
            )

            R.id.form_auto_sync -> clickListener.onAction(
                adapterItem = item,
                action = DeveloperSettingsAdapter.AdapterAction.ACTION_PROBLEMS_BANNER_CHECKBOX,
                extra = bundleOf("booleanValue" to isChecked),
            )

            R.id.form_remember -> clickListener.onAction(
                adapterItem = item,
                action = DeveloperSettingsAdapter.AdapterAction.ACTION_ONBOARDING_CHECKBOX,
                extra = bundleOf("booleanValue" to isChecked),
            )

            R.id.form_toggle_dark_mode -> clickListener.onAction(
                adapterItem = item,
                action = DeveloperSettingsAdapter.AdapterAction.ACTION_SNACKBAR_CHECKBOX,
                extra = bundleOf("booleanValue" to isChecked),
            )
        }
    }

    // The click carries only the bound item and the action, with no extra bundle.
    binding.saveButton.setOnClickListener {
        clickListener.onAction(
            adapterItem = item,
            action = DeveloperSettingsAdapter.AdapterAction.ACTION_THROW_EXCEPTION,
            extra = null,
        )
    }

    binding.sortSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
            // The label comes from the spinner's own adapter, so position 2 sends the third string
            // as serverUrl; selections made by setSelection in updateViews also reach this
            // callback.
            val server = parent.adapter.getItem(position).toString()
            clickListener.onAction(
                adapterItem = item,
                action = DeveloperSettingsAdapter.AdapterAction.ACTION_SELECT_SERVER,
                extra = bundleOf("serverUrl" to server),
            )
        }

        override fun onNothingSelected(parent: AdapterView<*>) {
        }
    }

    binding.notifyCheck.setOnCheckedChangeListener(listener)
    binding.autoSyncCheck.setOnCheckedChangeListener(listener)
    binding.rememberCheck.setOnCheckedChangeListener(listener)
    binding.darkModeCheck.setOnCheckedChangeListener(listener)

    // Payloads are ignored, so every bind resets the adapter, the selection, the version text and
    // all four checkboxes; because the listeners are already attached, a checkbox whose state
    // changes here also sends its action.
    fun updateViews(payloads: List<Any>) = with(binding) {
        sortSpinner.adapter = item.serverSpinnerAdapter
        sortSpinner.setSelection(item.selectedIndex)
        statusText.text = item.version
        notifyCheck.isChecked = item.isChuckEnabled
        autoSyncCheck.isChecked = item.showWeHaveProblems
        rememberCheck.isChecked = item.onboardingShown
        darkModeCheck.isChecked = item.showSnackbar
    }

    bind(::updateViews)
}
