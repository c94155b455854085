/*
 * Builds the request body for a supplier order. As in the restaurant variant, the @Transient
 * inputs feed AbstractOrderParams and the equality methods but are not serialized. The cart
 * entries in suborderList are converted once, at construction, into the serialized dishes list.
 * date_menu is stamped with the current date at that same moment, not when the request is sent.
 */
package app.order.params

import app.cart2.ShoppingCartDishEntity
import location.LocationEntity
import app.order.mapping.toSupplierOrderDishes
import ru.rennovo.client.model.dto.UserAddressType
import ru.rennovo.client.model.enums.Reference
import ru.rennovo.client.screens.order.params.SupplierOrderDish
import com.google.gson.annotations.SerializedName

class ParamsSupplier(
  @Transient private val locationEntity: LocationEntity,
  @Transient private val userAddress: UserAddressType.Address,
  @Transient private val paymentMethod: Reference.PaymentMethod,
  @Transient private val commentsSupplier: String?,
  @Transient private val suborderList: List<ShoppingCartDishEntity>,
  @SerializedName("id_menu") private val menuId: Int,
  @SerializedName("time_interval_from") private val timeIntervalFrom: Int?,
  @SerializedName("time_interval_to") private val timeIntervalTo: Int?,
) : AbstractOrderParams(locationEntity, userAddress, paymentMethod, commentsSupplier) {

  /**
   * These initializers run after the AbstractOrderParams constructor has finished, so the
   * inherited currentDate is available when dateMenu is set.
   */
  @SerializedName("dishes") private val dishes: List<SupplierOrderDish> = suborderList.toSupplierOrderDishes()
  @SerializedName("date_menu") private val dateMenu = currentDate()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Equality and hashing use only the constructor inputs, and dishes and dateMenu are not
    // compared. As a result, two instances built from the same inputs on different days are equal.
    if (other !is ParamsSupplier) return false

    if (locationEntity != other.locationEntity) return false
    if (userAddress != other.userAddress) return false
    if (paymentMethod != other.paymentMethod) return false
    if (commentsSupplier != other.commentsSupplier) return false
    if (suborderList != other.suborderList) return false
    if (menuId != other.menuId) return false
    if (timeIntervalFrom != other.timeIntervalFrom) return false
    if (timeIntervalTo != other.timeIntervalTo) return false

    return true
  }

  override fun hashCode(): Int {
    var result = locationEntity.hashCode()
    result = 31 * result + userAddress.hashCode()
    result = 31 * result + paymentMethod.hashCode()
    result = 31 * result + (commentsSupplier?.hashCode() ?: 0)
    result = 31 * result + suborderList.hashCode()
    result = 31 * result + menuId.hashCode()
    result = 31 * result + (timeIntervalFrom?.hashCode() ?: 0)
    result = 31 * result + (timeIntervalTo?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "ParamsSupplier(locationEntity=$locationEntity, userAddress=$userAddress, paymentMethod=$paymentMethod, " +
      "commentsSupplier=$commentsSupplier, suborderList=$suborderList, menuId=$menuId, " +
      "timeIntervalFrom=$timeIntervalFrom, timeIntervalTo=$timeIntervalTo)"
  }
}
