/*
 * Tests the restaurant menu under Robolectric: adding dishes to the cart, the dish dialog with its
 * size and extras, menu search, reviews, the favourite toggle and a supplier's menu for a chosen
 * weekday. Its top-level helpers are shared by the other screen tests. withAddress and logIn
 * prepare the app inside AppRun.start. findText looks up a shown text in a view tree, and
 * clickText and clickIn turn it into a tap on the nearest clickable parent or on a given view in
 * the same row. fragments lists every fragment, including nested ones. Each tap is followed by an
 * idle so the next lookup sees the updated screen.
 */
package ru.rennovo.client.screens.restaurant

import android.Manifest
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.rennovo.client.App
import ru.rennovo.client.AppRun
import ru.rennovo.client.R
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ru.rennovo.client.screens.restaurant.dish.details.DishDetailsDialogFragment
import ru.rennovo.client.screens.restaurant.menu.RestaurantMenuFragment
import ru.rennovo.client.screens.restaurant.search.RestaurantMenuSearchFragment
import ru.rennovo.client.screens.supplier.presentation.SuppliersListFragment
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class MenuTest {

    @Test
    fun userOpensRestaurantAndAddsDishes() {
        // ::withAddress runs inside start, before the activity is created, so the first screen
        // already has an address.
        AppRun().start(::withAddress).use { run ->
            openRestaurant(run, "Пицца Прима")
            assertTrue(run.activity.getCurrentFragment() is RestaurantMenuFragment)
            assertTrue(run.texts().containsAll(listOf("Маргарита", "Пепперони", "Минестроне")))
            // No delivery text means the cart bar is hidden while the cart is empty.
            assertTrue(run.texts().none { it.startsWith("доставка") })
            // clickIn looks for close_button in the nearest ancestor of the dish's name, so the
            // tap hits this dish's row and no other.
            clickIn(run, run.activity.window.decorView, "Пепперони", R.id.close_button)
            // the cart bar shows up with the delivery price and the sum
            assertTrue(run.texts().any { it.startsWith("доставка") })

            clickText(run, "Маргарита")
            // The dialog may sit in a child fragment manager, so all nested fragments are
            // searched; single requires exactly one such dialog.
            val dialog = fragments(run.activity.supportFragmentManager).filterIsInstance<DishDetailsDialogFragment>().single()
            // A dialog has its own window, so its texts are looked up under that window's decor
            // view and not the activity's.
            val root = dialog.dialog!!.window!!.decorView
            assertTrue(run.texts(root).containsAll(listOf("Маргарита", "40 см", "Двойной сыр")))
            clickText(run, "40 см", root = root)
            clickIn(run, root, "Двойной сыр", R.id.player_next)
            // 450 + 200 for the larger size + 60 for the extra cheese
            assertTrue(run.texts(root).any { it.digits() == "710" })
            root.findViewById<View>(R.id.listActionButton).performClick()
            run.idle()
            // Either state is accepted, since the dismissal may still be running when the check
            // comes.
            assertTrue(dialog.isRemoving || !dialog.isAdded)
            // the cart bar sums both dishes: 520 + 710
            assertTrue(run.texts().toString(), run.texts().any { it.digits() == "1230" })
        }
    }

    @Test
    fun menuSearchKeepsOnlyMatchingDishes() {
        AppRun().start(::withAddress).use { run ->
            openRestaurant(run, "Пицца Прима")
            shadowOf(run.activity).clickMenuItem(R.id.action_search)
            run.idle()
            assertTrue(run.activity.getCurrentFragment() is RestaurantMenuSearchFragment)
            // submit is false, so the list has to filter on the typed text alone.
            run.activity.getCurrentFragment()!!.requireView().findViewById<SearchView>(R.id.search_view).setQuery("Пепп", false)
            run.idle()
            assertTrue(run.texts().toString(), run.texts().contains("Пепперони"))
            assertTrue(run.texts().none { it == "Маргарита" || it == "Минестроне" })
        }
    }

    @Test
    fun reviewsOfTheRestaurantAreListed() {
        AppRun().start(::withAddress).use { run ->
            openRestaurant(run, "Пицца Прима")
            // The text must match exactly, and the reviews must open in a single dialog fragment.
            clickText(run, "отзыва")
            val sheet = fragments(run.activity.supportFragmentManager).filterIsInstance<DialogFragment>().single()
            assertTrue(run.texts(sheet.dialog!!.window!!.decorView).containsAll(listOf("Мария", "Очень вкусная пицца", "Привезли быстро")))
        }
    }

    @Test
    fun favouriteToggleInTheMenu() {
        // The favourite action needs a session, so the demo user also logs in during start.
        AppRun().start { withAddress(); logIn() }.use { run ->
            openRestaurant(run, "Суши Мастер")
            val menu = run.activity.getCurrentFragment()!!.requireView().findViewById<Toolbar>(R.id.toolbar).menu
            assertTrue(menu.findItem(R.id.action_favorite).isVisible)
            assertFalse(menu.findItem(R.id.action_favorite).isChecked)
            // performIdentifierAction runs the item's click handling the way a toolbar tap does.
            menu.performIdentifierAction(R.id.action_favorite, 0)
            run.idle()
            assertTrue(menu.findItem(R.id.action_favorite).isChecked)
        }
    }

    @Test
    fun supplierMenuOfTheChosenDay() = inTheMorning {
        AppRun().start(::withAddress).use { run ->
            run.idle(2000)
            clickText(run, "Корпоративные обеды")
            val suppliers = fragments(run.activity.supportFragmentManager).first { it is SuppliersListFragment }.requireView()
            // Searching only under the supplier list keeps the tap on its own weekday strip.
            clickText(run, weekdayChip(Calendar.THURSDAY), root = suppliers)
            clickText(run, "Фабрика обедов", root = suppliers)
            assertTrue(run.activity.getCurrentFragment() is RestaurantMenuFragment)
            // the supplier's Thursday menu
            assertTrue(run.texts().toString(), run.texts().containsAll(listOf("Рассольник и гуляш", "Винегрет")))
            assertTrue(run.texts().none { it == "Уха и рыба с рисом" })
        }
    }
}

