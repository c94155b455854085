package ru.rennovo.client.model.dto

import java.io.Serializable
import util.PriceFormatter
import com.google.gson.annotations.SerializedName as c_2
data class UserAddressType(
    @c_2("result") val result: Int = 0,
    @c_2("addresses") val addresses: List<Address> = emptyList(),
) {

    data class Address(
        @c_2("id_address") val idAddress: Int? = null,
        @c_2("name") var name: String = "",
        @c_2("phone_code") var phoneCode: String? = "",
        @c_2("phone_number") var phoneNumber: String? = "",
        @c_2("id_town") val idTown: Int = 4,
        @c_2("id_metro") val idMetro: Int = 0,
        @c_2("street") var street: String? = "",
        @c_2("building") var building: String? = "",
        @c_2("block") var block: String? = "",
        @c_2("apt") var apt: String? = "",
        @c_2("entrance") var entrance: String = "",
        @c_2("doorcode") var doorcode: String = "",
        @c_2("floor") var floor: String = "",
        @c_2("metro") val metro: Metro = Metro(),
        @c_2("town") val town: Town = Town(),
        @c_2("default") val _default: Int = 0,
        @c_2("latitude") val latitude: Double = 0.0,
        @c_2("longitude") val longitude: Double = 0.0,
    ) : Serializable {

        /**
         * Only exactly 1 marks the default; a missing key leaves 0.
         */
        fun isDefaultAddress(): Boolean = _default == 1
        /**
         * Requires a non-empty name, phone code and phone number, and a building not reported
         * empty by PriceFormatter.isNullOrEmpty; street, apt and the other fields may be blank.
         */
        fun isReady(): Boolean =
            !(phoneCode.isNullOrEmpty()
                    || phoneNumber.isNullOrEmpty()
                    || name.isEmpty()
                    || PriceFormatter.isNullOrEmpty(building))
    }

    /**
     * Serializable because Address holds Metro and Town fields.
     */
    data class Metro(
        @c_2("id") val id: Int = 0,
        @c_2("name") val name: String = "",
    ) : Serializable

    data class Town(
        @c_2("id") val id: Int = 0,
        @c_2("name") val name: String = "",
    ) : Serializable
}
