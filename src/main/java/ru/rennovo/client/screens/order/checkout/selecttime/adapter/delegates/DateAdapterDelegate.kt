/*
 * Builds the list delegate that shows date items as cards. The delegate takes any list item that
 * is a DateAdapterItem and inflates a CardItemBinding for it. On each bind it fills in the title,
 * the subtitle and the background colour. Taps go to the given handler as SELECT_DATE, along with
 * the item's id.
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

fun dateAdapterDelegate(
    itemClickedListener: ActionHandler<DateTimeAdapterAction>,
): AdapterDelegate<List<AdapterItem>> {
    val block: AdapterDelegateViewBindingViewHolder<DateAdapterItem, CardItemBinding>.() -> Unit = {
        binding.card.setOnClickListener {
            // The listener is set once for each view holder, but it reads item only when the click
            // happens. So it reports whichever item is bound at that moment. The id is passed
            // under the "stringValue" key.
            itemClickedListener.onAction(
                item,
                DateTimeAdapterAction.SELECT_DATE,
                bundleOf("stringValue" to item.id),
            )
        }
        bind {
            binding.title.text = item.title
            binding.subtitle.text = item.subtitle
            binding.card.setCardBackgroundColor(item.backgroundColor)
        }
    }
    // Binding factory, view type check, view holder setup and inflater provider
    return adapterDelegateViewBinding(
        { layoutInflater: LayoutInflater, root: ViewGroup -> CardItemBinding.inflate(layoutInflater, root, false) },
        { item: AdapterItem, _: List<AdapterItem>, _: Int -> (item is DateAdapterItem) },
        { parent: ViewGroup -> LayoutInflater.from(parent.context) },
        block,
    )
}
