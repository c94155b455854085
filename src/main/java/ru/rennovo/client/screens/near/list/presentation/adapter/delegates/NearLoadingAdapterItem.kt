/*
 * Single loading placeholder row, deprecated in favour of LoadingAdapterItem; itemId comes from
 * hashData().
 */
package ru.rennovo.client.screens.near.list.presentation.adapter.delegates

import adapter.AdapterItem

/** Плейсхолдер загрузки. */
@Deprecated("Use LoadingAdapterItem")
data object NearLoadingAdapterItem : AdapterItem {
    override val itemId: Int
        get() = hashData()
}
