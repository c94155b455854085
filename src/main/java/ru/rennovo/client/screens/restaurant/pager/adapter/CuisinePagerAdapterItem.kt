/*
 * One cuisine page's data, Serializable so the pager adapter can save its list in a Bundle.
 */
package ru.rennovo.client.screens.restaurant.pager.adapter

import java.io.Serializable

data class CuisinePagerAdapterItem(
    val cuisineId: Int,
    val title: String,
    val image: String,
    val isSupplier: Boolean,
    val isTakeaway: Boolean,
) : Serializable
