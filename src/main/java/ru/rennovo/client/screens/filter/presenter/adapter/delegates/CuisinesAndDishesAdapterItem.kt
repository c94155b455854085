/*
 * Holds the cuisines-and-dishes filter block: the current selection of int ids and the chips to
 * show. A chip's tag equals its text, so two chips with the same text share a tag.
 */
package ru.rennovo.client.screens.filter.presenter.adapter.delegates

import adapter.AdapterItem
import selection.CuisineSelection

internal data class CuisinesAndDishesAdapterItem(
    val selection: CuisineSelection<List<Int>>,
    val chips: List<CuisinesAndDishesChipData>
) : AdapterItem {

    override val itemId: Int
        get() = hashData()

    data class CuisinesAndDishesChipData(
        override val text: String,
        val id: Int
    ) : ChipFactory.ChipData {
        override val tag: String
            get() = text
    }
}
