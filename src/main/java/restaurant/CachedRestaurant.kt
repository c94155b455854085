/*
 * A row of the nearby restaurants cache that also takes part in list diffing. itemId identifies an
 * entry by its restaurant id. contentHash covers every field except the row id, so a restaurant
 * stored again under a new row id counts as the same, unchanged item.
 */
package restaurant

import diff.DiffItem
import java.util.Objects

/** A nearby restaurant cached in cache_near_restaurants (see NearRestaurantsCacheDao_Impl). */
data class CachedRestaurant(
    val id: Int,
    val restaurantId: Int,
    val distance: Float,
    val name: String,
    val address: String,
    val image: String,
    val latitude: Double,
    val longitude: Double,
    val cuisine: String,
    val workTime: String,
    val payTypeQr: Boolean,
    val payTypeCard: Boolean,
    val payTypeCombined: Boolean,
) : DiffItem {

    override fun contentHash() = Objects.hash(
        restaurantId, distance, name, address, image, latitude, longitude, cuisine, workTime,
        payTypeQr, payTypeCard, payTypeCombined
    )

    override fun itemId() = restaurantId.toString()
}
