/*
 * Assembles the body of a group-order submit request: the six constructor values and a set of
 * address fields, each written under the JSON key named by its JsonName annotation. The address
 * fields are private and start empty, and only create fills them, by building the instance and
 * then calling fillAddress. Calling the constructor on its own leaves every address string null
 * and both ids at 0. equals, hashCode and toString read only the six constructor values, so the
 * address plays no part in comparison or logging.
 */
package order.submit

import com.google.gson.annotations.SerializedName as JsonName
import ru.rennovo.client.model.core.dto.PostData
import ru.rennovo.client.model.dto.UserAddressType

class SubmitGroupOrderParams(
    @field:JsonName("orderId") val orderId: Int,
    @field:JsonName("restaurantID") private val restaurantId: Int,
    @field:JsonName("paymentMethod") private val paymentMethod: String,
    @field:JsonName("dateDelivery") val dateDelivery: Long,
    @field:JsonName("timeDelivery") private val timeDelivery: Long,
    @field:JsonName("comments") private val comments: String?
) : PostData.Params() {

    // Properties for address
    @field:JsonName("doorcode")
    private var doorCode: String? = null

    @field:JsonName("entrance")
    private var entrance: String? = null

    @field:JsonName("floor")
    private var floor: String? = null

    @field:JsonName("name")
    private var recipientName: String? = null

    @field:JsonName("fullPhone")
    private var fullPhone: String? = null

    @field:JsonName("apt")
    private var apt: String? = null

    @field:JsonName("building")
    private var building: String? = null

    @field:JsonName("street")
    private var street: String? = null

    @field:JsonName("block")
    private var block: String? = null

    /**
     * No JsonName here, so the JSON key for this field comes from Gson's naming policy applied to
     * the field name, as with metroId below.
     */
    private var townId: Int = 0

    private var metroId: Int = 0

    @field:JsonName("phone_code")
    private var phoneCode: String? = null

    @field:JsonName("phone_number")
    private var phoneNumber: String? = null

    /**
     * Copies the address into the request fields. fullPhone comes in as its own argument rather
     * than from the address, while phoneCode and phoneNumber are taken from the address. Being
     * private, this runs only through create.
     */
    private fun fillAddress(userAddress: UserAddressType.Address, fullPhone: String?) {
        recipientName = userAddress.name
        doorCode = userAddress.doorcode
        entrance = userAddress.entrance
        floor = userAddress.floor
        this.fullPhone = fullPhone
        apt = userAddress.apt
        building = userAddress.building
        street = userAddress.street
        block = userAddress.block
        townId = userAddress.idTown
        metroId = userAddress.idMetro
        phoneCode = userAddress.phoneCode
        phoneNumber = userAddress.phoneNumber
    }

    /**
     * Only the constructor values are compared, so two requests for the same order that differ
     * only in address count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubmitGroupOrderParams) return false
        if (orderId != other.orderId) return false
        if (restaurantId != other.restaurantId) return false
        if (paymentMethod != other.paymentMethod) return false
        if (dateDelivery != other.dateDelivery) return false
        if (timeDelivery != other.timeDelivery) return false
        if (comments != other.comments) return false
        return true
    }

    /**
     * Folds the same six values as equals with factor 31, keeping the two consistent. Null
     * comments adds 0; for example orderId 1 and restaurantId 2 give 1 * 31 + 2 = 33 before the
     * next step.
     */
    override fun hashCode(): Int {
        var result = orderId.hashCode()
        result = result * 31 + restaurantId.hashCode()
        result = result * 31 + paymentMethod.hashCode()
        result = result * 31 + dateDelivery.hashCode()
        result = result * 31 + timeDelivery.hashCode()
        result = result * 31 + (comments?.hashCode() ?: 0)
        return result
    }

    /**
     * Address and phone fields are left out of this text.
     */
    override fun toString(): String {
        return "SubmitGroupOrderParams(orderId=$orderId, restaurantID=$restaurantId, paymentMethod=$paymentMethod, " +
                "dateDelivery=$dateDelivery, timeDelivery=$timeDelivery, comments=$comments)"
    }

    companion object {
        fun create(
            orderId: Int,
            restaurantId: Int,
            paymentMethod: String,
            dateDelivery: Long,
            timeDelivery: Long,
            comments: String?,
            userAddress: UserAddressType.Address,
            fullPhone: String?
        ): SubmitGroupOrderParams {
            val instance = SubmitGroupOrderParams(
                orderId, restaurantId, paymentMethod, dateDelivery, timeDelivery, comments
            )
            // Must follow construction, because the address fields have no constructor parameters
            // and no other setter.
            instance.fillAddress(userAddress, fullPhone)
            return instance
        }
    }
}
