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

    private fun call(run: AppRun, method: String, path: String, body: String, auth: String): String {
        val connection = URL("http://127.0.0.1:${run.server.port}$path").openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.doOutput = true
        connection.setRequestProperty("Authorization", auth)
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
        return connection.inputStream.bufferedReader().readText()
    }

    /** A supplier lunch for the next weekday, ordered through the stub server's own endpoints. */
    private fun orderSupplierLunch(run: AppRun) {
        val basic = "Basic " + java.util.Base64.getEncoder().encodeToString("demo@example.com:demo123".toByteArray())
        val token = JsonParser.parseString(call(run, "POST", "/api2/client/v1/auth", "{\"agreement\":true}", basic)).asJsonObject.get("accessToken").asString
        var day = LocalDate.now().plusDays(1)
        while (day.dayOfWeek == DayOfWeek.SATURDAY || day.dayOfWeek == DayOfWeek.SUNDAY) day = day.plusDays(1)
        val params = "{\"id_menu\":${500 * 100000 + day.toEpochDay()},\"dishes\":[{\"id_dish\":${5000 + day.dayOfWeek.value * 2 - 1},\"quantity\":1}]}"
        call(run, "POST", "/OpenApi/addObedOrder", "{\"request\":{\"params\":$params}}", "Bearer $token")
    }

    private fun click(run: AppRun, text: String) {
        var view: View? = run.activity.window.decorView.findViewsWithText(text)
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        run.idle(2500)
    }

    private fun View.findViewsWithText(text: String): View? =
        if (this is TextView && isShown && this.text.toString() == text) this
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).findViewsWithText(text) } }

    @Test
    fun userSeesBothOrdersAndOpensTheSupplierOne() {
        AppRun().start {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("commonSettings_onboardingShown", true).commit()
            App.component.locationRepository().saveLocation(location.LocationEntity(55.7577, 37.6136, "Москва", "Тверская улица", "7"))
            var done = false
            App.component.authRepository().performLogin("demo@example.com", "demo123", true).subscribe({ done = true }, { throw it })
            while (!done) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        }.use { run ->
            orderSupplierLunch(run)
            run.activity.findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId = R.id.menu_orders
            run.idle(2500)
            assertTrue(run.texts().containsAll(listOf("Суши Мастер", "Выполнен", "Фабрика обедов", "Новый")))
            click(run, "Фабрика обедов")
            assertTrue(run.activity.getCurrentFragment() is OrderDetailsFragment)
        }
    }
}
