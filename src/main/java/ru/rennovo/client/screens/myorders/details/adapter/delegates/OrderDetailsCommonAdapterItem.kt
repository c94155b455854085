/*
 * Holds the data for the common order details rows.
 */
package ru.rennovo.client.screens.myorders.details.adapter.delegates

import adapter.AdapterItem
import ru.rennovo.core.utils.ext.dpToPx

data class OrderDetailsCommonAdapterItem(
    val mainText: CharSequence,
    val secondaryText: CharSequence,
    val showBottomLine: Boolean = true,
    val extraMarginTop: Boolean = false
) : AdapterItem {

    /**
     * Declared in the body, so it is not part of equals; it is worked out once: 16 dp in pixels if
     * extraMarginTop is set, else 0.
     */
    val marginTop by lazy { if(extraMarginTop) 16.dpToPx() else 0 }
    override val itemId: Int
        get() = hashData(mainText)
}
