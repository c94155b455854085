package ru.rennovo.client.services

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.rennovo.client.App
import ru.rennovo.client.AppRun
import ru.rennovo.client.screens.main.MainActivity
import ru.rennovo.client.screens.profile.operations.presentation.OperationsFragment

@RunWith(RobolectricTestRunner::class)
class PushTest {

    /** The notifications on the operations channel (the developer menu posts its own on another). */
    private val notifications get() = shadowOf(RuntimeEnvironment.getApplication()
        .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.filter { it.channelId == "account_operations" }

    private fun deliver(vararg data: Pair<String, String>) =
        Robolectric.buildService(MyFcmListenerService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("client").setData(mapOf(*data)).build())

    @Test
    fun operationsMessageShowsNotificationWhoseTapOpensOperations() {
        AppRun().start {
            App.component.authRepository().performLogin("demo@example.com", "demo123", false).subscribe()
        }.use { run ->
            run.idle()
            deliver("type" to "account_operations", "title" to "Счёт", "message" to "Пополнение на 500 ₽")
            run.idle(300)
            val notification = notifications.single()
            val tap = shadowOf(notification.contentIntent).savedIntent
            val opened = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
            run.idle()
            assertTrue(opened.getCurrentFragment() is OperationsFragment)
        }
    }

    @Test
    fun messageWhileLoggedOutIsIgnored() {
        AppRun().start().use { run ->
            deliver("type" to "account_operations", "title" to "Счёт", "message" to "Пополнение на 500 ₽")
            run.idle(300)
            assertTrue(notifications.isEmpty())
        }
    }
}
