/*
 * Builds and posts Android notifications. A chained Builder collects the id, icon, texts, channel,
 * style and tap intent; show then validates them, registers the channel and posts under the id.
 * showNotification fills a Builder from a PushNotification type, taking its ordinal as the id and
 * its channel fields, and wraps the given Intent in an immutable activity PendingIntent.
 */
package ru.rennovo.client.managers

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import ru.rennovo.client.R
import ru.rennovo.client.helpers.notifications.PushNotification
import ru.rennovo.client.navigation.etc.ObedFragmentScreen

object NotificationHelper {

    /**
     * Extra key for the screen to open; internal, so other code in the module can read the extra
     * back with the same key.
     */
    internal const val extraNotificationScreen = "extraNotificationScreen"

    /**
     * Returns the very Intent it was given, since putExtra returns its receiver, so the call can
     * be used inline.
     */
    fun addScreenExtra(intent: Intent, screen: ObedFragmentScreen): Intent {
        return intent.putExtra(extraNotificationScreen, screen)
    }

    fun newBuilder(context: Context) = Builder(context)

    /**
     * Each setter overwrites one field and returns this for chaining; nothing is checked until
     * show, and fields without setters keep their defaults.
     */
    data class Builder(
        private val context: Context,
        private var id: Int = 0,
        private var icon: Int = 0,
        private var largeIcon: Bitmap? = null,
        private var title: String? = null,
        private var message: String? = null,
        private var defaultSound: Boolean = false,
        private var autoCancel: Boolean = false,
        private var pendingIntent: PendingIntent? = null,
        private var channelName: String? = null,
        private var channelId: String? = null,
        private var style: NotificationCompat.Style? = null,
        private var ongoing: Boolean = false
    ) {

        private val notificationManager = context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        fun setId(id: Int): Builder {
            this.id = id
            return this
        }

        fun setIcon(icon: Int): Builder {
            this.icon = icon
            return this
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        fun setAutoCancel(): Builder {
            this.autoCancel = true
            return this
        }

        fun setPendingIntent(pendingIntent: PendingIntent): Builder {
            this.pendingIntent = pendingIntent
            return this
        }

        fun setChannelId(channelId: String): Builder {
            this.channelId = channelId
            return this
        }

        fun setChannelName(channelName: String): Builder {
            this.channelName = channelName
            return this
        }

        fun setStyle(style: NotificationCompat.Style): Builder {
            this.style = style
            return this
        }

        @SuppressLint("WrongConstant")
        private fun buildNotification(): Notification {
            // The first failed check throws, so no channel is created and nothing is posted; id 0
            // passes, but icon 0, the unset default, does not.
            if (id < 0) throw IllegalStateException("Invalid id")
            if (icon < 1) throw IllegalStateException("Invalid icon")
            if (title.isNullOrEmpty()) throw IllegalStateException("Empty title")
            if (message.isNullOrEmpty()) throw IllegalStateException("Empty message")
            if (channelId.isNullOrEmpty()) throw IllegalStateException("Empty channelId")
            if (channelName.isNullOrEmpty()) throw IllegalStateException("Empty channelName")

            val builder = NotificationCompat.Builder(context, channelId!!)
            if (defaultSound) {
                builder.setSound(
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                )
            }

            // The channel is registered on every build before posting, because on Android 8 and
            // later a notification on an unregistered channel is not shown.
            val notificationChannel = NotificationChannel(
                channelId, channelName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.YELLOW
            notificationChannel.enableVibration(true)
            notificationManager.createNotificationChannel(notificationChannel)

            // A null largeIcon, style or pendingIntent is passed through as is; setGroup uses the
            // channel name, so notifications on one channel share a group.
            val notificationBuilder = builder
                .setSmallIcon(icon)
                .setLargeIcon(largeIcon)
                .setStyle(style)
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(autoCancel)
                .setGroup(channelName)

            return notificationBuilder.build()
        }

        // Posting with an id that is already showing replaces that notification instead of adding
        // a second one.
        fun show() {
            notificationManager.notify(id, buildNotification())
        }
    }

    fun showNotification(
        context: Context,
        title: String,
        pushNotification: PushNotification,
        message: String,
        intent: Intent,
        isAutoCancel: Boolean
    ) {
        // Only the low 32 bits of the clock are kept, so the value may be negative; it is just the
        // PendingIntent request code, which keeps each call's PendingIntent distinct so it does
        // not reuse an earlier one's extras.
        val unique = System.currentTimeMillis().toInt()
        // The id is the enum ordinal, so each PushNotification type has one slot: a second push of
        // the type with ordinal 3 posts under id 3 and replaces the first.
        val notificationBuilder = newBuilder(context)
            .setId(pushNotification.ordinal)
            .setTitle(title)
            .setMessage(message)
        if (isAutoCancel) {
            notificationBuilder.setAutoCancel()
        }
        notificationBuilder
            .setChannelId(pushNotification.channelId)
            .setChannelName(pushNotification.channelName)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setIcon(R.drawable.ic_logo_app)
            .setPendingIntent(
                PendingIntent
                    .getActivity(context, unique, intent, PendingIntent.FLAG_IMMUTABLE)
            )
            .show()
    }

    /**
     * Posts a PushNotification.TEST notification with a fixed title that stays in the shade after
     * it is tapped.
     */
    fun showTestNotification(
        context: Context,
        message: String,
        intent: Intent
    ) {
        showNotification(
            context = context,
            title = "Obed.ru",
            pushNotification = PushNotification.TEST,
            message = message,
            intent = intent,
            isAutoCancel = false
        )
    }
}
