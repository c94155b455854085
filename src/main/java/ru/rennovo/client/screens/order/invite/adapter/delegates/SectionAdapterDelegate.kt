/*
 * Builds the adapter delegate that renders a SectionAdapterItem as a single label.
 */
package ru.rennovo.client.screens.order.invite.adapter.delegates

import adapter.AdapterItem
import app.ui.binding.TextViewBinding as TextViewBinding2
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun sectionAdapterDelegate() = adapterDelegateViewBinding<SectionAdapterItem, AdapterItem, TextViewBinding2>(
    { inflater, parent -> TextViewBinding2.inflate(inflater, parent, false) }
) {
    bind {
        binding.labelText.text = item.text
    }
}
