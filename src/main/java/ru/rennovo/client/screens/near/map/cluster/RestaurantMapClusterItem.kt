/*
 * Immutable data for one restaurant marker: id, camera position, display texts including an
 * already formatted distance, image, and payment-type flags.
 */
package ru.rennovo.client.screens.near.map.cluster

import ru.rennovo.client.screens.common.map.model.CameraPos

data class RestaurantMapClusterItem(
    val id: Int,
    val cameraPos: CameraPos,
    val title: String,
    val address: String,
    val distance: String,
    val cuisine: String,
    val workTime: String,
    val image: String,
    val payTypeQr: Boolean,
    val payTypeCard: Boolean,
    val payTypeCombined: Boolean
)
