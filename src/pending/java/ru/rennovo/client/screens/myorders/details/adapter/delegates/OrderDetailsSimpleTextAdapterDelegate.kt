package ru.rennovo.client.screens.myorders.details.adapter.delegates

import adapter.AdapterItem
import android.view.LayoutInflater
import androidx.core.view.isVisible
import b6.c_2
import c6.a_2
import c6.b_2
import app.ui.binding.FrameBannerBinding

/**
 * Handles only OrderDetailsSimpleTextAdapterItem rows; the binding is inflated without being
 * attached to container.
 */
fun createOrderDetailsSimpleTextAdapterDelegate(): c_2<List<AdapterItem>> = b_2(
    { inflater, container -> FrameBannerBinding.inflate(inflater, container, false) },
    { item, _, _ -> item is OrderDetailsSimpleTextAdapterItem },
    fun a_2<OrderDetailsSimpleTextAdapterItem, FrameBannerBinding>.() {
        a {
            binding.messageText.text = d().text
            // isVisible false sets GONE, so a hidden stripe takes no space.
            binding.orderDetailsBottomStripe.isVisible = d().showBottomLine
        }
    },
    { LayoutInflater.from(it.context) }
)
