/*
 * Builds the list delegate for a status row that shows a saved location's address with an action
 * button, and maps a possibly null location to its row item. The factory matches only
 * LocationAdapterItem, inflates ButtonStatusBinding and hands each new holder to bind. bind wires
 * the button once per holder and refreshes the text and enabled state on every bind pass. A press
 * sends the current item with ACTION_CLEAR_LOCATION to the shared handler.
 */
package ru.rennovo.client.screens.developer.main.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.ButtonStatusBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import location.LocationEntity
import ru.rennovo.client.screens.developer.main.adapter.DeveloperSettingsAdapter.AdapterAction

/**
 * Делегат локации.
 */
fun locationAdapterDelegate(clickListener: ActionHandler<AdapterAction>): AdapterDelegate<List<AdapterItem>> {
    return adapterDelegateViewBinding(
        { layoutInflater, root -> ButtonStatusBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is LocationAdapterItem },
        { parent -> LayoutInflater.from(parent.context) },
        fun AdapterDelegateViewBindingViewHolder<LocationAdapterItem, ButtonStatusBinding>.() { bind(this, clickListener) }
    )
}

/**
 * Преобразование entity в поле.
 */
internal fun LocationEntity?.toLocationItem(
): LocationAdapterItem {
    // A null entity and a null or empty address both end up as the placeholder. For example,
    // address "" gives "Нет адреса" with isEnabled false, so the clear button is off when there is
    // nothing to clear.
    var fullAddress = if (this == null) "" else this.address
    val isEmpty = fullAddress.isNullOrEmpty()
    if (isEmpty) {
        fullAddress = "Нет адреса"
    }

    return LocationAdapterItem(
        fullAddress = fullAddress!!,
        isEnabled = !isEmpty
    )
}

/**
 * Первоначальное связывание с вью.
 */
private fun bind(
    holder: AdapterDelegateViewBindingViewHolder<LocationAdapterItem, ButtonStatusBinding>,
    clickListener: ActionHandler<AdapterAction>
) {
    holder.run {
        // The listener captures the holder, not an item, so holder.item is read when the click
        // happens.
        binding.actionButton.setOnClickListener { onClearLocationClicked(clickListener, holder, it) }

        // This block runs on every bind, so a recycled holder always shows the address and button
        // state of the item it holds now.
        bind {
            binding.statusText.text = item.fullAddress

            binding.actionButton.isEnabled = item.isEnabled
        }
    }
}

/**
 * Удаление локации.
 */
private fun onClearLocationClicked(
    clickListener: ActionHandler<AdapterAction>,
    holder: AdapterDelegateViewBindingViewHolder<LocationAdapterItem, ButtonStatusBinding>,
    view: View
) {
    // No Bundle is passed because clearing needs nothing beyond the item itself.
    clickListener.onAction(holder.item, AdapterAction.ACTION_CLEAR_LOCATION, null)
}
