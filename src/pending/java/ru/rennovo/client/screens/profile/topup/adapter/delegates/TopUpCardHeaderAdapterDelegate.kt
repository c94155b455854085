package ru.rennovo.client.screens.profile.topup.adapter.delegates

import adapter.AdapterItem
import android.view.LayoutInflater
import b6.c_2
import c6.b_2
import app.ui.binding.LabelBinding

fun topUpCardHeaderAdapterDelegate(): c_2<List<AdapterItem>> = b_2<TopUpCardHeaderAdapterItem, AdapterItem, LabelBinding>(
    { layoutInflater, root -> LabelBinding.inflate(layoutInflater, root, false) },
    { item, _, _ -> item is TopUpCardHeaderAdapterItem },
    // the header has nothing to bind
    { },
    { LayoutInflater.from(it.context) }
)
