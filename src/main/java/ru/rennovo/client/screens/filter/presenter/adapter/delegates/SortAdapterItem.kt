/*
 * Keeps the sort row's current choice in a selection holder and lists the sort options. Each
 * option has a label, a radio button id and an optional server id.
 */
package ru.rennovo.client.screens.filter.presenter.adapter.delegates

import adapter.AdapterItem
import ru.rennovo.client.R
import selection.CuisineSelection

data class SortAdapterItem(
    val selectedItem: CuisineSelection<SortData>
) : AdapterItem {

    override val itemId: Int get() {
        return hashData()
    }

    enum class SortData(
        private val text: String,
        val viewId: Int,
        val serverId: Int? = null
    ) {

        /**
         * DEFAULT has no serverId, so choosing it sends null in the SORT_CHANGED bundle.
         */
        DEFAULT("По умолчанию", R.id.default_sort),
        RATING("С высоким рейтингом", R.id.high_rating, 4),
        NEW("Новые", R.id.new_sort, 7),
        MIN_SM("С наименьшей минимальной суммой", R.id.min_sm, 3);
    }
}
