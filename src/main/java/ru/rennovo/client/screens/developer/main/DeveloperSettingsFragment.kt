/*
 * Shows the developer settings screen as a list fed by the view model's state stream, plus a
 * button that saves the selected server. States are collected from onCreate and passed to
 * handleState, which shows an error or success message in place of updating the list, and
 * otherwise submits the items to the adapter. The adapter is built around the same view model.
 */
package ru.rennovo.client.screens.developer.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.app.ActionBar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.ui.binding.CoordinatorRecyclerBinding
import ru.rennovo.client.R
import ru.rennovo.client.helpers.RecyclerViewHelper.setupWithAdapter
import ru.rennovo.client.interfaces.Messages
import ru.rennovo.client.screens.developer.main.adapter.DeveloperSettingsAdapter
import ru.rennovo.core.utils.ext.lazyNone
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine
import mainthread.MainThreadChecker

@Keep
class DeveloperSettingsFragment :
    HiltDeveloperSettingsFragment<CoordinatorRecyclerBinding>() {

    private val viewModel: DeveloperSettingsViewModel by viewModels()

    /**
     * Built on first use, so the view model already exists when the adapter is created.
     */
    private val adapter: DeveloperSettingsAdapter by lazyNone {
        DeveloperSettingsAdapter(viewModel)
    }

    override val isUpIconVisible: Boolean get() = true

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CoordinatorRecyclerBinding = CoordinatorRecyclerBinding.inflate(inflater, container, false)

    override fun updateActionBar(actionBar: ActionBar) {
        actionBar.setTitle(R.string.profile_screen_developers_settings_item_title)
        super.updateActionBar(actionBar)

    }


    private var bottomInsets: Int = 0

    // Messages take precedence over the list: an error first, then a success message.
    private fun handleState(state: DeveloperSettingsViewState) {
        // Collected states must be handled on the main thread, because they touch views and the
        // adapter.
        MainThreadChecker.checkOnMainThread()
        if (!state.errorMessage.isNullOrBlank()) {
            showErrorMessage(state.errorMessage)
            return
        }
        if (!state.successMessage.isNullOrBlank()) {
            showMessage(state.successMessage, Messages.MessageType.TYPE_SUCCESS)
            return
        }
        // A Loading state carries the default empty list, so it reaches this call with no items.
        adapter.submitItems(state.dataList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireBinding()
        binding.developerSettingsRecyclerView.setupWithAdapter(adapter)
        binding.button.setOnClickListener {
            viewModel.saveSelectedServer()
        }

        // Bottom padding on the button container keeps the button above the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.buttonContainer) { v, insets ->
            val insetValues = insets.getInsets(
                WindowInsetsCompat.Type.systemBars()
            )
            v.updatePadding(bottom = insetValues.bottom)
            // Keeps the most recent bottom inset, which is zero until the first insets arrive.
            bottomInsets = insetValues.bottom
            // Returning CONSUMED stops these insets from being passed on to the container's
            // children.
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection is set up once per fragment instance, here rather than in onViewCreated, with
        // STARTED as the lifecycle bound.
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.viewStates.collect(::handleState)
        }
    }
}