/**
 * Keeps only digits, so "1 230 ₽" becomes "1230" and sums compare alike whatever spacing or
 * currency sign the screen adds.
 */
internal fun String.digits() = filter(Char::isDigit)

/**
 * Goes depth first, with each fragment followed by its children, so nested pages and dialog
 * fragments are included.
 */
internal fun fragments(fm: FragmentManager): List<Fragment> =
    fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

/** Taps the view with this id in the nearest row around the shown text. */
internal fun clickIn(run: AppRun, root: View, text: String, id: Int) {
    // Fails with every text under root when the text is not shown.
    var row: View? = findText(root, text) ?: error("no '$text' in ${run.texts(root)}")
    // findViewById also searches descendants, so the loop stops at the first ancestor whose
    // subtree holds the id, the smallest row containing both views; row!! fails if no ancestor has
    // it.
    while (row != null && row.findViewById<View>(id) == null) row = row.parent as? View
    row!!.findViewById<View>(id).performClick()
    run.idle()
}

/** Opens a restaurant from the FOOD tab's list, as a tap on its card does. */
internal fun openRestaurant(run: AppRun, name: String) {
    // The first idle lets the list load, and the second lets the menu screen open.
    run.idle(2000)
    clickIn(run, run.activity.window.decorView, name, R.id.footer_layout)
    run.idle(2000)
}

/**
 * Does the same preparation as loggedIn in the profile tests, without the login; callers run it
 * inside AppRun.start.
 */
internal fun withAddress() {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("commonSettings_onboardingShown", true).commit()
    App.component.locationRepository().saveLocation(location.LocationEntity(55.7577, 37.6136, "Москва", "Тверская улица", "7"))
}

/** Logs the demo user in before the screen starts. */
internal fun logIn() {
    var done = false
    App.component.authRepository().performLogin("demo@example.com", "demo123", true).subscribe({ done = true }, { throw it })
    // Pumps the main looper until the login's success callback has run.
    while (!done) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20) }
}

internal fun findText(root: View, text: String): View? {
    // Only shown TextViews with exactly this text match, and isShown also needs every parent to be
    // visible.
    if (root.isShown && root is TextView && root.text.toString() == text) return root
    // Children are searched in order, depth first, and the first match wins.
    if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
    return null
}

/** Clicks the shown view with this text, or its nearest clickable parent, as a user's tap does. */
internal fun clickText(run: AppRun, text: String, millis: Long = 2000, root: View = run.activity.window.decorView) {
    var view: View? = findText(root, text) ?: error("no '$text' in ${run.texts()}")
    // Climbs from the text to the first clickable ancestor, as a tap on a row whose label takes no
    // clicks would; view!! fails if nothing up the tree is clickable.
    while (view != null && !view.isClickable) view = view.parent as? View
    view!!.performClick()
    // millis lets callers wait longer for screens that load from the server.
    run.idle(millis)
}
