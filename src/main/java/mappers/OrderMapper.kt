/*
 * Builds the courier card model from the courier info of a user response, with the call button
 * label read from string resources.
 */
package mappers

import android.content.Context
import ru.rennovo.client.R
import ru.rennovo.client.model.dto.UserResponse
import viewmodels.CourierViewModel

/** Turns the courier of the user's current order into the courier card. */
class OrderMapper(private val context: Context) {

    /**
     * id is used only as contentHashCode, so the caller decides when the card counts as changed.
     */
    fun map(id: Int, courierInfo: UserResponse.CourierInfo): CourierViewModel =
        CourierViewModel(
            contentHashCode = id,
            orderId = courierInfo.orderId,
            courierName = courierInfo.driver,
            courierPhone = courierInfo.phone,
            callButtonText = context.getString(R.string.btn_call),
        )
}
