package ru.rennovo.client.screens.order.checkout.selecttime.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import android.view.LayoutInflater
import android.view.ViewGroup
import b6.c_2
import c6.a_2
import c6.b_2
import app.ui.binding.TimeItemBinding
import ru.rennovo.client.screens.order.checkout.selecttime.adapter.DateTimeAdapterAction
import ru.rennovo.core.utils.ext.setRightDrawable

/**
 * Builds the list delegate for TimeAdapterItem rows. A tap reports the item to itemClickedListener
 * tagged SELECT_TIME.
 */
fun timeAdapterDelegate(
    itemClickedListener: ActionHandler<DateTimeAdapterAction>,
): c_2<List<AdapterItem>> {
    val block: a_2<TimeAdapterItem, TimeItemBinding>.() -> Unit = {
        binding.card.setOnClickListener {
            // Unlike dates, the payload carries both the numeric id under "intValue" and the shown
            // title under "stringValue".
            itemClickedListener.onAction(
                d(),
                DateTimeAdapterAction.SELECT_TIME,
                w0.c_2.b(
                    "intValue" to d().id,
                    "stringValue" to d().title,
                ),
            )
        }
        a {
            binding.checkoutTimeTitle.text = d().title
            // The end icon comes from each item, so rows can show different action icons.
            binding.checkoutTimeTitle.setRightDrawable(d().actionDrawable)
        }
    }
    // Binding factory, view type check, view holder setup and inflater provider
    return b_2(
        { layoutInflater: LayoutInflater, root: ViewGroup -> TimeItemBinding.inflate(layoutInflater, root, false) },
        { item: AdapterItem, _: List<AdapterItem>, _: Int -> (item is TimeAdapterItem) },
        block,
        { parent: ViewGroup -> LayoutInflater.from(parent.context) },
    )
}
