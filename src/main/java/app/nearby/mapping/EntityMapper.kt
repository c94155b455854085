/*
 * Converts a cached restaurant into an adapter item: most fields are copied as they are, the
 * distance goes through a DistanceConverter held by the mapper, and latitude and longitude become
 * strings via toString.
 */
package app.nearby.mapping

import restaurant.CachedRestaurant
import ru.rennovo.client.screens.near.list.presentation.adapter.delegates.NearRestaurantAdapterItem
import ru.rennovo.client.utils.DistanceConverter

class EntityMapper {

    private val distanceConverter: DistanceConverter = DistanceConverter()

    fun toDisplayModel(entity: CachedRestaurant): NearRestaurantAdapterItem {
        // Field names differ between the two types, e.g. name feeds title and payTypeQr feeds
        // payTypeQrCode.
        return NearRestaurantAdapterItem(
            id = entity.id,
            imageUrl = entity.image,
            workTime = entity.workTime,
            title = entity.name,
            distance = distanceConverter.format2(entity.distance),
            lat = entity.latitude.toString(),
            lon = entity.longitude.toString(),
            address = entity.address,
            cuisine = entity.cuisine,
            payTypeCard = entity.payTypeCard,
            payTypeQrCode = entity.payTypeQr,
            payTypeCombined = entity.payTypeCombined
        )
    }
}
