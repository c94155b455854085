/*
 * Collects what an order needs before it is sent: contact, comment, address parts, delivery date
 * and time, payment choice, restaurant and menu ids, order sum and split-payment flags. Callers
 * fill it through setters one field at a time and read it back through getters. It is
 * Serializable, so the whole form can be written as one object. Delivery dates are kept as
 * yyyy-MM-dd strings, and one shared SimpleDateFormat both builds and parses them. Split payment
 * depends on two flags: splitPayment, and userSelectionSplitPayment, which is seeded from the
 * first splitPayment value and afterwards changes only through its own setter.
 */
package ru.rennovo.client.screens.order.common

import java.io.Serializable
import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Every field has a default: strings and nullable numbers start null, ids start at 0, orderSum at
 * zero, splitPayment at true and userSelectionSplitPayment at null, so isSplitPaymentActive is
 * false until a choice is recorded. paymentDetails is a val, but its amounts still change through
 * PaymentDetails.setAmounts, and that also changes this object's equality and hash.
 */
class SendOrderData(private var name: String? = null,
                    private var phone: String? = null,
                    private var comment: String? = null,
                    private var addressStreet: String? = null,
                    private var addressBuilding: String? = null,
                    private var addressEntrance: String? = null,
                    private var addressDoorCode: String? = null,
                    private var addressApartment: String? = null,
                    private var addressFloor: String? = null,
                    private var addressCity: String? = null,
                    private var addressFull: String? = null,
                    private var deliveryTime: String? = null,
                    private var deliveryDate: String? = null,
                    private var deliveryTimeOffset: Int? = null,
                    private var paymentModel: PaymentModel? = null,
                    private var restaurantId: Int = 0,
                    private var idMenu: Int = 0,
                    private var canPlaceOrder: Boolean = false,
                    private var orderSum: BigDecimal = BigDecimal.ZERO,
                    private var splitPayment: Boolean = true,
                    private var userSelectionSplitPayment: Boolean? = null,
                    private val paymentDetails: PaymentDetails = PaymentDetails(),
                    private var actionId: Int? = null) : Serializable {

    /**
     * The pattern uses the default locale and time zone. The same instance formats in
     * setDeliveryDate and parses in getDeliveryDateMillis, so both directions use one pattern.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    fun setAddressBuilding(addressBuilding: String?) {
        this.addressBuilding = addressBuilding
    }

    fun setAddressCity(addressCity: String?) {
        this.addressCity = addressCity
    }

    fun setAddressDoorCode(addressDoorCode: String?) {
        this.addressDoorCode = addressDoorCode
    }

    fun setAddressEntrance(addressEntrance: String?) {
        this.addressEntrance = addressEntrance
    }

    fun setAddressFloor(addressFloor: String?) {
        this.addressFloor = addressFloor
    }

    fun setAddressFull(addressFull: String?) {
        this.addressFull = addressFull
    }

    fun setAddressStreet(addressStreet: String?) {
        this.addressStreet = addressStreet
    }

    fun setCanPlaceOrder(canPlaceOrder: Boolean) {
        this.canPlaceOrder = canPlaceOrder
    }

    fun setComment(comment: String?) {
        this.comment = comment
    }

    fun setDeliveryDate(deliveryDate: String?) {
        this.deliveryDate = deliveryDate
    }

    /**
     * month follows Calendar numbering, which starts at 0, so month 0 is written as 01 and month
     * 11 as 12. Calendar is lenient by default and rolls out-of-range values over: day 32 of month
     * 0 is written with month 02 and day 01.
     */
    fun setDeliveryDate(year: Int, month: Int, day: Int) {
        val calendar = Calendar.getInstance()
        // set(year, month, day) keeps the current time of day, which the date-only pattern then
        // drops.
        calendar.set(year, month, day)
        deliveryDate = dateFormat.format(calendar.time)
    }

    fun setDeliveryTime(deliveryTime: String?) {
        this.deliveryTime = deliveryTime
    }

    fun setDeliveryTimeOffset(deliveryTimeOffset: Int?) {
        this.deliveryTimeOffset = deliveryTimeOffset
    }

    fun setIdMenu(idMenu: Int) {
        this.idMenu = idMenu
    }

    fun setName(name: String?) {
        this.name = name
    }

    fun setOrderSum(orderSum: BigDecimal) {
        this.orderSum = orderSum
    }

    fun setPaymentModel(paymentModel: PaymentModel?) {
        this.paymentModel = paymentModel
    }

    fun setPhone(phone: String?) {
        this.phone = phone
    }

    fun setRestaurantId(restaurantId: Int) {
        this.restaurantId = restaurantId
    }

    /**
     * The first call also seeds the user's choice when none is recorded, and later calls change
     * only splitPayment. For example, setSplitPayment(true) and then setSplitPayment(false) leaves
     * userSelectionSplitPayment true, so a later setSplitPayment(true) makes split payment active
     * again.
     */
    fun setSplitPayment(splitPayment: Boolean) {
        this.splitPayment = splitPayment
        if (userSelectionSplitPayment == null) {
            userSelectionSplitPayment = splitPayment
        }
    }

    /**
     * Passing null lets the next setSplitPayment seed the choice again.
     */
    fun setUserSelectionSplitPayment(userSelectionSplitPayment: Boolean?) {
        this.userSelectionSplitPayment = userSelectionSplitPayment
    }

    /**
     * Both flags must be true: a null or false user choice, or a false splitPayment, gives false.
     */
    fun isSplitPaymentActive(): Boolean {
        return userSelectionSplitPayment == true && splitPayment
    }

    fun getActionId(): Int? {
        return actionId
    }

    fun getAddressApartment(): String? {
        return addressApartment
    }

    fun getAddressBuilding(): String? {
        return addressBuilding
    }

    fun getAddressCity(): String? {
        return addressCity
    }

    fun getAddressDoorCode(): String? {
        return addressDoorCode
    }

    /**
     * Compares every constructor field by value and delegates paymentDetails to
     * PaymentDetails.equals, while dateFormat is ignored. orderSum uses BigDecimal.equals, so sums
     * that differ only in scale are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendOrderData) return false

        if (name != other.name) return false
        if (phone != other.phone) return false
        if (comment != other.comment) return false
        if (addressStreet != other.addressStreet) return false
        if (addressBuilding != other.addressBuilding) return false
        if (addressEntrance != other.addressEntrance) return false
        if (addressDoorCode != other.addressDoorCode) return false
        if (addressApartment != other.addressApartment) return false
        if (addressFloor != other.addressFloor) return false
        if (addressCity != other.addressCity) return false
        if (addressFull != other.addressFull) return false
        if (deliveryTime != other.deliveryTime) return false
        if (deliveryDate != other.deliveryDate) return false
        if (deliveryTimeOffset != other.deliveryTimeOffset) return false
        if (paymentModel != other.paymentModel) return false
        if (restaurantId != other.restaurantId) return false
        if (idMenu != other.idMenu) return false
        if (canPlaceOrder != other.canPlaceOrder) return false
        if (orderSum != other.orderSum) return false
        if (splitPayment != other.splitPayment) return false
        if (userSelectionSplitPayment != other.userSelectionSplitPayment) return false
        if (paymentDetails != other.paymentDetails) return false
        if (actionId != other.actionId) return false

        return true
    }

    fun getAddressEntrance(): String? {
        return addressEntrance
    }

    fun getAddressFloor(): String? {
        return addressFloor
    }

    fun getAddressFull(): String? {
        return addressFull
    }

    override fun hashCode(): Int {
        // Uses the same fields in the same order as equals, with each null contributing 0, so
        // equal objects hash alike. Changing any field after the object is stored in a hash set or
        // map changes its hash.
        var result = 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (comment?.hashCode() ?: 0)
        result = 31 * result + (addressStreet?.hashCode() ?: 0)
        result = 31 * result + (addressBuilding?.hashCode() ?: 0)
        result = 31 * result + (addressEntrance?.hashCode() ?: 0)
        result = 31 * result + (addressDoorCode?.hashCode() ?: 0)
        result = 31 * result + (addressApartment?.hashCode() ?: 0)
        result = 31 * result + (addressFloor?.hashCode() ?: 0)
        result = 31 * result + (addressCity?.hashCode() ?: 0)
        result = 31 * result + (addressFull?.hashCode() ?: 0)
        result = 31 * result + (deliveryTime?.hashCode() ?: 0)
        result = 31 * result + (deliveryDate?.hashCode() ?: 0)
        result = 31 * result + (deliveryTimeOffset?.hashCode() ?: 0)
        result = 31 * result + (paymentModel?.hashCode() ?: 0)
        result = 31 * result + restaurantId
        result = 31 * result + idMenu
        result = 31 * result + canPlaceOrder.hashCode()
        result = 31 * result + orderSum.hashCode()
        result = 31 * result + splitPayment.hashCode()
        result = 31 * result + (userSelectionSplitPayment?.hashCode() ?: 0)
        result = 31 * result + paymentDetails.hashCode()
        result = 31 * result + (actionId?.hashCode() ?: 0)
        return result
    }

    fun getAddressStreet(): String? {
        return addressStreet
    }

    fun isCanPlaceOrder(): Boolean {
        return canPlaceOrder
    }

    fun getComment(): String? {
        return comment
    }

    fun getDeliveryDate(): String? {
        return deliveryDate
    }

    /**
     * Parses deliveryDate with the shared pattern, giving the milliseconds of local midnight in
     * the default time zone. A null deliveryDate throws NullPointerException through the !!, and
     * text that does not match yyyy-MM-dd throws ParseException.
     */
    @Throws(ParseException::class)
    fun getDeliveryDateMillis(): Long {
        return dateFormat.parse(deliveryDate!!)!!.time
    }

    fun getDeliveryTime(): String? {
        return deliveryTime
    }

    fun getDeliveryTimeOffset(): Int? {
        return deliveryTimeOffset
    }

    fun getIdMenu(): Int {
        return idMenu
    }

    fun getName(): String? {
        return name
    }

    fun getOrderSum(): BigDecimal {
        return orderSum
    }

    /**
     * Returns the held instance itself, so calling setAmounts on the result changes this order's
     * payment details.
     */
    fun getPaymentDetails(): PaymentDetails {
        return paymentDetails
    }

    override fun toString(): String {
        return "SendOrderData(name=$name, phone=$phone, comment=$comment, addressStreet=$addressStreet, addressBuilding=$addressBuilding, addressEntrance=$addressEntrance, addressDoorCode=$addressDoorCode, addressApartment=$addressApartment, addressFloor=$addressFloor, addressCity=$addressCity, addressFull=$addressFull, deliveryTime=$deliveryTime, deliveryDate=$deliveryDate, deliveryTimeOffset=$deliveryTimeOffset, paymentModel=$paymentModel, restaurantId=$restaurantId, idMenu=$idMenu, canPlaceOrder=$canPlaceOrder, orderSum=$orderSum, splitPayment=$splitPayment, userSelectionSplitPayment=$userSelectionSplitPayment, paymentDetails=$paymentDetails, actionId=$actionId)"
    }

    fun getPaymentModel(): PaymentModel? {
        return paymentModel
    }

    fun getPhone(): String? {
        return phone
    }

    fun getRestaurantId(): Int {
        return restaurantId
    }

    /**
     * True only when date, time and offset are all set; if any one is null the result is false,
     * whatever the other fields hold.
     */
    fun hasCompleteDelivery(): Boolean {
        return deliveryDate != null && deliveryTime != null && deliveryTimeOffset != null
    }

    fun setActionId(actionId: Int?) {
        this.actionId = actionId
    }

    fun setAddressApartment(addressApartment: String?) {
        this.addressApartment = addressApartment
    }

}
