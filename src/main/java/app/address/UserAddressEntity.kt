/*
 * Represents one stored user address, with its text parts and coordinates, as a HashableKey. Two
 * kinds of identity sit side by side: computeHash and keyString describe the address content and
 * its addressId, while equals and hashCode also include the local row id. So two rows holding the
 * same address under different ids share a computeHash but are not equal.
 */
package app.address

import java.util.Objects
import app.common.HashableKey

class UserAddressEntity(
    val id: Int,
    val addressId: Long,
    val full: String,
    val town: String,
    val street: String,
    val building: String,
    val apartment: String,
    val entrance: String,
    val doorCode: String,
    val floor: String,
    val latitude: Double,
    val longitude: Double,
) : HashableKey {
    // Content hash over every field except the local row id.
    override fun computeHash(): Int =
        Objects.hash(
            addressId,
            full,
            town,
            street,
            building,
            apartment,
            entrance,
            doorCode,
            floor,
            latitude,
            longitude,
        )

    /**
     * The key is the addressId alone, so rows with the same addressId give the same key even when
     * their other fields differ.
     */
    override fun keyString(): String = addressId.toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserAddressEntity) return false
        if (id != other.id) return false
        if (addressId != other.addressId) return false
        if (full != other.full) return false
        if (town != other.town) return false
        if (street != other.street) return false
        if (building != other.building) return false
        if (apartment != other.apartment) return false
        if (entrance != other.entrance) return false
        if (doorCode != other.doorCode) return false
        if (floor != other.floor) return false
        // Coordinates are compared with compareTo rather than ==, which treats NaN as equal to
        // itself and 0.0 as different from -0.0, matching Double.hashCode below.
        if (latitude.compareTo(other.latitude) != 0) return false
        return longitude.compareTo(other.longitude) == 0
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + addressId.hashCode()
        result = 31 * result + full.hashCode()
        result = 31 * result + town.hashCode()
        result = 31 * result + street.hashCode()
        result = 31 * result + building.hashCode()
        result = 31 * result + apartment.hashCode()
        result = 31 * result + entrance.hashCode()
        result = 31 * result + doorCode.hashCode()
        result = 31 * result + floor.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        return result
    }

    override fun toString(): String =
        "UserAddressEntity(id=$id, addressId=$addressId, full=$full, town=$town, street=$street, building=$building," +
            " apartment=$apartment, entrance=$entrance, doorCode=$doorCode, floor=$floor," +
            " latitude=$latitude, longitude=$longitude)"

    companion object
}
