/*
 * Lists the map screen's states: Loading, Error, or Success carrying the address, optional camera,
 * restaurant points and an optional selected point.
 */
package ru.rennovo.client.screens.near.map

import ru.rennovo.client.screens.common.map.model.CameraPos
import ru.rennovo.client.screens.near.map.cluster.RestaurantMapClusterItem

sealed class NearRestaurantsMapState {

    data object Loading : NearRestaurantsMapState() {
        override fun toString() = "Loading"
    }

    data object Error : NearRestaurantsMapState() {
        override fun toString() = "Error"
    }

    /**
     * selectedPoint defaults to null, so LocationToViewState builds states with no selection.
     */
    data class Success(
        val address: String,
        val cameraPos: CameraPos?,
        val points: List<RestaurantMapClusterItem>,
        val selectedPoint: RestaurantMapClusterItem? = null
    ) : NearRestaurantsMapState()
}
