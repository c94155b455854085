/*
 * Serializable choice of an order date, time label and time offset, with empty returning one
 * shared placeholder instance.
 */
package ru.rennovo.client.screens.order.checkout.selecttime

import java.io.Serializable

data class OrderDateTimeModel(
    val orderDate: String,
    val orderTime: String,
    val orderTimeOffset: Int
):Serializable{
    companion object{
        private val EMPTY = OrderDateTimeModel("", "",0)

        val empty get() = EMPTY
    }
}
