/*
 * Maps a cached order to its row model. The sum is parsed and then formatted as a price, and the
 * delivery time is formatted as day and time. The status text is tinted by type: supplier orders
 * are checked against the supplier cancelled code, and all other orders against the two ordinary
 * cancelled codes.
 */
package mappers

import android.content.Context
import androidx.core.content.ContextCompat
import app.order2.MyOrderEntity
import ru.rennovo.client.R
import ru.rennovo.client.model.enums.Reference
import util.PriceFormatter
import viewmodels.OrderViewModel
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Turns a cached order into its list row: restaurant, delivery time, sum and status. */
class OrderViewModelMapper(private val context: Context) {

    /**
     * Uses the device's default locale and time zone; SimpleDateFormat is not thread-safe, so this
     * shared instance formats correctly only while map runs on one thread at a time.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())

    fun map(id: Int, order: MyOrderEntity): OrderViewModel {
        // A sum that does not parse as a decimal, such as "12,50" with a comma, is shown as the
        // formatted zero.
        val sum = PriceFormatter.formatPrice(order.orderSum.toBigDecimalOrNull() ?: BigDecimal.ZERO)
        return OrderViewModel(
            contentHashCode = id,
            id = order.orderId,
            orderType = order.orderType,
            restaurantName = order.restaurantName,
            firstValue = order.restaurantName,
            // The server sends the delivery time in seconds.
            secondValue = dateFormat.format(Date(order.orderDeliveryTime * 1000)),
            thirdValue = sum,
            fourthValue = order.status,
            fourthValueColor = ContextCompat.getColor(context, statusColor(order)),
        )
    }

    private fun statusColor(order: MyOrderEntity): Int {
        // The code is compared as text because the Reference server ids it is matched against are
        // strings.
        val code = order.statusCode.toString()
        // Supplier orders have their own status set with one cancelled code; any other order type
        // counts both CANCELED and CANCELED_BY_RESTAURANT.
        val canceled = if (order.orderType == Reference.OrderType.TYPE_SUPPLIER.getServerId()) {
            code == Reference.SupplierOrderStatus.CANCELED.getServerId()
        } else {
            code == Reference.OrderStatus.CANCELED.getServerId() ||
                code == Reference.OrderStatus.CANCELED_BY_RESTAURANT.getServerId()
        }
        // Returns a colour resource id, which map resolves to a colour value through
        // ContextCompat.
        return if (canceled) R.color.red else R.color.colorText
    }
}
