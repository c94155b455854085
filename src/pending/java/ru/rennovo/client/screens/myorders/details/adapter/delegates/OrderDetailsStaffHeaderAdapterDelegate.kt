package ru.rennovo.client.screens.myorders.details.adapter.delegates

import adapter.AdapterItem
import android.view.LayoutInflater
import b6.c_2
import c6.a_2
import c6.b_2
import app.ui.binding.FrameTextBinding2

/**
 * Handles only OrderDetailsStaffHeaderAdapterItem rows and shows their title; inflated without
 * being attached to container.
 */
fun createOrderDetailsStaffHeaderAdapterDelegate(): c_2<List<AdapterItem>> = b_2(
    { inflater, container -> FrameTextBinding2.inflate(inflater, container, false) },
    { item, _, _ -> item is OrderDetailsStaffHeaderAdapterItem },
    fun a_2<OrderDetailsStaffHeaderAdapterItem, FrameTextBinding2>.() {
        a {
            binding.captionText.text = d().title
        }
    },
    { LayoutInflater.from(it.context) }
)
