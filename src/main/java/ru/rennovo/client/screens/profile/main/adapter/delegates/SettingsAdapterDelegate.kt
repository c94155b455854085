/*
 * Builds an adapter delegate that shows each SettingsAdapterItem as a text row with a left icon
 * and passes clicks to the handler along with the item's own action.
 */
package ru.rennovo.client.screens.profile.main.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.TextItemBinding2
import ru.rennovo.client.screens.profile.main.adapter.ProfileAdapter
import ru.rennovo.core.utils.ext.setLeftDrawableRes

fun settingsAdapterDelegate(
    itemClickedListener: ActionHandler<ProfileAdapter.Action>
) = adapterDelegateViewBinding<SettingsAdapterItem, AdapterItem, TextItemBinding2>(
    {layoutInflater, root -> TextItemBinding2.inflate(layoutInflater, root, false)}
){
    // Set once per view holder, and item is read at click time, so recycled rows report their
    // current data.
    binding.profileSettingsTextView.setOnClickListener {
        itemClickedListener.onAction(item, item.action, null)
    }
    bind {
        with(binding){
            profileSettingsTextView.text = item.title
            profileSettingsTextView.setLeftDrawableRes(item.image)
        }
    }
}
