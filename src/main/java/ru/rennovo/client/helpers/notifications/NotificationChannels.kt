/*
 * Lists notification channels as pairs of a channel ID and a Russian display name, and @Keep stops
 * code shrinking from removing or renaming the enum. Entries shared with PushNotification use the
 * same IDs. PushNotification also has TEST and QUESTIONS but has no OTHER.
 */
package ru.rennovo.client.helpers.notifications

import androidx.annotation.Keep

@Keep
enum class NotificationChannels(val channelId: String, val channelName: String) {
    APP_UPDATE(channelId = "update", channelName = "Обновление приложения"),
    GENERAL(channelId = "general", channelName = "Основные"),
    OTHER(channelId = "unknown", channelName = "Прочие"),
    ACCOUNT_OPERATIONS(channelId = "account_operations", channelName = "Операции по счету"),
    ORDERS_REMINDER(channelId = "orders_reminder", channelName = "Напоминание о заказе"),
    SEND_ORDER_REMIND_CANCEL(channelId = "send_order_remind_cancel", channelName = "Уведомлени об отмене заказа"),
    GROUP_ORDER_INVITE(channelId = "group_order_invite", channelName = "Приглашение в групповой заказ"),
    NOT_MINIMUM_AMOUNT(
        channelId = "send_order_remind_not_minimum_amount", channelName = "Статус заказа"
    )
}
