package app.nearby.mapping

import restaurants.CachedRestaurant
import ru.rennovo.client.screens.near.list.presentation.adapter.delegates.NearRestaurantAdapterItem
import ru.rennovo.client.utils.DistanceConverter

class EntityMapper {

    private val distanceConverter: DistanceConverter = DistanceConverter()

    /**
     * Coordinates become their toString form and distance is formatted by
     * DistanceConverter.format2. All other fields are copied unchanged.
     */
    fun toDisplayModel(entity: CachedRestaurant): NearRestaurantAdapterItem {
        return NearRestaurantAdapterItem(
            id = entity.id,
            imageUrl = entity.imageUrl,
            workingHours = entity.workingHours,
            name = entity.name,
            distance = distanceConverter.format2(entity.distance),
            lat = entity.lat.toString(),
            lon = entity.lon.toString(),
            pickup = entity.pickup,
            alcohol = entity.alcohol,
            ccInfo = entity.ccInfo,
            language = entity.language,
            isFavourite = entity.isFavourite
        )
    }
}
