package ru.rennovo.client.screens.order.checkout.adapter.delegates

import android.text.InputFilter
import android.view.LayoutInflater
import app.ui.binding.CardFormBinding
import adapter.ActionHandler
import adapter.AdapterItem
import b6.c_2
import c6.a_2
import c6.b_2
import extensions.onTextChanged
import util.HandlerHelper
import ru.rennovo.client.screens.order.checkout.adapter.CheckoutAdapter

fun checkoutCommentAdapterDelegate(itemClickedListener: ActionHandler<CheckoutAdapter.AdapterAction>): c_2<List<AdapterItem>> {
    // The counter shows the length against the limit; for example, 42 characters give "42 / 1000".
    val fieldMaxLength = 1000
    val format = "%d / $fieldMaxLength"

    fun binder(holder: a_2<CheckoutCommentItem, CardFormBinding>) {
        val handler = HandlerHelper()
        holder.apply {
            with(binding.inputField) {
                // LengthFilter truncates input past 1000 characters, so the counter never exceeds
                // its limit.
                filters = arrayOf(InputFilter.LengthFilter(fieldMaxLength))
                onTextChanged {
                    // The counter updates right away, while the action waits on handler.post.
                    binding.titleView.text = format.format(it.length)
                    handler.post {
                        itemClickedListener.onAction(
                            holder.d(),
                            CheckoutAdapter.AdapterAction.COMMENT, w0.c_2.b(
                                "stringValue" to it.toString()
                            )
                        )
                    }
                }
            }
            a { binding.inputField.setText(d().text) }
        }
    }
    return b_2(
        { layoutInflater, root -> CardFormBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is CheckoutCommentItem },
        ::binder,
        { LayoutInflater.from(it.context) }
    )
}
