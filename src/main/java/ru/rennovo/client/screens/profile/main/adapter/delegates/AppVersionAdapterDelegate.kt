/*
 * Creates the delegate for the app version row, which shows the item's text and turns a long press
 * into a request to share logs.
 */
package ru.rennovo.client.screens.profile.main.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.TextViewBinding3
import ru.rennovo.client.screens.profile.main.adapter.ProfileAdapter.Action

fun appVersionAdapterDelegate(
    itemClickedListener: ActionHandler<Action>
) = adapterDelegateViewBinding<AppVersionAdapterItem, AdapterItem, TextViewBinding3>(
    { layoutInflater, root -> TextViewBinding3.inflate(layoutInflater, root, false) }
) {
    binding.text.setOnLongClickListener {
        itemClickedListener.onAction(item, Action.ACTION_SHARE_LOGS, null)
        // Returning true consumes the long press, so the view does not also treat it as a normal
        // click.
        return@setOnLongClickListener true
    }
    bind { _ ->
        binding.text.text = item.text
    }
}
