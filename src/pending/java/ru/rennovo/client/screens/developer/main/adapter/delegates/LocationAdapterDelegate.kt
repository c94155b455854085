package ru.rennovo.client.screens.developer.main.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.ButtonStatusBinding
import b6.c_2
import c6.a_2
import c6.b_2
import ru.rennovo.client.data.location.LocationEntity
import ru.rennovo.client.screens.developer.main.adapter.DeveloperSettingsAdapter.AdapterAction
import util.isPrazdno

/**
 * Делегат локации.
 */
fun locationAdapterDelegate(clickListener: ActionHandler<AdapterAction>): c_2<List<AdapterItem>> {
    return b_2(
        { layoutInflater, root -> ButtonStatusBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is LocationAdapterItem },
        fun a_2<LocationAdapterItem, ButtonStatusBinding>.() { bind(this, clickListener) },
        { parent -> LayoutInflater.from(parent.context) }
    )
}

/**
 * Преобразование entity в поле.
 */
internal fun LocationEntity?.toLocationItem(
): LocationAdapterItem {
    // A null entity falls through to an empty address, so it takes the same placeholder path as a
    // blank one.
    var fullAddress = if (this == null) "" else this.address
    val isEmpty = fullAddress.isPrazdno
    // The check result is kept in isEmpty, so the placeholder text below never counts as a real
    // address.
    if (isEmpty) {
        fullAddress = "Нет адреса"
    }

    // The clear button is enabled only when a real address exists; there is nothing to clear
    // otherwise.
    return LocationAdapterItem(
        fullAddress = fullAddress!!,
        enabled = !isEmpty
    )
}

/**
 * Первоначальное связывание с вью.
 */
private fun bind(
    holder: a_2<LocationAdapterItem, ButtonStatusBinding>,
    clickListener: ActionHandler<AdapterAction>
) {
    holder.run {
        // The listener captures the holder, not an item, so holder.d() is read when the click
        // happens.
        binding.actionButton.setOnClickListener { onClearLocationClicked(clickListener, holder, it) }

        a {
            binding.statusText.text = d().fullAddress

            binding.actionButton.isEnabled = d().enabled
        }
    }
}

/**
 * Удаление локации.
 */
private fun onClearLocationClicked(
    clickListener: ActionHandler<AdapterAction>,
    holder: a_2<LocationAdapterItem, ButtonStatusBinding>,
    view: View
) {
    // Clearing needs no extra data, so the third argument is null.
    clickListener(holder.d(), AdapterAction.ACTION_CLEAR_LOCATION, null)
}
