package app.cart

import ru.rennovo.client.network.dto.StaffResponse

/**
 * Информация о групповом заказе: идентификатор хоста и список участников.
 */
data class GroupOrderDetails(
    val groupOrderHostId: Int,
    val staffList: List<StaffResponse.Staff>
)
