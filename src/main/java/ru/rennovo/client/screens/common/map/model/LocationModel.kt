/*
 * Serializable location holding coordinates and address parts, with two address strings that
 * AddressBuilder rebuilds on every property read.
 */
package ru.rennovo.client.screens.common.map.model

import java.io.Serializable
import address.AddressBuilder

data class LocationModel(
    val latitude: Double,
    val longitude: Double,
    val city: String,
    val street: String?,
    val building: String
) : Serializable {

    val fullAddress: String get() = AddressBuilder().append(city).append(street).append(building).build()

    /**
     * Same as fullAddress but without the city.
     */
    val streetAndBuilding: String get() = AddressBuilder().append(street).append(building).build()
}
