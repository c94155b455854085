package viewmodels

import app.viewmodel.adapter.BaseViewModel

/** The courier card above the my-orders list: call the courier or open the order. */
class CourierViewModel(
    contentHashCode: Int,
    val orderId: Int,
    val courierName: String,
    val courierPhone: String,
    val callButtonText: String,
) : BaseViewModel(contentHashCode)
