package ui.restaurant

/**
 * Класс для хранения информации о корзине
 */
class RestaurantCartSummary(
    val total: String,
    val orderFrom: String,
    val deliveryPrice: String,
    val deliveryTime: String,
)
