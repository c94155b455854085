/*
 * Holds the display data for one nearby restaurant, and implements java.io.Serializable so that
 * instances can be written with Java serialization.
 */
package ru.rennovo.client.screens.near.map

import java.io.Serializable

/**
 * Coordinates and distance are stored as strings, and each payment type has its own separate
 * boolean flag.
 */
data class NearRestaurantsMapData(
    val id: Int,
    val title: String,
    val imageUrl: String,
    val address: String,
    val distance: String,
    val lat: String,
    val lon: String,
    val cuisine: String,
    val workTime: String,
    val payTypeQr: Boolean,
    val payTypeCard: Boolean,
    val payTypeCombined: Boolean
) : Serializable
