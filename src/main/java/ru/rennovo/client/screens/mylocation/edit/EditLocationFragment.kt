/*
 * The fragment hands its navigation arguments to the view model in onCreate, then collects the
 * view model's uiState while started and renders it in handleState. Typing in the search field
 * goes to the view model through onQueryChanged, and the list adapter both reads its rows from the
 * view model and sends item events back to it as its listener. The view model therefore owns the
 * query, the rows and the choice; the fragment only draws state and forwards input. newInstance
 * builds the same argument bundle that navArgs reads, for callers that open the screen directly.
 */
package ru.rennovo.client.screens.mylocation.edit

import android.os.Bundle
import android.os.ResultReceiver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import app.binding.ArgumentsBinder
import databinding.EditLocationBinding
import recycler.DelegateAdapter
import ru.rennovo.client.screens.mylocation.edit.adapter.EditLocationAdapterDataSource
import ru.rennovo.client.screens.mylocation.edit.adapter.viewholder.AddressViewHolder
import ru.rennovo.client.screens.mylocation.edit.adapter.viewholder.SuggestViewHolder
import ru.rennovo.core.utils.ext.lazyNone
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine

/**
 * Address search: saved addresses for a blank query, geocoder suggestions otherwise. The chosen
 * address goes back through the ResultReceiver of the arguments.
 */
@Keep
class EditLocationFragment : EditLocationFragmentBase<EditLocationBinding>() {

    private val viewModel by viewModels<EditLocationViewModel>()

    private val args: EditLocationFragmentArgs by navArgs()

    /**
     * Built on first use, in onViewCreated; the data source reads rows from the view model and
     * withListener makes the view model receive item events.
     */
    private val adapter: DelegateAdapter by lazyNone {
        DelegateAdapter.from(EditLocationAdapterDataSource(viewModel, this)).withViewHolders(
            AddressViewHolder::class.java,
            SuggestViewHolder::class.java
        ).withListener(viewModel).setup()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        EditLocationBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments, including the ResultReceiver, reach the view model before state collection
        // starts.
        ArgumentsBinder.bindArguments(args, viewModel)
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.uiState.collect(::handleState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().run {
            adapter.attachTo(recyclerView)
            searchInput.doAfterTextChanged { viewModel.onQueryChanged(it) }
        }
    }

    private fun handleState(state: EditLocationUiState) {
        // States can arrive while no view exists; those are skipped rather than touching a missing
        // binding.
        val binding = binding ?: return
        binding.progressBar.isVisible = state.progress
        // A suggestion without a house number comes back as the query, so the user can add one.
        if (state.searchQuery.isNotEmpty() && binding.searchInput.text.toString() != state.searchQuery) {
            // The inequality check matters: setText fires doAfterTextChanged, which calls
            // onQueryChanged again, so echoing an unchanged query would loop and also reset the
            // cursor; an empty query never clears the field.
            binding.searchInput.setText(state.searchQuery)
            // The cursor goes to the end so typing continues after the returned text.
            binding.searchInput.setSelection(state.searchQuery.length)
        }
        // The message is shown every time a state carrying it is handled.
        if (state.errorMessage.isNotEmpty()) showErrorMessage(state.errorMessage)
    }

    companion object {
        /**
         * Wraps the receiver in the generated args builder, so callers outside navigation get the
         * same bundle that navArgs reads.
         */
        fun newInstance(resultReceiver: ResultReceiver) = EditLocationFragment().apply {
            arguments = EditLocationFragmentArgs.EditLocationFragmentArgsBuilder(resultReceiver).build().toBundle()
        }
    }
}
