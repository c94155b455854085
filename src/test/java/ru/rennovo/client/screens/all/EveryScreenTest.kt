/*
 * Checks screens that are rarely reached, on a tall 411 × 1600 dp screen. Each test starts AppRun
 * with optional setup and moves through the app by clicks, tab changes or direct router calls.
 * After every step, showing() idles and asserts three things: the top fragment has the expected
 * type, its view is laid out with a nonzero size, and it shows some text, from TextViews or from
 * Compose semantics. Because of that last rule, a View-based screen and a Compose screen pass the
 * same check.
 */
package ru.rennovo.client.screens.all

import android.content.Context
import android.os.ResultReceiver
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.rennovo.client.AppRun
import ru.rennovo.client.R
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.screens.auth.blockscreen.AuthBlockScreenFragment
import ru.rennovo.client.screens.feedback.FeedbackFragment
import ru.rennovo.client.screens.order.cart.ShoppingCartFragment
import ru.rennovo.client.screens.order.checkout.CheckoutFragment
import ru.rennovo.client.screens.order.checkout.complete.CheckoutCompleteFragment
import ru.rennovo.client.screens.order.gift.SelectGiftFragment
import ru.rennovo.client.screens.restaurant.clickIn
import ru.rennovo.client.screens.restaurant.clickText
import ru.rennovo.client.screens.restaurant.logIn
import ru.rennovo.client.screens.restaurant.openRestaurant
import ru.rennovo.client.screens.restaurant.withAddress
import developercompose.DeveloperSettingsComposeFragment
import errorlayout.BaseBindingFragment
import kotlin.reflect.KClass

/** Screens that no job test reaches: each opens through the program's own router and shows its views. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class EveryScreenTest {

    /**
     * The type check runs first, so a wrong screen fails with both class names rather than a
     * missing-text message; the fragment is returned for callers that need it.
     */
    private fun AppRun.showing(type: KClass<out Fragment>): Fragment {
        idle()
        val fragment = activity.getCurrentFragment()!!
        assertTrue("${fragment.javaClass.simpleName} instead of ${type.simpleName}", type.isInstance(fragment))
        val view = fragment.requireView()
        // A fragment that is attached but never measured has a zero width or height, so this check
        // catches a screen that did not finish layout.
        assertTrue("${type.simpleName} not laid out", view.isShown && view.width > 0 && view.height > 0)
        // Compose content has no TextViews, so texts() finds nothing there and composeTexts reads
        // the semantics tree instead.
        assertTrue("${type.simpleName} shows no text", texts(view).isNotEmpty() || composeTexts(view).isNotEmpty())
        return fragment
    }

    private fun AppRun.tab(id: Int) {
        // Setting selectedItemId acts like tapping the tab, and the 2000 ms idle leaves time for
        // the new tab's requests to answer.
        activity.findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId = id
        idle(2000)
    }

    /** The texts a Compose screen shows, read from its semantics. */
    private fun composeTexts(root: View): List<String> = when (root) {
        is ViewRootForTest -> root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        is ViewGroup -> (0 until root.childCount).flatMap { composeTexts(root.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun newCheckoutWithGiftAndCompleteScreens() {
        // Everything in this block runs before MainActivity is built, so the helpers and the
        // new-checkout feature override are in effect at its first start.
        AppRun().start {
            withAddress()
            logIn()
            RuntimeEnvironment.getApplication().getSharedPreferences("feature_toggle_remote_override", Context.MODE_PRIVATE)
                .edit().putBoolean("feature_new_checkout", true).commit()
        }.use { run ->
            openRestaurant(run, "Пицца Прима")
            val decor = run.activity.window.decorView
            // The cart gets its contents from these clicks, one per dish name and with the first
            // name twice, before detail_panel leads to the cart.
            listOf("Пепперони", "Пепперони", "Минестроне").forEach { clickIn(run, decor, it, R.id.close_button) }
            decor.findViewById<View>(R.id.detail_panel)!!.performClick()
            run.showing(ShoppingCartFragment::class)
            // the restaurant offers one gift, so the cart changes none: the screen as the cart opens it for several
            run.activity.router.navigateTo(Screens.selectGiftScreen(1, 1, ResultReceiver(null)))
            run.showing(SelectGiftFragment::class)
            // Going back lands on the cart again, so the gift screen was pushed on top of the cart
            // rather than replacing it.
            run.activity.onBackPressedDispatcher.onBackPressed()
            run.showing(ShoppingCartFragment::class)
            // The button labelled "Continue" moves from the cart to CheckoutFragment.
            clickText(run, "Продолжить")
            run.showing(CheckoutFragment::class)
            // The completion screen is opened directly through the router, without placing an
            // order.
            run.activity.router.navigateTo(Screens.checkoutCompleteScreen())
            run.showing(CheckoutCompleteFragment::class)
        }
    }

    @Test
    fun supportAndDeveloperTestScreens() {
        // Only ::withAddress is used as setup, so these screens are checked without a logged-in
        // user.
        AppRun().start(::withAddress).use { run ->
            run.activity.router.navigateTo(Screens.feedbackScreen())
            run.showing(FeedbackFragment::class)
            // showing accepts either kind of text, so the error layout and the developer settings
            // screen are checked the same way.
            run.activity.router.navigateTo(Screens.errorLayoutScreen())
            run.showing(BaseBindingFragment::class)
            run.activity.router.navigateTo(Screens.developerSettingsComposeScreen())
            run.showing(DeveloperSettingsComposeFragment::class)
        }
    }

    @Test
    fun loggedOutScannerAndOrdersTabsShowTheirBlocks() {
        AppRun().start(::withAddress).use { run ->
            run.tab(R.id.menu_reverse_pay)
            run.showing(AuthBlockScreenFragment::class)
            run.tab(R.id.menu_orders)
            run.showing(AuthBlockScreenFragment::class)
        }
    }
}
