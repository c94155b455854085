/*
 * Renders an AutoPayBannerAdapterItem as a frame with two tap targets, each sending a different
 * ProfileAdapter action for the bound item to the given handler.
 */
package ru.rennovo.client.screens.profile.main.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import app.ui.binding.FrameItemBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.rennovo.client.screens.profile.main.adapter.ProfileAdapter

fun autoPayBannerAdapterDelegate(
    itemClickedListener: ActionHandler<ProfileAdapter.Action>
): AdapterDelegate<List<AdapterItem>> = adapterDelegateViewBinding<AutoPayBannerAdapterItem, AdapterItem, FrameItemBinding>(
    {layoutInflater, root->
        FrameItemBinding.inflate(layoutInflater,root,false)
    }
) {
    // Title taps ask to bind a card; set once per view holder, item is read at tap time.
    binding.titleText.setOnClickListener {
        itemClickedListener.onAction(item, ProfileAdapter.Action.ACTION_AUTO_PAY_BIND_CARD, null)
    }

    // Image taps ask for info; with no bind block, the views show only their inflated content.
    binding.imageView.setOnClickListener {
        itemClickedListener.onAction(item, ProfileAdapter.Action.ACTION_AUTO_PAY_SHOW_INFO, null)
    }

}
