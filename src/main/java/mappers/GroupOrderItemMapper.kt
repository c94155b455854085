/*
 * Builds the row model of a group order from one entry of the server's list. It copies the
 * restaurant name, the order and restaurant ids and the logo, and takes isMyOrder from the caller
 * unchanged.
 */
package mappers

import ru.rennovo.client.model.dto.GroupOrderListResponse.OtherGroupOrdersItem
import viewmodels.GroupOrderItemViewModel

object GroupOrderItemMapper {

    /** A null entry of the server's list reads as an item with default values. */
    fun map(item: OtherGroupOrdersItem?, isMyOrder: Boolean): GroupOrderItemViewModel {
        val order = item ?: OtherGroupOrdersItem()
        return GroupOrderItemViewModel(
            title = order.restaurantName,
            groupOrderId = order.idOrder,
            restaurantId = order.idRestaurant,
            isMyOrder = isMyOrder,
            imageUrl = order.restaurantLogo,
        )
    }
}
