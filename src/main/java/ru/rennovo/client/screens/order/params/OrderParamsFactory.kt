/*
 * Builds the order request parameters for a restaurant or a supplier order from one shared
 * argument list. The type enum picks the branch, and each branch reads only the arguments its
 * params class takes. Restaurants ignore menuId and the time interval, while suppliers ignore
 * dateDelivery, timeDelivery, restaurantId, takeaway and actionId. restaurantOrderDishMapper must
 * be assigned before any RESTAURANT call, or the lateinit read throws.
 */
package ru.rennovo.client.screens.order.params

import app.order.mapping.RestaurantOrderDishMapper
import app.order.params.AbstractOrderParams
import app.order.params.ParamsRestaurant
import app.order.params.ParamsSupplier
import app.cart2.ShoppingCartDishEntity
import location.LocationEntity
import ru.rennovo.client.model.dto.UserAddressType
import ru.rennovo.client.screens.order.common.PaymentModel
import ru.rennovo.client.screens.order.common.getPaymentMethod

class OrderParamsFactory {

    enum class OrderParamsType {
        RESTAURANT,
        SUPPLIER
    }

    lateinit var restaurantOrderDishMapper: RestaurantOrderDishMapper

    fun createOrderParams(
        type: OrderParamsType,
        locationEntity: LocationEntity,
        userAddress: UserAddressType.Address,
        paymentModel: PaymentModel?,
        suborderList: List<ShoppingCartDishEntity>,
        comments: String?,
        dateDelivery: String,
        timeDelivery: Int?,
        menuId: Int,
        restaurantId: Int,
        timeIntervalFrom: Int?,
        timeIntervalTo: Int?,
        takeaway: Boolean?,
        actionId: Int?
    ): AbstractOrderParams {
        // paymentModel must be non-null for both types, since !! throws NullPointerException. For
        // RESTAURANT, a null timeDelivery makes checkNotNull throw IllegalStateException.
        return when (type) {
            // The unnamed 0.0f and true bind to the ParamsRestaurant parameters at those
            // positions, and a null takeaway is sent as false.
            OrderParamsType.RESTAURANT -> ParamsRestaurant(
                locationEntity = locationEntity,
                userAddress = userAddress,
                paymentMethod = paymentModel!!.getPaymentMethod(),
                restaurantComments = comments,
                orders = restaurantOrderDishMapper.toRestaurantOrderDishes(
                    suborderList
                ),
                dateDelivery = dateDelivery,
                timeDelivery = checkNotNull(timeDelivery),
                restaurantId = restaurantId,
                0.0f,
                actionId = actionId,
                true,
                takeaway = takeaway ?: false
            )

            // Supplier dishes go in as raw cart entities, without the mapper.
            OrderParamsType.SUPPLIER -> ParamsSupplier(
                locationEntity = locationEntity,
                userAddress = userAddress,
                paymentMethod = paymentModel!!.getPaymentMethod(),
                commentsSupplier = comments,
                suborderList = suborderList,
                menuId = menuId,
                timeIntervalFrom = timeIntervalFrom,
                timeIntervalTo = timeIntervalTo
            )
        }
    }
}
