/*
 * Feeds the edit-location list from EditLocationViewModel. While the owner is at least STARTED,
 * each uiState emission only asks for a rebuild. buildViewModelList then reads the current state
 * and fills the registry with saved-address rows or suggestion rows. OnClickAction ordinals are
 * the action codes that the row view holders send on click.
 */
package ru.rennovo.client.screens.mylocation.edit.adapter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import datasource.AdapterDataSource
import items.SavedAddressItem
import items.SuggestItem
import logging.Logger
import ru.rennovo.client.screens.mylocation.edit.EditLocationViewModel
import app.viewmodel.adapter.ViewModelRegistry
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine

class EditLocationAdapterDataSource(
    private val viewModel: EditLocationViewModel,
    private val owner: LifecycleOwner
) : AdapterDataSource() {

    init {
        // Rebuild the list every time the screen state changes while started
        owner.repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            // The emitted value is only logged; the rows are built later from uiState.value in
            // buildViewModelList.
            viewModel.uiState.collect {
                Logger.tag("EditLocationAdapterData").log("EditLocationViewModel: %s", it)
                requestRebuild()
            }
        }
    }

    override fun buildViewModelList(viewModelReused: ViewModelRegistry) {
        Logger.tag("EditLocationAdapterData")
            .log("buildViewModelList() called with: viewModelReused = %s", viewModelReused)
        // Saved addresses and suggestions are never shown together; showUserAddresses picks
        // exactly one source for the whole list.
        with(viewModel.uiState.value) {
            if (showUserAddresses) {
                // Each address becomes one SavedAddressItem with id 0, its full text, an empty
                // third argument, coordinates and town, street and building; an empty addressList
                // adds no rows.
                viewModelReused.addAll(addressList.map { address ->
                    SavedAddressItem(
                        0,
                        address.full,
                        "",
                        address.latitude,
                        address.longitude,
                        address.town,
                        address.street,
                        address.building
                    )
                })
            } else {
                // Each suggestion becomes a SuggestItem with id 0 and the suggestion as its
                // content.
                suggestsList.forEach {
                    viewModelReused.add(
                        SuggestItem(0, it)
                    )
                }
            }
        }
    }

    companion object {}

    /**
     * Ordinals are sent as click action codes, so SELECT_SUGGEST is 0 and SELECT_SAVED_ADDRESS is
     * 1; reordering the entries changes those codes.
     */
    enum class OnClickAction {
        SELECT_SUGGEST,
        SELECT_SAVED_ADDRESS,
    }
}
