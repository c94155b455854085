/*
 * Converts a Restaurant into a RestaurantAdapterItem for the restaurant list, in either a delivery
 * layout or a takeaway layout. toItem first settles the favourite flag and picks the matching
 * heart icon. The flag comes from FavoriteRepository's stored states, falls back to the
 * restaurant's own isFavorite, and counts only for an authorized user. The chosen builder then
 * fills the text fields, the label drawable and the icon. Both layouts share the id, image, name,
 * label, action flag, rating and cuisines.
 */
package app.restaurant

import address.AddressBuilder
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import ru.rennovo.client.R
import ru.rennovo.client.data.repositories.AuthRepository
import ru.rennovo.client.model.dto.restaurant.Restaurant
import ru.rennovo.client.screens.restaurant.list.adapter.delegates.RestaurantAdapterItem
import ru.rennovo.core.utils.ext.capitalize
import ui.restaurant.FavoriteRepository
import ui.restaurant.getDeliveryPriceText
import ui.restaurant.getFormattedDeliveryPrice
import ui.restaurant.getFormattedRating

class RestaurantItemMapper(
    private val context: Context,
    private val authRepository: AuthRepository,
    private val favoriteRepository: FavoriteRepository
) {
    fun toItem(
        restaurant: Restaurant,
        isTakeaway: Boolean,
        isClosedNowOrSoon: Boolean
    ): RestaurantAdapterItem {
        // A stored state for this restaurant id wins over restaurant.isFavorite. For example, if
        // isFavorite is true but the map holds false, the heart shows empty.
        val favoriteStates = favoriteRepository.getFavoriteStates()
        // A user who is not authorized never sees a favourite, whatever either source says.
        val isFav = authRepository.isAuthorized() &&
                favoriteStates.getOrDefault(restaurant.restaurantId, restaurant.isFavorite)
        val favIcon = resolveFavoriteIcon(context, isFav)
        return if (isTakeaway) {
            buildTakeawayItem(restaurant, isFav, isClosedNowOrSoon, favIcon)
        } else {
            buildRestaurantItem(restaurant, isFav, isClosedNowOrSoon, favIcon)
        }
    }

    private fun buildRestaurantItem(
        restaurant: Restaurant,
        isFav: Boolean,
        isClosedNowOrSoon: Boolean,
        favIcon: Drawable,
    ): RestaurantAdapterItem {
        // When the restaurant is closed now or soon, both price texts are blank and the time field
        // shows the opening notice instead of the average delivery time.
        val statusText = deliveryStatusText(restaurant, isClosedNowOrSoon)
        val closedStubText = if (isClosedNowOrSoon) "" else restaurant.getFormattedDeliveryPrice()
        val deliveryPriceText = if (!isClosedNowOrSoon) restaurant.getDeliveryPriceText() else ""
        val ratingText = restaurant.getFormattedRating()

        // Delivery items leave address and cookTime empty and allow the cuisines two lines.
        return RestaurantAdapterItem(
            id = restaurant.restaurantId,
            imageUrl = restaurant.imageBig,
            name = restaurant.name,
            label = buildLabel(restaurant),
            orderFrom = closedStubText,
            deliveryTime = statusText,
            deliveryPrice = deliveryPriceText,
            hasAction = (restaurant.actions > 0),
            rating = ratingText,
            cuisines = restaurant.flattenCuisinesName(),
            cuisinesMaxLines = 2,
            address = "",
            favorite = isFav,
            favoriteDrawable = favIcon,
            cookTime = "",
        )
    }

    private fun buildTakeawayItem(
        restaurant: Restaurant,
        isFav: Boolean,
        isClosedNowOrSoon: Boolean,
        favIcon: Drawable,
    ): RestaurantAdapterItem {
        deliveryStatusText(restaurant, isClosedNowOrSoon)
        val ratingText = restaurant.getFormattedRating()
        // AddressBuilder joins the street and the building into the single address line shown on
        // takeaway items.
        val address = AddressBuilder()
            .append(restaurant.address.street)
            .append(restaurant.address.building)
            .build()

        // Takeaway items show work hours in the time field, carry no price texts and give cuisines
        // one line (delivery uses 2).
        return RestaurantAdapterItem(
            id = restaurant.restaurantId,
            imageUrl = restaurant.imageBig,
            name = restaurant.name,
            label = buildLabel(restaurant),
            orderFrom = "",
            deliveryTime = restaurant.workTime,
            deliveryPrice = "",
            hasAction = (restaurant.actions > 0),
            rating = ratingText,
            cuisines = restaurant.flattenCuisinesName(),
            cuisinesMaxLines = 1,
            address = address,
            favorite = isFav,
            favoriteDrawable = favIcon,
            cookTime = "Приготовит за ~${restaurant.deliveryAvgTime} мин",
        )
    }

    /**
     * Returns null when the restaurant has no label or the label text is blank. Otherwise it pairs
     * the text with a tinted copy of the stroke drawable. Color.parseColor throws
     * IllegalArgumentException on a colour string it cannot parse.
     */
    private fun buildLabel(restaurant: Restaurant): RestaurantAdapterItem.Label? {
        val label = restaurant.label ?: return null

        val labelText = label.text
        val labelColor = Color.parseColor(label.backgroundColor)
        if (labelText.isBlank()) return null

        // Tints the background layer of the label with its color
        val layer = ContextCompat.getDrawable(context, R.drawable.empty_rect_stroke)?.mutate() as LayerDrawable
        val layer2 = layer.findDrawableByLayerId(R.id.rect) as GradientDrawable
        layer2.setColor(labelColor)

        return RestaurantAdapterItem.Label(labelText, layer)
    }

    /**
     * Closed restaurants get a fixed opening notice. Otherwise the average delivery time text is
     * shown with its first letter capitalized.
     */
    private fun deliveryStatusText(restaurant: Restaurant, closed: Boolean): String = when {
        closed -> "Скоро откроется"
        else -> restaurant.deliveryAvgTimeText.capitalize()
    }

    companion object {
        /**
         * Shared helper that picks the filled or the outline heart. requireNotNull throws if the
         * drawable cannot be loaded.
         */
        fun resolveFavoriteIcon(
            context: Context,
            isFavoriteAndLoggedIn: Boolean,
        ): Drawable = requireNotNull(if (isFavoriteAndLoggedIn) {
            AppCompatResources.getDrawable(context, R.drawable.ic_fav_filled)
        } else {
            AppCompatResources.getDrawable(context, R.drawable.ic_fav)
        })
    }
}
