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
    companion object {
        val DEFAULT = FilterData()
    }
}
