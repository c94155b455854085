/*
 * Models a response that pairs an integer result with a list of saved addresses, read from JSON
 * through Gson field names. Each Address holds contact details, street-level location, coordinates
 * and nested Metro and Town records. Address, Metro and Town implement Serializable. Address
 * derives its default flag and completeness from its own fields.
 */
package ru.rennovo.client.model.dto

import java.io.Serializable
import util.PriceFormatter
import com.google.gson.annotations.SerializedName
data class UserAddressType(
    @SerializedName("result") val result: Int = 0,
    @SerializedName("addresses") val addresses: List<Address> = emptyList(),
) {

    data class Address(
        @SerializedName("id_address") val idAddress: Int? = null,
        @SerializedName("name") var name: String = "",
        @SerializedName("phone_code") var phoneCode: String? = "",
        @SerializedName("phone_number") var phoneNumber: String? = "",
        @SerializedName("id_town") val idTown: Int = 4,
        @SerializedName("id_metro") val idMetro: Int = 0,
        @SerializedName("street") var street: String? = "",
        @SerializedName("building") var building: String? = "",
        @SerializedName("block") var block: String? = "",
        @SerializedName("apt") var apt: String? = "",
        @SerializedName("entrance") var entrance: String = "",
        @SerializedName("doorcode") var doorcode: String = "",
        @SerializedName("floor") var floor: String = "",
        @SerializedName("metro") val metro: Metro = Metro(),
        @SerializedName("town") val town: Town = Town(),
        @SerializedName("default") val _default: Int = 0,
        @SerializedName("latitude") val latitude: Double = 0.0,
        @SerializedName("longitude") val longitude: Double = 0.0,
    ) : Serializable {

        fun isDefaultAddress(): Boolean = _default == 1
        /**
         * True only when phoneCode and phoneNumber are non-null and non-empty, name is non-empty,
         * and PriceFormatter.isNullOrEmpty reports building as not empty; street, apt and the
         * other fields are not checked.
         */
        fun isReady(): Boolean =
            !(phoneCode.isNullOrEmpty()
                    || phoneNumber.isNullOrEmpty()
                    || name.isEmpty()
                    || PriceFormatter.isNullOrEmpty(building))
    }

    data class Metro(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("name") val name: String = "",
    ) : Serializable

    data class Town(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("name") val name: String = "",
    ) : Serializable
}
