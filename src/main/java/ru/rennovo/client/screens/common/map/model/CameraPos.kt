/*
 * Serializable map camera state: a latitude and longitude pair plus a float zoom level.
 */
package ru.rennovo.client.screens.common.map.model

import java.io.Serializable

data class CameraPos(
    val latitude: Double,
    val longitude: Double,
    val zoom: Float
) : Serializable
