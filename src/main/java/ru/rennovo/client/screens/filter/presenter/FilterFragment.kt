/*
 * Shows a filter screen made of a list and two buttons, all driven by FilterViewModel. In onCreate
 * the fragment subscribes to the view model's viewStates and then calls initialLoad. Each emitted
 * FilterUiState goes through handleState, which passes its adapterData to the list adapter. User
 * actions go back the other way: the two buttons call resetFilter and applyFilter on the view
 * model.
 */
package ru.rennovo.client.screens.filter.presenter

import logging.Logger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.ui.binding.ButtonListBinding2
import ru.rennovo.client.helpers.RecyclerViewHelper
import ru.rennovo.client.screens.filter.presenter.adapter.FilterAdapter
import ru.rennovo.client.utils.viewLifecycleLazy
import ru.rennovo.client.utils.keepBottomPaddingWithInsets
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine

@Keep
public class FilterFragment : FilterInjectableFragment<ButtonListBinding2>() {
    private val viewModel by viewModels<FilterViewModel>()
    /**
     * The adapter is built around the view model and is created lazily through viewLifecycleLazy.
     */
    private val adapter by viewLifecycleLazy { FilterAdapter(viewModel) }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ButtonListBinding2 {
        return ButtonListBinding2.inflate(inflater, container, false)
    }

    fun handleState(state: FilterUiState) {
        Logger.tag(TAG).debug("handleState() called with: state = %s", state)
        val binding = requireBinding()
        // Only adapterData from the state reaches the view here.
        adapter.submitItems(state.adapterData)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection is registered before initialLoad is called, so states emitted by that load
        // are handled.
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.viewStates.collect(::handleState)
        }
        viewModel.initialLoad()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireBinding()
        binding.secondButton.setOnClickListener {
            viewModel.resetFilter();
        }
        binding.firstButton.setOnClickListener { viewModel.applyFilter() }
        RecyclerViewHelper.configure(
            recyclerView = binding.itemsList,
            adapter = adapter,
            hideKeyboard = true,
            disableChangeAnimation = true
        )
        // Change and move durations are zeroed on top of the helper's options, so updated or
        // reordered rows show without animation.
        binding.itemsList.itemAnimator?.changeDuration = 0L
        binding.itemsList.itemAnimator?.moveDuration = 0L
        binding.buttonRow.keepBottomPaddingWithInsets()
    }


    public override fun updateActionBar(actionBar: ActionBar) {
        actionBar.title = "Сортировка и фильтры"
        super.updateActionBar(actionBar)
    }


    public companion object {
        private const val TAG: String = "FilterFragment"
    }
}
