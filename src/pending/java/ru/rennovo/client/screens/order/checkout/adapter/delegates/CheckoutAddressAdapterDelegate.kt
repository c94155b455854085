package ru.rennovo.client.screens.order.checkout.adapter.delegates

import android.view.LayoutInflater
import android.widget.EditText
import app.ui.binding.FormBinding
import adapter.ActionHandler
import adapter.AdapterItem
import b6.c_2
import c6.a_2
import c6.b_2
import extensions.onTextChanged
import extensions.setInputText
import util.HandlerHelper
import ru.rennovo.client.screens.order.checkout.adapter.CheckoutAdapter

fun checkoutAddressAdapterDelegate(itemClickedListener: ActionHandler<CheckoutAdapter.AdapterAction>): c_2<List<AdapterItem>> {
    // Each field posts its text through its own handler, so one field's pending update can be
    // cancelled without touching the others. The payload key "stringValue" carries the whole
    // current text, not the change.
    fun addTextChangedListener(text: EditText?, holder: a_2<CheckoutAddressItem, FormBinding>, handler: HandlerHelper, action: CheckoutAdapter.AdapterAction) {
        text.onTextChanged {
            handler.post {
                itemClickedListener.onAction(
                    holder.d(), action, w0.c_2.b(
                        "stringValue" to it.toString()
                    )
                )
            }
        }
    }

    fun binder(holder: a_2<CheckoutAddressItem, FormBinding>) {
        // These handlers are created once per holder, so the cancel calls below reach every
        // field's pending posts.
        val handlerApt = HandlerHelper()
        val handlerEntrance = HandlerHelper()
        val handlerIntercom = HandlerHelper()
        val handlerFloor = HandlerHelper()
        holder.apply {
            with(binding) {
                // The listeners are attached once per holder rather than inside the block below,
                // so they are not added again each time values are written.
                addTextChangedListener(checkoutAddressAptTextInputLayout.editText, holder, handlerApt, CheckoutAdapter.AdapterAction.ADDRESS_INFO_APT)
                addTextChangedListener(checkoutAddressEntranceTextInputLayout.editText, holder, handlerEntrance, CheckoutAdapter.AdapterAction.ADDRESS_INFO_ENTRANCE)
                addTextChangedListener(checkoutAddressIntercomTextInputLayout.editText, holder, handlerIntercom, CheckoutAdapter.AdapterAction.ADDRESS_INFO_INTERCOM)
                addTextChangedListener(checkoutAddressFloorTextInputLayout.editText, holder, handlerFloor, CheckoutAdapter.AdapterAction.ADDRESS_INFO_FLOOR)
            }
            a {
                with (binding) {
                    // The view names do not match their content: helperText holds the city and
                    // errorText holds the address.
                    helperText.text = d().city
                    errorText.text = d().address
                    checkoutAddressAptTextInputLayout.setInputText(d().apt)
                    checkoutAddressEntranceTextInputLayout.setInputText(d().entrance)
                    checkoutAddressIntercomTextInputLayout.setInputText(d().intercom)
                    checkoutAddressFloorTextInputLayout.setInputText(d().floor)
                }
            }
            // Drop pending text updates when the view is recycled
            j {
                handlerApt.cancel()
                handlerEntrance.cancel()
                handlerIntercom.cancel()
                handlerFloor.cancel()
            }
        }
    }

    return b_2(
        { layoutInflater, root -> FormBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is CheckoutAddressItem },
        ::binder,
        { LayoutInflater.from(it.context) }
    )
}
