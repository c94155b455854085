/*
 * Holds the work-time filter block: the selected option and the chips to show. The options come
 * from a fixed two-value enum whose tag is the constant's name.
 */
package ru.rennovo.client.screens.filter.presenter.adapter.delegates

import adapter.AdapterItem
import selection.CuisineSelection

internal data class WorkTimeAdapterItem(
    val selectedItem: CuisineSelection<WorkTimeChipData>,
    val chips: List<WorkTimeChipData>
) : AdapterItem {

    override val itemId: Int
        get() = hashData()

    enum class WorkTimeChipData(override val text: String) : ChipFactory.ChipData {
        OPENED_NOW("Открыты сейчас"),
        OPENED_24_HOURS("24 Часа");

        override val tag: String
            get() = name
    }
}
