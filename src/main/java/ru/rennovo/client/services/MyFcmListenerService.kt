/*
 * Handles incoming Firebase push messages and push token refreshes. For an authorized user with a
 * non-empty payload, onMessageReceived maps the "type" field to a PushNotification. It builds a
 * MainActivity intent carrying a target screen chosen by that type and passes the intent and
 * payload to sendNotification. A notification is shown only when the payload has a non-empty title
 * and message. onNewToken uploads a refreshed token through AuthRepository while the user is
 * authorized, and keeps that subscription in a CompositeDisposable that is cleared on completion,
 * on error and in onDestroy.
 */
package ru.rennovo.client.services

import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import extensions.parseToInt
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import ru.rennovo.client.App
import ru.rennovo.client.data.repositories.AuthRepository
import ru.rennovo.client.helpers.notifications.PushNotification
import ru.rennovo.client.managers.NotificationHelper
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.screens.main.MainActivity

class MyFcmListenerService : FirebaseMessagingService() {

    /**
     * Holds the token upload subscription from onNewToken until it finishes or the service is
     * destroyed.
     */
    private val disposables = CompositeDisposable()
    /**
     * Read when the service instance is created, so App.component must already be set up by then.
     */
    private val repository: AuthRepository = App.component.authRepository()

    /**
     * Takes title and message from the data payload, not from the RemoteMessage notification
     * block, so a type branch that rewrites data["message"] changes the shown text.
     */
    private fun sendNotification(
        context: Context,
        data: Map<String, String?>,
        intent: Intent,
        pushNotification: PushNotification
    ) {
        val title = data["title"]
        val message = data["message"]
        Logger.log.tag("MyFcmListenerService")
            .info("sendNotification: title=%s, message=%s", title, message)
        // Example: a QUESTIONS push with a url and title but no message gets its web view screen
        // extra, yet no notification is shown.
        if (title.isNullOrEmpty() || message.isNullOrEmpty()) {
            Logger.log.tag("MyFcmListenerService")
                .info("sendNotification: empty, nothing to show")
            return
        }


        NotificationHelper.showNotification(
            context,
            title,
            pushNotification,
            message,
            intent,
            true
        )
    }

    override fun onDestroy() {
        // Disposes a token upload still pending, so its callbacks do not run after the service is
        // gone.
        disposables.clear()
        super.onDestroy()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        Logger.log.tag("MyFcmListenerService").info("onMessageReceived: message=%s", message)
        Logger.log.tag("MyFcmListenerService").info("onMessageReceived: data=%s", data)
        // Messages that arrive while the user is unauthorized, or that have an empty payload, are
        // only logged and dropped.
        if (repository.isAuthorized() && data.isNotEmpty()) {
            val notificationType = data["type"]
            val pushNotification = PushNotification.fromServerId(data["type"])
            Logger.log.tag("MyFcmListenerService")
                .info("onMessageReceived: notificationType=%s", notificationType ?: "")
            Logger.log.tag("MyFcmListenerService")
                .info("onMessageReceived: pushNotification=%s", pushNotification)

            // The intent always targets MainActivity; the screen extra added below decides which
            // screen it opens.
            val intent = Intent(this, MainActivity::class.java)

            when (pushNotification) {

                PushNotification.ACCOUNT_OPERATIONS -> {
                    NotificationHelper.addScreenExtra(intent, Screens.operationsScreen())
                }
                PushNotification.ORDERS_REMINDER -> {
                    NotificationHelper.addScreenExtra(
                        intent,
                        Screens.restaurantPagerScreen(10000)
                    )
                }
                PushNotification.NOT_MINIMUM_AMOUNT -> {
                    NotificationHelper.addScreenExtra(intent, Screens.restaurantPagerScreen())
                }
                PushNotification.GROUP_ORDER_INVITE -> {
                    val restaurantId = data["restaurant_id"].parseToInt()
                    val orderId = data["order_id"].parseToInt()
                    val message = data["message"]
                    // The message goes both into a plain "message" extra and into the menu screen,
                    // where an empty string stands in for a missing message.
                    intent.putExtra("message", message)
                    NotificationHelper.addScreenExtra(
                        intent, Screens.restaurantMenuScreen(
                            restaurantId, orderId, message ?: ""
                        )
                    )
                    Logger.log.tag("MyFcmListenerService")
                        .info(
                            "onMessageReceived: restaurantId=%s orderId=%s",
                            restaurantId,
                            orderId
                        )
                }

                PushNotification.TEST -> {
                    // Replaces the payload message with fixed text and adds no screen extra. The
                    // payload still has to supply a title for the notification to appear.
                    data["message"] = "Получен тестовый пуш"
                }
                PushNotification.SEND_ORDER_REMIND_CANCEL -> {
                    data["message"] = "Заказ отменен и не будет доставлен"
                }
                PushNotification.QUESTIONS -> {
                    val url = data["url"]
                    val title = data["title"]
                    Logger.log.tag("MyFcmListenerService")
                        .info("onMessageReceived: type QUESTIONS title = %s, url = %s", title, url)
                    // Without a url no screen extra is added, but the notification is still shown
                    // when title and message are present.
                    url?.let {
                        NotificationHelper.addScreenExtra(intent, Screens.webViewScreen(title, it))
                    }
                }

                else -> {
                    // Any other type opens the restaurant pager, then returns early after sending,
                    // so the common code below is not run twice.
                    NotificationHelper.addScreenExtra(intent, Screens.restaurantPagerScreen())
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    sendNotification(
                        applicationContext,
                        data, intent, pushNotification
                    )
                    return
                }
            }
            // If MainActivity is already in the task, the activities above it are closed instead
            // of stacking a new copy on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            sendNotification(
                applicationContext,
                data, intent, pushNotification
            )
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Logger.log.tag("MyFcmListenerService")
            .info("onNewToken() called with: token = [$token]")

        if (repository.isAuthorized()) {
            // The token is sent only while the user is authorized; otherwise this refresh is only
            // logged.
            disposables += repository.sendPushToken(token)
                .subscribeBy(
                    onSuccess = {
                        Logger.log.tag("MyFcmListenerService")
                            .info("onNewToken: new token sent")
                        disposables.clear()
                    },
                    onError = {
                        Logger.log.tag("MyFcmListenerService")
                            .error(it, "onNewToken failed")
                        disposables.clear()
                    }
                )
        }
    }

    companion object
}
