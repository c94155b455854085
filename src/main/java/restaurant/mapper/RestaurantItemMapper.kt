/*
 * Turns a Restaurant into a SupplierAdapterItem for a supplier list, formatting its prices, rating
 * and delivery text. The favorite mark depends on login: when authorized, locally held favorite
 * states take priority over the flag the restaurant carries. The mark is then turned into an icon
 * for the item.
 */
package restaurant.mapper

import android.content.Context
import app.restaurant.RestaurantItemMapper.Companion.resolveFavoriteIcon
import util.PriceFormatter
import java.math.BigDecimal
import ru.rennovo.client.data.repositories.AuthRepository
import ru.rennovo.client.model.dto.restaurant.Restaurant
import ru.rennovo.client.screens.supplier.presentation.adapter.delegates.SupplierAdapterItem
import ru.rennovo.core.utils.ext.formatCurrency
import ui.restaurant.FavoriteRepository
import ui.restaurant.getDeliveryPriceText
import ui.restaurant.getFormattedRating

class RestaurantItemMapper(
    private val context: Context,
    private val favoriteRepository: FavoriteRepository,
    private val authRepository: AuthRepository
) {

    fun toItem(restaurant: Restaurant): SupplierAdapterItem {
        val deliveryAvgTimeText = restaurant.deliveryAvgTimeText
        val minSum = restaurant.minSum
        // Short-circuits to false when not authorized, without reading favorite states. Otherwise
        // the local map wins, and the restaurant's own flag is used only when the map has no entry
        // for this id.
        val isFavorite = authRepository.isAuthorized() && favoriteRepository.getFavoriteStates().getOrDefault(
            restaurant.restaurantId,
            restaurant.isFavorite
        )
        val favoriteIconDrawable = resolveFavoriteIcon(context, isFavorite)

        return SupplierAdapterItem(
            id = restaurant.restaurantId,
            name = restaurant.name,
            imageUrl = restaurant.image,
            orderFrom = "от ${minSum.formatCurrency()}",
            deliveryTime = deliveryAvgTimeText,
            deliveryPrice = restaurant.getDeliveryPriceText(),
            hasAction = restaurant.actions > 0,
            staffOrderSum = PriceFormatter.formatPrice(restaurant.staffOrderSum),
            showOrderSum = restaurant.staffOrderSum != BigDecimal.ZERO,
            cuisines = restaurant.flattenCuisinesName(),
            priceCategory = restaurant.priceCategory,
            rating = restaurant.getFormattedRating(),
            restaurant = restaurant,
            favorite = isFavorite,
            favoriteDrawable = favoriteIconDrawable
        )
    }
}
