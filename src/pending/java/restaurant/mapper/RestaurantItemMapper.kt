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
        // Signed-out users never see a restaurant as a favorite. For signed-in users, a state
        // stored in the favorite repository for this id overrides the restaurant's own flag, which
        // is used only when no such state exists.
        val isFavorite = authRepository.isAuthorized && favoriteRepository.favoriteStates.getOrDefault(
            restaurant.restaurantId,
            restaurant.isFavorite
        )
        // The icon comes from the same resolved flag, so the icon and isFavorite always agree.
        val favoriteIconDrawable = resolveFavoriteIcon(context, isFavorite)

        return SupplierAdapterItem(
            id = restaurant.restaurantId,
            name = restaurant.name,
            urlImage = restaurant.image,
            minOrderSum = "от ${minSum.formatCurrency()}",
            deliveryAvgTimeText = deliveryAvgTimeText,
            deliveryPriceText = restaurant.getDeliveryPriceText(),
            hasSale = restaurant.actions > 0,
            formattedRate = PriceFormatter.formatPrice(restaurant.staffOrderSum),
            hasRate = restaurant.staffOrderSum != BigDecimal.ZERO,
            cuisinesName = restaurant.flattenCuisinesName(),
            priceCategoryIndex = restaurant.priceCategory,
            rate = restaurant.getFormattedRating(),
            item = restaurant,
            isFavorite = isFavorite,
            favoriteSrc = favoriteIconDrawable
        )
    }
}
