/*
 * Flattens presenter states into the single view state the screen renders, where the defaults mean
 * an idle, empty map with no error.
 */
package ru.rennovo.client.screens.near.map

import android.content.Context
import ru.rennovo.client.screens.common.map.model.CameraPos
import ru.rennovo.client.screens.near.map.cluster.RestaurantMapClusterItem

data class NearRestaurantsMapViewState(
    val loading: Boolean = false,
    val errorLayout: Boolean = false,
    val address: String = "",
    val cameraPos: CameraPos? = null,
    val points: List<RestaurantMapClusterItem> = emptyList(),
    val selectedPoint: RestaurantMapClusterItem? = null
)

/**
 * Loading puts the loading description in the address field, and Error keeps every default except
 * the error flag. Success passes address, cameraPos, points and selectedPoint by position, so
 * reordering the constructor's parameters would silently mis-assign them.
 */
fun NearRestaurantsMapState.toViewState(context: Context) = when (this) {
    NearRestaurantsMapState.Loading ->
        NearRestaurantsMapViewState(
            loading = true,
            errorLayout = false,
            address = context.getString(ru.rennovo.client.R.string.map_loading_state_desc),
        )

    NearRestaurantsMapState.Error ->
        NearRestaurantsMapViewState(errorLayout = true)

    is NearRestaurantsMapState.Success ->
        NearRestaurantsMapViewState(
            loading = false,
            errorLayout = false,
            address,
            cameraPos,
            points,
            selectedPoint
        )
}
