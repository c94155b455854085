/*
 * Builds a list-adapter delegate that shows a CheckoutAddressAdapterItem in a form layout: city
 * and address go into two text views, and apartment, entrance, intercom and floor go into four
 * editable fields. Text listeners are attached once per view holder. Each edit is posted through
 * that field's own HandlerHelper to the action handler, with the new text under "stringValue". The
 * bind step only refills the views from the current item, and recycling clears all four helpers.
 */
package ru.rennovo.client.screens.order.checkout.adapter.delegates

import androidx.core.os.bundleOf
import android.view.LayoutInflater
import android.widget.EditText
import app.ui.binding.FormBinding
import adapter.ActionHandler
import adapter.AdapterItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import extensions.onTextChanged
import textinput.setInputText
import handler.HandlerHelper
import ru.rennovo.client.screens.order.checkout.adapter.CheckoutAdapter

fun checkoutAddressAdapterDelegate(itemClickedListener: ActionHandler<CheckoutAdapter.AdapterAction>): AdapterDelegate<List<AdapterItem>> {
    // The posted block reads holder.item when it runs, not when the listener is attached, so the
    // action names whatever item the holder is bound to at that moment. If editText is null, that
    // field gets no listener.
    fun addTextChangedListener(text: EditText?, holder: AdapterDelegateViewBindingViewHolder<CheckoutAddressAdapterItem, FormBinding>, handler: HandlerHelper, action: CheckoutAdapter.AdapterAction) {
        text?.onTextChanged {
            handler.post {
                itemClickedListener.onAction(
                    holder.item, action, bundleOf(
                        "stringValue" to it.toString()
                    )
                )
            }
        }
    }

    // Runs once per view holder, so the listeners and helpers created here serve every item later
    // bound to it. Only the bind block runs per item.
    fun binder(holder: AdapterDelegateViewBindingViewHolder<CheckoutAddressAdapterItem, FormBinding>) {
        // Each field gets its own helper, so its edits are posted and cleared through a separate
        // instance.
        val handlerApt = HandlerHelper()
        val handlerEntrance = HandlerHelper()
        val handlerIntercom = HandlerHelper()
        val handlerFloor = HandlerHelper()
        holder.apply {
            with(binding) {
                addTextChangedListener(checkoutAddressAptTextInputLayout.editText, holder, handlerApt, CheckoutAdapter.AdapterAction.ADDRESS_INFO_APT)
                addTextChangedListener(checkoutAddressEntranceTextInputLayout.editText, holder, handlerEntrance, CheckoutAdapter.AdapterAction.ADDRESS_INFO_ENTRANCE)
                addTextChangedListener(checkoutAddressIntercomTextInputLayout.editText, holder, handlerIntercom, CheckoutAdapter.AdapterAction.ADDRESS_INFO_INTERCOM)
                addTextChangedListener(checkoutAddressFloorTextInputLayout.editText, holder, handlerFloor, CheckoutAdapter.AdapterAction.ADDRESS_INFO_FLOOR)
            }
            // orEmpty turns a null value into an empty string, so a field with no saved value is
            // reset to blank and does not keep the previous item's text.
            bind {
                with (binding) {
                    helperText.text = item.city
                    errorText.text = item.address
                    checkoutAddressAptTextInputLayout.setInputText(item.apt.orEmpty())
                    checkoutAddressEntranceTextInputLayout.setInputText(item.entrance.orEmpty())
                    checkoutAddressIntercomTextInputLayout.setInputText(item.intercom.orEmpty())
                    checkoutAddressFloorTextInputLayout.setInputText(item.floor.orEmpty())
                }
            }
            // Drop pending text updates when the view is recycled
            onViewRecycled {
                handlerApt.clear()
                handlerEntrance.clear()
                handlerIntercom.clear()
                handlerFloor.clear()
            }
        }
    }

    // The second lambda claims only CheckoutAddressAdapterItem entries in the list. The inflater
    // is taken from the parent view's context.
    return adapterDelegateViewBinding(
        { layoutInflater, root -> FormBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is CheckoutAddressAdapterItem },
        block = ::binder,
        layoutInflater = { LayoutInflater.from(it.context) }
    )
}
