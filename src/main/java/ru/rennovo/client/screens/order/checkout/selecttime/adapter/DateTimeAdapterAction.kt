/*
 * Actions that the date and time cards report when they are tapped.
 */
package ru.rennovo.client.screens.order.checkout.selecttime.adapter

import adapter.ActionHandler

enum class DateTimeAdapterAction : ActionHandler.Action{
    SELECT_TIME,
    SELECT_DATE
}
