/*
 * Immutable, so a changed filter is a copy, and data-class equality compares every field.
 */
package filter

/**
 * The restaurant list filter the user has chosen. DEFAULT filters nothing: any delivery time, no
 * flags, no cuisines, no sort, no search and no menu date.
 */
data class FilterData(
    val timeDelivery: Int = 0,
    val freeDelivery: Boolean = false,
    val opened24Hours: Boolean = false,
    val paymentOnlineCard: Boolean = false,
    val paymentObed: Boolean = false,
    val paymentCardToCourier: Boolean = false,
    val paymentCash: Boolean = false,
    val openedNow: Boolean = false,
    val cuisinesAndDishes: List<Int> = emptyList(),
    val dateMenu: String? = null,
    val search: String? = null,
    val sort: Int? = null,
) {
    /** How many filters differ from DEFAULT; the search and the menu date are not counted. */
    val count: Int
        get() = listOf(timeDelivery != 0, freeDelivery, opened24Hours, paymentOnlineCard, paymentObed, paymentCardToCourier,
            paymentCash, openedNow, cuisinesAndDishes.isNotEmpty(), sort != null).count { it }

    companion object {
        /**
         * DEFAULT's count is 0. For example, freeDelivery on, cuisines [3, 5] and a search text
         * give a count of 2, since the search is not counted.
         */
        val DEFAULT = FilterData()
    }
}
