/*
 * Holds the order fields that every order request shares, and maps them to JSON keys for Gson
 * through @SerializedName. The constructor copies the contact and address data out of
 * UserAddressType.Address into private fields and adds two fixed values. The init block turns the
 * optional payment method into its server id. Subclasses add their own serialized fields and can
 * call currentDate for date stamps. equals and hashCode combine the superclass result with the
 * fields declared here, and toString lists only these fields.
 */
package app.order.params

import android.text.format.DateFormat

import location.LocationEntity
import ru.rennovo.client.model.core.dto.PostData
import ru.rennovo.client.model.dto.UserAddressType
import ru.rennovo.client.model.enums.Reference
import com.google.gson.annotations.SerializedName

abstract class AbstractOrderParams(
  locationEntity: LocationEntity,
  userAddress: UserAddressType.Address,
  paymentMethod: Reference.PaymentMethod?,
  comments: String?,
) : PostData.LocationParams(locationEntity) {

  /**
   * Formats the moment of the call as a four-digit year, two-digit month and two-digit day joined
   * by hyphens, in the device's default time zone, so two calls around midnight can give different
   * days.
   */
  fun currentDate(): String {
    return DateFormat.format("yyyy-MM-dd", System.currentTimeMillis()).toString()
  }

  /**
   * These two values are the same for every order and do not depend on any constructor argument.
   */
  @SerializedName("from_another") private val fromAnother = "android_app"
  @SerializedName("number_persons") private val numberPersons = 1
  @SerializedName("id_address") private val idAddress = userAddress.idAddress
  @SerializedName("id_town") private val idTown = userAddress.idTown
  @SerializedName("doorcode") private val doorCode = userAddress.doorcode
  @SerializedName("entrance") private val entrance = userAddress.entrance
  @SerializedName("apt") private val apt = userAddress.apt
  @SerializedName("floor") private val floor = userAddress.floor
  @SerializedName("name") private val name = userAddress.name
  @SerializedName("phone_code") private val phoneCode = userAddress.phoneCode
  @SerializedName("phone_number") private val phoneNumber = userAddress.phoneNumber
  @SerializedName("comments") private val comments = comments
  @SerializedName("payment_method_pro") private var paymentMethodPro: String? = null


  /**
   * This block must stay below the paymentMethodPro declaration, because property initializers and
   * init blocks run in source order and an earlier init would have its value reset to null by the
   * initializer. With no payment method, the field stays null.
   */
  init {
    if (paymentMethod != null) {
      paymentMethodPro = paymentMethod.getServerId()
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // The exact runtime class must match, so a ParamsRestaurant never equals a ParamsSupplier even
    // when both carry the same address data.
    if (javaClass != other?.javaClass) return false
    if (!super.equals(other)) return false

    other as AbstractOrderParams

    if (idAddress != other.idAddress) return false
    if (idTown != other.idTown) return false
    if (doorCode != other.doorCode) return false
    if (entrance != other.entrance) return false
    if (apt != other.apt) return false
    if (floor != other.floor) return false
    if (fromAnother != other.fromAnother) return false
    if (numberPersons != other.numberPersons) return false
    if (name != other.name) return false
    if (phoneCode != other.phoneCode) return false
    if (phoneNumber != other.phoneNumber) return false
    if (comments != other.comments) return false
    if (paymentMethodPro != other.paymentMethodPro) return false

    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    // Each nullable value contributes 0 when it is null, which keeps the hash consistent with the
    // null-tolerant comparisons in equals.
    result = 31 * result + (idAddress ?: 0)
    result = 31 * result + idTown
    result = 31 * result + doorCode.hashCode()
    result = 31 * result + entrance.hashCode()
    result = 31 * result + (apt?.hashCode() ?: 0)
    result = 31 * result + floor.hashCode()
    result = 31 * result + fromAnother.hashCode()
    result = 31 * result + numberPersons
    result = 31 * result + name.hashCode()
    result = 31 * result + (phoneCode?.hashCode() ?: 0)
    result = 31 * result + (phoneNumber?.hashCode() ?: 0)
    result = 31 * result + (comments?.hashCode() ?: 0)
    result = 31 * result + (paymentMethodPro?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "AbstractOrderParams(idAddress=$idAddress, idTown=$idTown, doorCode='$doorCode', entrance='$entrance', " +
      "apt=$apt, floor='$floor', fromAnother='$fromAnother', numberPersons=$numberPersons, name='$name', " +
      "phoneCode=$phoneCode, phoneNumber=$phoneNumber, comments=$comments, paymentMethodPro=$paymentMethodPro)"
  }
}
