package ru.rennovo.client.screens.near

import android.Manifest
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import ru.rennovo.client.App
import ru.rennovo.client.AppRun
import ru.rennovo.client.screens.near.list.presentation.NearRestaurantsFragment
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class NearJobTest {

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    @Test
    fun nearTabListsRestaurantsNearestFirst() {
        AppRun().start {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("commonSettings_onboardingShown", true).commit()
            App.component.locationRepository().saveLocation(location.LocationEntity(55.7577, 37.6136, "Москва", "Тверская улица", "7"))
        }.use { run ->
            var tab = run.activity.window.decorView.withText("Рядом")!!
            while (!tab.isClickable) tab = tab.parent as View
            tab.performClick()
            run.idle(3000)
            // The list asks the server 500 ms after it opens: the paused clock is moved on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            run.idle(3000)
            assertTrue(run.activity.getCurrentFragment() is NearRestaurantsFragment)
            val texts = run.texts()
            // From Тверская 7: Суповая (55.7630, 37.6170), then Пицца Прима, then Суши Мастер.
            val order = listOf("Суповая", "Пицца Прима", "Суши Мастер").map { texts.indexOf(it) }
            assertTrue(texts.toString(), order.all { it >= 0 } && order == order.sorted())
        }
    }
}
