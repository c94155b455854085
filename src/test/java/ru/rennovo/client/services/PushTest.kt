/*
 * Exercises the push path of MyFcmListenerService under Robolectric. Data messages are handed
 * straight to a freshly created service. The test then starts MainActivity with each posted
 * notification's content intent, as a tap would. Each message type must land on its own screen:
 * account operations on OperationsFragment, the reminder on RestaurantPagerFragment, and a survey
 * on a WebViewFragment loading its url. A group-order invite shows a dialog whose confirm opens
 * the restaurant menu. It also checks that a refreshed token reaches the server for the logged-in
 * user, and that a message arriving while logged out posts nothing.
 */
package ru.rennovo.client.services

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.rennovo.client.App
import ru.rennovo.client.AppRun
import ru.rennovo.client.R
import org.robolectric.shadows.ShadowDialog
import ru.rennovo.client.screens.main.MainActivity
import ru.rennovo.client.screens.profile.operations.presentation.OperationsFragment
import ru.rennovo.client.screens.restaurant.menu.RestaurantMenuFragment
import ru.rennovo.client.screens.restaurant.pager.RestaurantPagerFragment
import ru.rennovo.client.screens.restaurant.withAddress
import ru.rennovo.client.screens.webview.WebViewFragment

@RunWith(RobolectricTestRunner::class)
class PushTest {

    /** The notifications on the operations channel (the developer menu posts its own on another). */
    private val notifications get() = shadowOf(RuntimeEnvironment.getApplication()
        .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.filter { it.channelId == "account_operations" }

    /**
     * Each call builds and creates a new service instance. It passes a RemoteMessage that carries
     * only the given pairs as data and has no notification part. The builder's argument is the
     * message's target address.
     */
    private fun deliver(vararg data: Pair<String, String>) =
        Robolectric.buildService(MyFcmListenerService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("client").setData(mapOf(*data)).build())

    @Test
    fun operationsMessageShowsNotificationWhoseTapOpensOperations() {
        AppRun().start {
            // The login result is not awaited here; the body idles first so the login can finish
            // before any message arrives.
            App.component.authRepository().performLogin("demo@example.com", "demo123", false).subscribe()
        }.use { run ->
            run.idle()
            deliver("type" to "account_operations", "title" to "Счёт", "message" to "Пополнение на 500 ₽")
            // The longer idle gives the service's work time to post the notification before it is
            // read.
            run.idle(300)
            // single() fails the test unless exactly one notification was posted on the operations
            // channel.
            val notification = notifications.single()
            // savedIntent is the Intent wrapped in the notification's PendingIntent, the one a tap
            // would send.
            val tap = shadowOf(notification.contentIntent).savedIntent
            // A new MainActivity is built with that intent and taken through setup to resumed,
            // standing in for the system launching it on a tap.
            val opened = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
            run.idle()
            assertTrue(opened.getCurrentFragment() is OperationsFragment)
        }
    }

    /** Taps the notification posted on the channel: MainActivity opens with its intent. */
    private fun AppRun.tap(channel: String): MainActivity {
        val notification: Notification = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .allNotifications.last { it.channelId == channel }
        val opened = Robolectric.buildActivity(MainActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
        idle()
        return opened
    }

    /** Anna opens a group order at Пицца Прима and invites the demo user, through the server's own API. */
    private fun AppRun.annaInvitesDemo(): Int {
        // Sends a raw POST to the test server without going through the app's own client, and
        // parses the reply body as a JSON object. A 4xx or 5xx reply makes inputStream throw,
        // which fails the test.
        fun post(path: String, body: String, auth: String) = (URL(server.baseUrl + path).openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Authorization", auth)
            outputStream.use { it.write(body.toByteArray()) }
            JsonParser.parseString(inputStream.reader().readText()).asJsonObject
        }
        // The second account signs in with HTTP Basic credentials. The returned access token then
        // authorizes the next two calls as a Bearer token.
        val token = post("api2/client/v1/auth", "", "Basic " + Base64.getEncoder().encodeToString("anna@example.com:anna123".toByteArray())).get("accessToken").asString
        // The new group order's id is returned, so the push can name an order the server really
        // holds.
        val order = post("OpenApi/createGroupOrder", """{"request":{"params":{"id_restaurant":1}}}""", "Bearer $token").get("id_order").asInt
        post("OpenApi/doGroupOrderInvite", """{"request":{"params":{"id_order":$order,"staffIds":[1]}}}""", "Bearer $token")
        return order
    }

    @Test
    fun eachMessageTypeOpensItsScreen() {
        AppRun().start {
            withAddress()
            App.component.authRepository().performLogin("demo@example.com", "demo123", false).subscribe()
        }.use { run ->
            run.idle()
            deliver("type" to "orders_reminder", "title" to "Обед", "message" to "Не забудьте заказать обед")
            // The reminder carries nothing but its type, title and message, and still opens the
            // restaurant pager.
            assertTrue(run.tap("orders_reminder").getCurrentFragment() is RestaurantPagerFragment)

            deliver("type" to "questions", "title" to "Опрос", "message" to "Оцените обед", "url" to "https://lunch-app.example/survey")
            val survey = run.tap("questions")
            assertTrue(survey.getCurrentFragment() is WebViewFragment)
            // The survey url from the message must reach the web view unchanged.
            assertEquals("https://lunch-app.example/survey", shadowOf(survey.findViewById<WebView>(R.id.web_view_0650)).lastLoadedUrl)

            deliver("type" to "group_order_invite", "title" to "Групповой заказ", "message" to "Анна зовёт в Пиццу Приму",
                "restaurant_id" to "1", "order_id" to run.annaInvitesDemo().toString())
            val invited = run.tap("group_order_invite")
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // The dialog has its own window, so its decor view is searched rather than the
            // activity's views.
            assertTrue(run.texts(dialog.window!!.decorView).contains("Анна зовёт в Пиццу Приму"))
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            run.idle()
            // Confirming opens the menu in the activity that was started from the notification.
            assertTrue(invited.getCurrentFragment() is RestaurantMenuFragment)
        }
    }

    @Test
    fun newTokenReachesTheServerWhenLoggedIn() {
        AppRun().start {
            App.component.authRepository().performLogin("demo@example.com", "demo123", false).subscribe()
        }.use { run ->
            run.idle()
            // A token refresh arrives apart from any message; after idling, the server must hold
            // the new token.
            Robolectric.buildService(MyFcmListenerService::class.java).create().get().onNewToken("fcm-token-2")
            run.idle()
            // The server's private users array is read by reflection, and its first entry is
            // checked.
            val users = run.server.javaClass.getDeclaredField("users").apply { isAccessible = true }.get(run.server) as JsonArray
            // The safe call turns a missing push_token into null, which fails the equality instead
            // of throwing.
            assertEquals("fcm-token-2", users[0].asJsonObject.get("push_token")?.asString)
        }
    }

    @Test
    fun messageWhileLoggedOutIsIgnored() {
        // start() without a block performs no login, so no session exists when the message
        // arrives.
        AppRun().start().use { run ->
            deliver("type" to "account_operations", "title" to "Счёт", "message" to "Пополнение на 500 ₽")
            run.idle(300)
            // Nothing may appear on the operations channel, even after the longer idle used when a
            // notification is expected.
            assertTrue(notifications.isEmpty())
        }
    }
}
