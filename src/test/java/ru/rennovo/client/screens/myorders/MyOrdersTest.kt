/*
 * Drives the orders tab end to end under Robolectric, against the stub server that AppRun runs on
 * localhost. Each test logs in through start(). Some tests then place a supplier lunch order
 * straight on the server, using a token from a separate login. The tests switch tabs and click
 * views found by their visible text, giving run.idle time after every action before reading the
 * screen. Assertions read the on-screen texts, so the server's data decides what must appear. call
 * and token are internal top-level helpers so that other tests can reach the server in the same
 * way.
 */
package ru.rennovo.client.screens.myorders

import android.Manifest
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.time.DayOfWeek
import java.time.LocalDate
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.rennovo.client.App
import ru.rennovo.client.AppRun
import ru.rennovo.client.R
import ru.rennovo.client.screens.myorders.details.OrderDetailsFragment

@RunWith(RobolectricTestRunner::class)
class MyOrdersTest {

    /** A supplier lunch for the next weekday, ordered through the stub server's own endpoints. */
    private fun orderSupplierLunch(run: AppRun) {
        // Starts from tomorrow and skips Saturday and Sunday, so a run on a Friday orders for the
        // following Monday.
        var day = LocalDate.now().plusDays(1)
        while (day.dayOfWeek == DayOfWeek.SATURDAY || day.dayOfWeek == DayOfWeek.SUNDAY) day = day.plusDays(1)
        // the dishes that are not on that day's menu are dropped by the server
        val params = "{\"id_menu\":${500 * 100000 + day.toEpochDay()},\"dishes\":[${(5001..5007).joinToString { "{\"id_dish\":$it,\"quantity\":1}" }}]}"
        // The order goes straight to the stub server with a Bearer token from a separate login,
        // and the app's UI takes no part in placing it.
        call(run, "POST", "/OpenApi/addObedOrder", "{\"request\":{\"params\":$params}}", "Bearer " + token(run, "demo@example.com:demo123"))
    }

    /**
     * The block given to AppRun.start prepares the app: it grants the location permission, marks
     * onboarding as shown, saves an address and logs in as the demo user.
     */
    private fun start(): AppRun = AppRun().start {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("commonSettings_onboardingShown", true).commit()
        App.component.locationRepository().saveLocation(location.LocationEntity(55.7577, 37.6136, "Москва", "Тверская улица", "7"))
        var done = false
        // performLogin is asynchronous. The loop idles the main looper every 20 ms until the
        // success callback sets done.
        App.component.authRepository().performLogin("demo@example.com", "demo123", true).subscribe({ done = true }, { throw it })
        while (!done) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    private fun tab(run: AppRun, id: Int) {
        // Setting selectedItemId switches the bottom-bar section. The 2.5 s of idling that follows
        // gives the new screen time to load.
        run.activity.findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId = id
        run.idle(2500)
    }

    private fun click(run: AppRun, text: String) {
        // Finds the first shown TextView with exactly this text, then walks up its parents until
        // one is clickable, so the click reaches the row that handles it. The !! fails the test if
        // no such view exists.
        var view: View? = run.activity.window.decorView.findViewsWithText(text)
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        run.idle(2500)
    }

    /**
     * Depth-first search in child order. It returns the first shown TextView whose text equals the
     * argument, or null if there is none.
     */
    private fun View.findViewsWithText(text: String): View? =
        if (this is TextView && isShown && this.text.toString() == text) this
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).findViewsWithText(text) } }

    @Test
    fun userSeesBothOrdersAndOpensTheSupplierOne() {
        start().use { run ->
            orderSupplierLunch(run)
            tab(run, R.id.menu_orders)
            // Both the completed order from the server's data and the newly placed order must be
            // listed, each with its status.
            assertTrue(run.texts().containsAll(listOf("Суши Мастер", "Выполнен", "Фабрика обедов", "Новый")))
            click(run, "Фабрика обедов")
            assertTrue(run.activity.getCurrentFragment() is OrderDetailsFragment)
            // The texts are passed as the failure message, so a failed check shows what was on
            // screen.
            assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Заказ новый") })
        }
    }

    @Test
    fun failedLoadOffersARetry() {
        start().use { run ->
            run.server.stop()
            // The server is already stopped, so the orders request fails and the error text must
            // appear.
            tab(run, R.id.menu_orders)
            assertTrue(run.texts().toString(), run.texts().contains("Не удалось загрузить список заказов"))
        }
    }

    @Test
    fun userFiltersToSupplierOrdersAndCancelsOneGettingTheMoneyBack() {
        start().use { run ->
            orderSupplierLunch(run)
            tab(run, R.id.menu_orders)
            // The filter is an item of the activity's options menu, so Robolectric's clickMenuItem
            // opens it.
            shadowOf(run.activity).clickMenuItem(R.id.item_menu_order_filter)
            run.idle(2500)
            // After these three clicks, the list must hold the placed supplier order and not the
            // other restaurant's order.
            click(run, "Ресторан")
            click(run, "Дополнительный")
            click(run, "OK")
            assertTrue(run.texts().toString(), run.texts().contains("Фабрика обедов"))
            assertFalse(run.texts().contains("Суши Мастер"))
            click(run, "Фабрика обедов")
            // Cancelling must change the status to cancelled and remove the cancel button.
            click(run, "Отменить заказ")
            assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Заказ отменён") })
            assertFalse(run.texts().contains("Отменить заказ"))
            tab(run, R.id.menu_profile)
            // The balance is the first on-screen text ending in ₽. Its digits alone must read 1500
            // once the cancelled order's money is returned.
            assertTrue(run.texts().toString(), run.texts().first { it.endsWith("₽") }.filter(Char::isDigit) == "1500")
        }
    }
}

/**
 * Sends a raw request to the stub server at the port it listens on. A body is written only when
 * one is given, since setting doOutput opens an output stream. Reading inputStream throws for an
 * error status, so a failed call fails the test.
 */
internal fun call(run: AppRun, method: String, path: String, body: String, auth: String): String {
    val connection = URL("http://127.0.0.1:${run.server.port}$path").openConnection() as HttpURLConnection
    connection.requestMethod = method
    connection.setRequestProperty("Authorization", auth)
    connection.setRequestProperty("Content-Type", "application/json")
    if (body.isNotEmpty()) {
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toByteArray()) }
    }
    return connection.inputStream.bufferedReader().readText()
}

/** Logs in on the stub server as another device would and returns the token. */
internal fun token(run: AppRun, credentials: String): String {
    // The Basic header is the Base64 of the "login:password" string, and the token is read from
    // the accessToken field of the JSON answer.
    val basic = "Basic " + java.util.Base64.getEncoder().encodeToString(credentials.toByteArray())
    return JsonParser.parseString(call(run, "POST", "/api2/client/v1/auth", "{\"agreement\":true}", basic)).asJsonObject.get("accessToken").asString
}
