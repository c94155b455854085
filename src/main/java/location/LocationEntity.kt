/*
 * Holds one address with its coordinates and reports whether it is complete or unset.
 */
package location

import util.PriceFormatter

// The delivery location: coordinates and the address parts.
data class LocationEntity(
    val latitude: Double,
    val longitude: Double,
    val city: String,
    val street: String?,
    val building: String,
) {
    // Stored coordinates are strings; an unset one reads as 0.
    constructor(latitude: String, longitude: String, city: String, street: String?, building: String) :
        this(latitude.toDoubleOrNull() ?: 0.0, longitude.toDoubleOrNull() ?: 0.0, city, street, building)

    val address: String
        get() = PriceFormatter.join(", ", city, street, building)

    // An order needs the city and the building.
    fun isValid(): Boolean = city.isNotBlank() && building.isNotBlank()

    /**
     * True only when every field is unset, as in EmptyLocationEntity; 0.0 coordinates together
     * with a city count as not empty.
     */
    fun isEmpty(): Boolean =
        latitude == 0.0 && longitude == 0.0 && city.isBlank() && street.isNullOrBlank() && building.isBlank()

    // Changed from the empty default: something was picked.
    fun isChanged(): Boolean = !isEmpty()
}

/**
 * The shared unset value: isEmpty is true and isValid is false.
 */
val EmptyLocationEntity = LocationEntity(0.0, 0.0, "", null, "")
