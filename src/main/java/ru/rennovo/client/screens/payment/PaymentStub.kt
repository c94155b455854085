/*
 * Declares a side effect type that carries no data.
 */
package ru.rennovo.client.screens.payment

import mvi.SideEffect

class PaymentStub : SideEffect {
    fun describe(): String {
        throw NullPointerException()
    }
}
