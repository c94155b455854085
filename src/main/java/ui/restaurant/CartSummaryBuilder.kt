/*
 * Combines a restaurant's texts with the cart totals from ShoppingCartModel into a
 * RestaurantCartSummary, or returns null when that restaurant id has no cart.
 */
package ui.restaurant

import android.content.Context
import app.cart.ShoppingCartModel
import ru.rennovo.client.model.dto.restaurant.Restaurant
import ru.rennovo.core.utils.ext.formatCurrency

/**
 * Helper для построения данных корзины
 */
class CartSummaryBuilder(
    private val context: Context,
    private val shoppingCartModelV2: ShoppingCartModel,
) {
    fun buildSummary(restaurant: Restaurant, restaurantId: Int): RestaurantCartSummary? {
        return if (shoppingCartModelV2.hasCart(restaurantId)) {
            val cartSummary = shoppingCartModelV2.getCartSummary(restaurantId)
            // An empty delivery price text is replaced by fixed wording, and either result gets a
            // fixed prefix. orderFrom passes the context, so the string-resource form of the
            // minimum sum is used.
            RestaurantCartSummary(
                total = cartSummary.totalPrice.formatCurrency(),
                orderFrom = "${restaurant.getMinSumText(context)}",
                deliveryPrice = restaurant.getDeliveryPriceText().ifEmpty { "бесплатно" }.toString().let { "доставка $it" },
                deliveryTime = restaurant.deliveryAvgTimeText,
            )
        } else {
            null
        }
    }
}
