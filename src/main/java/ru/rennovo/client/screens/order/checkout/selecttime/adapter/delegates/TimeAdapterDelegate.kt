/*
 * Builds the list delegate that shows time items as cards. It takes any list item that is a
 * TimeAdapterItem and inflates a CardItemBinding for it. On each bind it sets the title text and
 * the title's right-hand drawable. Taps go to the handler as SELECT_TIME.
 */
package ru.rennovo.client.screens.order.checkout.selecttime.adapter.delegates

import androidx.core.os.bundleOf
import adapter.ActionHandler
import adapter.AdapterItem
import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.CardItemBinding
import ru.rennovo.client.screens.order.checkout.selecttime.adapter.DateTimeAdapterAction
import ru.rennovo.core.utils.ext.setRightDrawable

fun timeAdapterDelegate(
    itemClickedListener: ActionHandler<DateTimeAdapterAction>,
): AdapterDelegate<List<AdapterItem>> {
    val block: AdapterDelegateViewBindingViewHolder<TimeAdapterItem, CardItemBinding>.() -> Unit = {
        binding.card.setOnClickListener {
            // Sends the slot's numeric id under "intValue" and its title under "stringValue", so
            // the handler gets both without looking the item up. Both values come from the item
            // that is bound when the tap happens.
            itemClickedListener.onAction(
                item,
                DateTimeAdapterAction.SELECT_TIME,
                bundleOf(
                    "intValue" to item.id,
                    "stringValue" to item.title,
                ),
            )
        }
        bind {
            binding.title.text = item.title
            binding.title.setRightDrawable(item.actionDrawable)
        }
    }
    // Binding factory, view type check, view holder setup and inflater provider
    return adapterDelegateViewBinding(
        { layoutInflater: LayoutInflater, root: ViewGroup -> CardItemBinding.inflate(layoutInflater, root, false) },
        { item: AdapterItem, _: List<AdapterItem>, _: Int -> (item is TimeAdapterItem) },
        { parent: ViewGroup -> LayoutInflater.from(parent.context) },
        block,
    )
}
