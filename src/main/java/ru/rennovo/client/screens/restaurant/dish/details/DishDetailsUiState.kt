/*
 * Immutable snapshot of the dish details screen; price, count and button flag are private, exposed
 * through getters, and replaced only by copy in the view model.
 */
package ru.rennovo.client.screens.restaurant.dish.details

data class DishDetailsUiState(
    val loading: Boolean = false,
    val errorMessage: String? = null,
    private val totalPrice: String = "",
    private val oldPrice: String? = null,
    private val totalCount: String = "",
    private val addButtonEnabled: Boolean = false
) {
    fun isAddButtonEnabled(): Boolean = addButtonEnabled
    fun getTotalCount(): String = totalCount
    fun getTotalPrice(): String = totalPrice
    fun getOldPrice(): String? = oldPrice
}
