/*
 * Builds a Gson-serialized request body that nests an optional action name and a Params object
 * under a "request" key. Params sends API version 4 and application type "android" by default.
 * LocationParams adds a Location built from a LocationEntity, whose constructor checks the entity
 * before composing a single address string.
 */
package ru.rennovo.client.model.core.dto

import location.LocationEntity
import util.PriceFormatter
import com.google.gson.annotations.SerializedName
class PostData(action: String? = null, params: Params) {
    @SerializedName("request")
    val request = Request(action, params)

    data class Request(
        @SerializedName("action") val action: String? = null,
        @SerializedName("params") val params: Params = Params()
    )

    open class Params(@SerializedName("versionApi") val versionApi: Int = 4,
                      @SerializedName("applicationType") val applicationType: String = "android") {
        // Equality and hashing use only versionApi and applicationType, so LocationParams
        // instances with different locations still compare equal when these two match.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Params) return false

            if (versionApi != other.versionApi) return false
            if (applicationType != other.applicationType) return false

            return true
        }

        override fun hashCode(): Int {
            var result = versionApi
            result = 31 * result + applicationType.hashCode()
            return result
        }

        override fun toString(): String {
            return "Params(versionApi=$versionApi, applicationType='$applicationType')"
        }
    }

    open class LocationParams(locationEntity: LocationEntity) : Params() {
        @SerializedName("location")
        val location = Location(locationEntity)
    }

    data class Location(
        @SerializedName("latitude") val latitude: Float,
        @SerializedName("longitude") val longitude: Float,
        @SerializedName("city") val city: String?,
        @SerializedName("street") val street: String?,
        @SerializedName("building") val building: String?) {



        /**
         * Declared in the body, so it is left out of the data class's equals, hashCode, toString
         * and copy. It stays null when the primary constructor is used.
         */
        @SerializedName("address")
        var address: String? = null

        /**
         * Latitude and longitude are narrowed with toFloat before being passed to the primary
         * constructor.
         */
        constructor(locationEntity: LocationEntity) : this(
            locationEntity.latitude.toFloat(),
            locationEntity.longitude.toFloat(),
            locationEntity.city,
            locationEntity.street,
            locationEntity.building
        ) {
            // Runs after the fields are assigned, so a blank city or building throws
            // IllegalStateException instead of producing a Location without an address.
            if(city.isNullOrBlank() || building.isNullOrBlank())
                throw IllegalStateException("One of city, building is empty")

            // The address is city, street and building passed to PriceFormatter.join with ", " as
            // the separator.
            address = PriceFormatter.join(", ", city, street, building)
        }
    }
}
