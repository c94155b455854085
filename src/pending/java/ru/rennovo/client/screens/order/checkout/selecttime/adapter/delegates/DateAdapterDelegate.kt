package ru.rennovo.client.screens.order.checkout.selecttime.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import android.view.LayoutInflater
import android.view.ViewGroup
import b6.c_2
import c6.a_2
import c6.b_2
import app.ui.binding.DateItemBinding
import ru.rennovo.client.screens.order.checkout.selecttime.adapter.DateTimeAdapterAction

/**
 * Builds the list delegate for DateAdapterItem rows. A tap reports the item to itemClickedListener
 * tagged SELECT_DATE.
 */
fun dateAdapterDelegate(
    itemClickedListener: ActionHandler<DateTimeAdapterAction>,
): c_2<List<AdapterItem>> {
    val block: a_2<DateAdapterItem, DateItemBinding>.() -> Unit = {
        binding.card.setOnClickListener {
            // The payload carries only the date's id, under the "stringValue" key.
            itemClickedListener.onAction(
                d(),
                DateTimeAdapterAction.SELECT_DATE,
                w0.c_2.b("stringValue" to d().id),
            )
        }
        a {
            binding.title.text = d().title
            binding.subtitle.text = d().subtitle
            // backgroundColor is a colour int and goes straight to the card.
            binding.card.setCardBackgroundColor(d().backgroundColor)
        }
    }
    // Binding factory, view type check, view holder setup and inflater provider
    return b_2(
        { layoutInflater: LayoutInflater, root: ViewGroup -> DateItemBinding.inflate(layoutInflater, root, false) },
        { item: AdapterItem, _: List<AdapterItem>, _: Int -> (item is DateAdapterItem) },
        block,
        { parent: ViewGroup -> LayoutInflater.from(parent.context) },
    )
}
