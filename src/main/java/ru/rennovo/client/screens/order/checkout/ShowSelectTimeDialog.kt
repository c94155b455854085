package ru.rennovo.client.screens.order.checkout

import android.os.ResultReceiver
import ru.rennovo.client.screens.order.checkout.selecttime.AvailableOrderDateTime
import ru.rennovo.client.screens.order.checkout.selecttime.OrderDateTimeModel
import mvi.SideEffect

/**
 * Аргументы для диалога выбора даты/времени дотавки заказа
 *
 * @param resultReceiver - ресивер результата
 * @param selectedDateTime - текущее выбранное время
 * @param schedule - доступное время для выбора
 */
data class ShowSelectTimeDialog(
    val resultReceiver: ResultReceiver,
    val selectedDateTime: OrderDateTimeModel,
    val schedule: LinkedHashMap<String, AvailableOrderDateTime>
) : SideEffect
