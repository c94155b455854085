/*
 * Builds the request body for a restaurant order. Gson leaves out the @Transient constructor
 * properties. They are passed to AbstractOrderParams, which copies the address, comments and
 * payment id into its own serialized fields, and they are also kept here for equals, hashCode and
 * toString. The @SerializedName properties are sent under their given keys alongside the inherited
 * ones.
 */
package app.order.params

import location.LocationEntity
import ru.rennovo.client.model.dto.UserAddressType
import ru.rennovo.client.model.enums.Reference
import ru.rennovo.client.screens.order.params.RestaurantOrderDish
import com.google.gson.annotations.SerializedName

class ParamsRestaurant(
  @Transient private val locationEntity: LocationEntity,
  @Transient private val userAddress: UserAddressType.Address,
  @Transient private val paymentMethod: Reference.PaymentMethod,
  @Transient private val restaurantComments: String?,
  @SerializedName("orders") private val orders: List<RestaurantOrderDish>,
  @SerializedName("date_delivery") private val dateDelivery: String?,
  @SerializedName("time_delivery") private val timeDelivery: Int,
  @SerializedName("id_restaurant") private val restaurantId: Int,
  @SerializedName("return_sum") private val returnSum: Float,
  @SerializedName("id_action") private val actionId: Int?,
  @SerializedName("anonymous") private val anonymous: Boolean,
  @SerializedName("takeaway") private val takeaway: Boolean,
) : AbstractOrderParams(locationEntity, userAddress, paymentMethod, restaurantComments) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // This compares the constructor inputs rather than the inherited serialized fields. The
    // inherited address, comment and payment-id fields are all derived from these same inputs.
    if (other !is ParamsRestaurant) return false

    if (locationEntity != other.locationEntity) return false
    if (userAddress != other.userAddress) return false
    if (paymentMethod != other.paymentMethod) return false
    if (restaurantComments != other.restaurantComments) return false
    if (orders != other.orders) return false
    if (dateDelivery != other.dateDelivery) return false
    if (timeDelivery != other.timeDelivery) return false
    if (restaurantId != other.restaurantId) return false
    // Float.compare treats two NaN values as equal and treats 0.0f and -0.0f as different. This
    // matches returnSum.hashCode, where those same pairs give equal and different hashes.
    if (java.lang.Float.compare(returnSum, other.returnSum) != 0) return false
    if (actionId != other.actionId) return false
    if (anonymous != other.anonymous) return false
    if (takeaway != other.takeaway) return false

    return true
  }

  override fun hashCode(): Int {
    var result = locationEntity.hashCode()
    result = 31 * result + userAddress.hashCode()
    result = 31 * result + paymentMethod.hashCode()
    result = 31 * result + (restaurantComments?.hashCode() ?: 0)
    result = 31 * result + orders.hashCode()
    result = 31 * result + (dateDelivery?.hashCode() ?: 0)
    result = 31 * result + timeDelivery.hashCode()
    result = 31 * result + restaurantId.hashCode()
    result = 31 * result + returnSum.hashCode()
    result = 31 * result + (actionId?.hashCode() ?: 0)
    result = 31 * result + anonymous.hashCode()
    result = 31 * result + takeaway.hashCode()
    return result
  }

  override fun toString(): String {
    return "ParamsRestaurant(locationEntity=$locationEntity, userAddress=$userAddress, paymentMethod=$paymentMethod, " +
      "restaurantComments=$restaurantComments, orders=$orders, dateDelivery=$dateDelivery, " +
      "timeDelivery=$timeDelivery, restaurantId=$restaurantId, returnSum=$returnSum, actionId=$actionId, " +
      "anonymous=$anonymous, takeaway=$takeaway)"
  }
}
