/*
 * Exercises the restaurant pager: categories, dish search, favourites, payment-method and sort
 * filters, and the supplier weekday tab. Lists are read per page with restaurantsOn, which finds
 * the page fragment by its tag "pager:<n>" and keeps only the known restaurant names in screen
 * order. Comparing that with ALL or a shorter list therefore checks both which restaurants are
 * shown and their order. settle follows every action because some updates are posted with delays
 * on the paused main looper.
 */
package ru.rennovo.client.screens.restaurant

import android.Manifest
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import ru.rennovo.client.App
import ru.rennovo.client.AppRun
import ru.rennovo.client.R
import ru.rennovo.client.screens.main.MainActivity
import ru.rennovo.client.screens.supplier.presentation.SuppliersListFragment
import ru.rennovo.client.screens.restaurant.list.RestaurantsListFragment
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class RestaurantsJobTest {

    /**
     * Does the same preparation as withAddress, inside start so it happens before the activity
     * exists.
     */
    private fun startWithAddress(): AppRun = AppRun().start {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("commonSettings_onboardingShown", true).commit()
        App.component.locationRepository().saveLocation(location.LocationEntity(55.7577, 37.6136, "Москва", "Тверская улица", "7"))
    }

    private fun AppRun.settle(millis: Long = 3000) {
        idle(millis)
        // Delayed posts (the pager's address, debounces) run on the paused clock once it is moved on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idle(millis)
    }

    private fun AppRun.toolbar(): Toolbar = activity.getCurrentFragment()!!.requireView().findViewById(R.id.toolbar)

    @Test
    fun allRestaurantsShownAndDishSearchKeepsOnlyMatching() {
        startWithAddress().use { run ->
            run.settle()
            assertTrue(run.texts().toString(), run.texts().containsAll(listOf("Пицца Прима", "Суши Мастер", "Суповая")))
            clickText(run, "Суши")
            run.settle()
            // The category tap switches to the page tagged pager:2, which must list only the
            // matching restaurant.
            assertEquals(listOf("Суши Мастер"), run.restaurantsOn("pager:2"))
            clickText(run, "Все рестораны")
            run.settle()
            val item = run.toolbar().menu.findItem(R.id.menu_search)
            // The search view exists only once the action is expanded; setQuery with submit true
            // starts the dish search.
            item.expandActionView()
            (item.actionView as SearchView).setQuery("Борщ", true)
            run.settle()
            assertTrue(run.texts().toString(), run.texts().contains("Суповая"))
            assertFalse(run.texts().contains("Пицца Прима"))
            (item.actionView as SearchView).setQuery("Нетакогоблюда", true)
            run.settle()
            // The empty state is checked on the all-restaurants list, which is a child fragment of
            // the pager.
            val allRestaurants = run.activity.getCurrentFragment()!!.childFragmentManager.fragments.first { it is RestaurantsListFragment }
            assertTrue(allRestaurants.requireView().findViewById<View>(R.id.empty_layout).isShown)
        }
    }

    private fun AppRun.restaurantsOn(tag: String): List<String> =
        texts(fragments(activity.supportFragmentManager).first { it.tag == tag }.requireView()).filter { it in ALL }

    @Test
    fun favouriteIsKeptAfterReload() {
        AppRun().start { withAddress(); logIn() }.use { run ->
            run.settle()
            // avatar_image_0509 in the restaurant's row marks it as a favourite for the logged-in
            // user.
            clickIn(run, run.activity.window.decorView, "Суши Мастер", R.id.avatar_image_0509)
            run.settle()
            // a new screen loads the lists again from the server
            run.activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            run.settle()
            clickText(run, "Избранное")
            run.settle()
            assertEquals(listOf("Суши Мастер"), run.restaurantsOn("pager:$FAVOURITES"))
        }
    }

    @Test
    fun paymentMethodAndSortChangeTheListAndClearingRestoresIt() {
        startWithAddress().use { run ->
            run.settle()
            assertEquals(ALL, run.restaurantsOn("pager:0"))
            // This menu item opens the filter screen, where the payment method and the sort are
            // chosen.
            run.toolbar().menu.performIdentifierAction(R.id.shopping_cart_delivery_time, 0)
            run.settle()
            clickText(run, "Картой Обед")
            clickText(run, "С высоким рейтингом")
            clickText(run, "Применить")
            run.settle()
            // only the two that take the corporate card, the higher rating first
            assertEquals(listOf("Суповая", "Пицца Прима"), run.restaurantsOn("pager:0"))
            run.toolbar().menu.performIdentifierAction(R.id.shopping_cart_delivery_time, 0)
            run.settle()
            clickText(run, "Очистить")
            // After clearing, back leaves the filter screen, and the list must return to its
            // default order.
            run.activity.onBackPressedDispatcher.onBackPressed()
            run.settle()
            assertEquals(ALL, run.restaurantsOn("pager:0"))
        }
    }

    @Test
    fun supplierTabShowsTheChosenWeekdaysSuppliers() = inTheMorning {
        startWithAddress().use { run ->
            run.settle()
            clickText(run, "Корпоративные обеды")
            run.settle()
            val suppliers = fragments(run.activity.supportFragmentManager).first { it is SuppliersListFragment }.requireView()
            // Saturday's chip must show the closed-day message, and Thursday's must replace it
            // with the supplier.
            clickText(run, weekdayChip(Calendar.SATURDAY), root = suppliers)
            assertTrue(run.texts(suppliers).toString(), run.texts(suppliers).contains("На этот день заказы не принимаются"))
            clickText(run, weekdayChip(Calendar.THURSDAY), root = suppliers)
            assertFalse(run.texts(suppliers).contains("На этот день заказы не принимаются"))
            assertTrue(run.texts(suppliers).toString(), run.texts(suppliers).contains("Фабрика обедов"))
        }
    }

    companion object {
        /**
         * The three restaurants in their default list order, used both as a filter of known names
         * and as the expected full list.
         */
        val ALL = listOf("Пицца Прима", "Суши Мастер", "Суповая")
        /**
         * Tag suffix of the favourites page, used as pager:10100.
         */
        const val FAVOURITES = 10100
    }
}

/** The weekday strip's title of the coming day of this weekday. */
internal fun weekdayChip(dayOfWeek: Int): String {
    // Starts from today, so today's own weekday returns today; otherwise it steps forward at most
    // six days.
    val day = Calendar.getInstance()
    while (day.get(Calendar.DAY_OF_WEEK) != dayOfWeek) day.add(Calendar.DAY_OF_YEAR, 1)
    // EE gives the short day name in the default locale, which is uppercased to match the chip
    // titles.
    return SimpleDateFormat("EE", Locale.getDefault()).format(day.time).uppercase()
}

/** Runs in a time zone where it is six in the morning, before the supplier stops taking the day's orders. */
internal fun <T> inTheMorning(block: () -> T): T {
    val saved = TimeZone.getDefault()
    // This offset makes local time six o'clock. At 03 UTC it is +3. At 20 UTC it would be −14,
    // which the next line turns into +10, so offsets stay between −12 and +11.
    var offset = 6 - ZonedDateTime.now(ZoneOffset.UTC).hour
    if (offset < -12) offset += 24
    TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset)))
    try {
        return block()
    } finally {
        // The default zone is restored even if the block throws, so later tests see the usual
        // zone.
        TimeZone.setDefault(saved)
    }
}
