/*
 * Builds a list-adapter delegate for a free-text comment card whose input is capped at 1000
 * characters. Each edit updates a character counter in the title view at once, then posts a
 * COMMENT action with the text under "stringValue" through a HandlerHelper. The bind step only
 * writes the item's text into the field.
 */
package ru.rennovo.client.screens.order.checkout.adapter.delegates

import androidx.core.os.bundleOf
import android.text.InputFilter
import android.view.LayoutInflater
import app.ui.binding.CardFormBinding
import adapter.ActionHandler
import adapter.AdapterItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import extensions.onTextChanged
import handler.HandlerHelper
import ru.rennovo.client.screens.order.checkout.adapter.CheckoutAdapter

fun checkoutCommentAdapterDelegate(itemClickedListener: ActionHandler<CheckoutAdapter.AdapterAction>): AdapterDelegate<List<AdapterItem>> {
    // The cap and the counter share this value. For example, typing 37 characters shows "37 /
    // 1000" in the title.
    val fieldMaxLength = 1000
    val format = "%d / $fieldMaxLength"

    fun binder(holder: AdapterDelegateViewBindingViewHolder<CheckoutCommentAdapterItem, CardFormBinding>) {
        val handler = HandlerHelper()
        holder.apply {
            with(binding.inputField) {
                // The length filter also truncates text passed to setText, so neither typed nor
                // bound text goes past fieldMaxLength.
                filters = arrayOf(InputFilter.LengthFilter(fieldMaxLength))
                onTextChanged {
                    binding.titleView.text = format.format(it.length)
                    // The counter is set directly, but the action goes through the helper, and
                    // holder.item is read only when the posted block runs.
                    handler.post {
                        itemClickedListener.onAction(
                            holder.item,
                            CheckoutAdapter.AdapterAction.COMMENT, bundleOf(
                                "stringValue" to it.toString()
                            )
                        )
                    }
                }
            }
            // Only the text changes per item. The filter, counter and listener were attached once
            // per holder above.
            bind { binding.inputField.setText(item.text) }
        }
    }
    return adapterDelegateViewBinding(
        { layoutInflater, root -> CardFormBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is CheckoutCommentAdapterItem },
        block = ::binder,
        layoutInflater = { LayoutInflater.from(it.context) }
    )
}
