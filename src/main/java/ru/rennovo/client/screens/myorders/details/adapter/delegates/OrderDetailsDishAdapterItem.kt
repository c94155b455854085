/*
 * Holds one dish row; the top margin is worked out once, as 16 dp in pixels when extraMarginTop is
 * set, otherwise 0.
 */
package ru.rennovo.client.screens.myorders.details.adapter.delegates

import adapter.AdapterItem
import ru.rennovo.core.utils.ext.lazyNone
import ru.rennovo.core.utils.ext.dpToPx

data class OrderDetailsDishAdapterItem(
    val title: String,
    val subtitle: String,
    val price: String,
    val showBottomLine: Boolean,
    val extraMarginTop: Boolean
) : AdapterItem {
    val marginTop: Int by lazyNone { if (extraMarginTop) 16.dpToPx() else 0 }
    /**
     * Only title and subtitle feed the id; price and flags leave it unchanged.
     */
    override val itemId: Int get() = hashData(title, subtitle)
}
