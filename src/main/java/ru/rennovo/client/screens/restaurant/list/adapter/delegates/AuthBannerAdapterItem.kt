/*
 * Stateless singleton row for the auth banner, identified by calling hashData with no arguments.
 */
package ru.rennovo.client.screens.restaurant.list.adapter.delegates

import adapter.AdapterItem

data object AuthBannerAdapterItem : AdapterItem {
    override val itemId: Int get() = hashData()
}
