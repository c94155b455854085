/*
 * Defines push notification types, each with a channel ID, a display name and a local flag, and
 * creates Android notification channels for them. createNotificationChannels registers channels
 * only for entries that are not local. fromServerId turns an ID string into an entry and falls
 * back to GENERAL.
 */
package ru.rennovo.client.helpers.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import androidx.annotation.Keep
import androidx.core.content.ContextCompat

@Keep
enum class PushNotification (
        val channelId: String,
        val channelName: String,
        val local: Boolean = false
) {
    TEST(channelId = "test", channelName = "Тестовые уведомления", local = true),
    APP_UPDATE(channelId = "update", channelName = "Обновление приложения", local = true),
    GENERAL(channelId = "general", channelName = "Основные", local = true),
    ACCOUNT_OPERATIONS(channelId = "account_operations", channelName = "Операции по счету"),
    ORDERS_REMINDER(channelId = "orders_reminder", channelName = "Напоминание о заказе"),
    SEND_ORDER_REMIND_CANCEL(channelId = "send_order_remind_cancel", channelName = "Уведомление об отмене заказа"),
    GROUP_ORDER_INVITE(channelId = "group_order_invite", channelName = "Приглашение в групповой заказ"),
    NOT_MINIMUM_AMOUNT(channelId = "send_order_remind_not_minimum_amount", channelName = "Статус заказа"),
    QUESTIONS(channelId = "questions", channelName = "Опросы");

    companion object {
        fun createNotificationChannels(context: Context) {
            val notificationManager = ContextCompat.getSystemService(context, NotificationManager::class.java)
            if (notificationManager != null) {
                for (notification in entries) {
                    // Local entries (TEST, APP_UPDATE, GENERAL) get no channel here, so at most
                    // six channels are created.
                    if (notification.local) continue

                    var channel: NotificationChannel? = null
                    // A failed lookup is ignored and treated as a missing channel, so the channel
                    // is then created.
                    try {
                        channel = notificationManager.getNotificationChannel(notification.channelId)
                    } catch (e: Exception) {
                    }
                    // An existing channel is left unchanged; its name, lights and vibration are
                    // set only when it is first created.
                    if (channel == null) {
                        channel = NotificationChannel(
                                notification.channelId,
                                notification.channelName,
                                NotificationManager.IMPORTANCE_DEFAULT
                        )
                        channel.enableLights(true)
                        channel.lightColor = Color.YELLOW
                        channel.enableVibration(true)
                        notificationManager.createNotificationChannel(channel)
                    }
                }
            }
        }

        /**
         * Matches on channelId and returns the first match, and a null or unmatched ID gives
         * GENERAL. For example, "questions" gives QUESTIONS, "unknown" gives GENERAL and "test"
         * gives the local TEST.
         */
        fun fromServerId(serverId: String?): PushNotification {
            serverId?.let {
                return entries.firstOrNull { it.channelId == serverId } ?: GENERAL
            } ?: return GENERAL
        }
    }
}
