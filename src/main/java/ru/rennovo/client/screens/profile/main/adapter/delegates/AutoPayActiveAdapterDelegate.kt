/*
 * Renders an AutoPayActiveAdapterItem in a list of AdapterItem as a card showing its pan and card
 * image, and reports taps on the card to the given handler.
 */
package ru.rennovo.client.screens.profile.main.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import app.ui.binding.CardItemBinding5
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.rennovo.client.screens.profile.main.adapter.ProfileAdapter
import ru.rennovo.core.utils.ext.setLeftDrawableRes

fun autoPayActiveAdapterDelegate(
    itemClickedListener: ActionHandler<ProfileAdapter.Action>
): AdapterDelegate<List<AdapterItem>> = adapterDelegateViewBinding<AutoPayActiveAdapterItem, AdapterItem, CardItemBinding5>(
    {layoutInflater, root->
        CardItemBinding5.inflate(layoutInflater,root,false)
    }
) {
    // Set once per view holder; item is read at tap time, so the currently bound item is reported,
    // with a null payload.
    binding.card.setOnClickListener {
        itemClickedListener.onAction(item, ProfileAdapter.Action.ACTION_AUTO_PAY_SHOW_CARD, null)
    }

    bind {
        binding.profileAutoPayCardPan.text = item.cardPan
        binding.profileAutoPayCardPan.setLeftDrawableRes(item.cardImage)
    }
}
