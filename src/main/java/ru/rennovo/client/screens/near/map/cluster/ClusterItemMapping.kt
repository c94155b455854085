/*
 * Turns either a cached restaurant or a near-restaurants map entry into a
 * RestaurantMapClusterItem, copying its fields and centring the camera on its coordinates at zoom
 * 18. Only the cached path offsets the position randomly and formats the distance.
 */
package ru.rennovo.client.screens.near.map.cluster

import restaurant.CachedRestaurant
import ru.rennovo.client.screens.common.map.model.CameraPos
import ru.rennovo.client.screens.near.map.NearRestaurantsMapData
import ru.rennovo.client.utils.DistanceConverter
import java.util.Random

fun CachedRestaurant.toJitteredClusterItem(): RestaurantMapClusterItem {
    // nextInt(9) gives 0 to 8, so the same 0 to 0.00008 degrees goes onto both latitude and
    // longitude; e.g. 3 adds 0.00003 to each.
    val distanceDelta = Random().nextInt(9) * 0.00001
    val distanceFormatted = DistanceConverter().format2(distance)

    return RestaurantMapClusterItem(
        id = id,
        cameraPos = CameraPos(latitude + distanceDelta, longitude + distanceDelta, 18f),
        title = name,
        address = address,
        distance = distanceFormatted,
        cuisine = cuisine,
        workTime = workTime,
        image = image,
        payTypeQr = payTypeQr,
        payTypeCard = payTypeCard,
        payTypeCombined = payTypeCombined
    )
}

/**
 * Here coordinates are used exactly, without offset.
 */
fun NearRestaurantsMapData.toClusterItem(): RestaurantMapClusterItem {
    return RestaurantMapClusterItem(
        id = id,
        cameraPos = CameraPos(lat.toDouble(), lon.toDouble(), 18f),
        title = title,
        address = address,
        distance = distance,
        cuisine = cuisine,
        workTime = workTime,
        image = imageUrl,
        payTypeQr = payTypeQr,
        payTypeCard = payTypeCard,
        payTypeCombined = payTypeCombined
    )
}
