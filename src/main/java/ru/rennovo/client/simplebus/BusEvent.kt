/*
 * Lists the events sent over the simple bus, each tied to its own distinct string key.
 */
package ru.rennovo.client.simplebus

import androidx.annotation.Keep

@Keep
enum class BusEvent(val key:String) {
    EVENT_LOGOUT("ru.rennovo.client.EVENT_LOGOUT"),
    EVENT_REFRESH_BALANCE("ru.rennovo.client.EVENT_REFRESH_BALANCE"),
    EVENT_TRANSACTION_FAILED("ru.rennovo.client.EVENT_TRANSACTION_FAILED")
}
