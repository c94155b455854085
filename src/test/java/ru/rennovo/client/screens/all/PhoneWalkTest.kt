/*
 * Walks a phone-sized app through taps on real controls, from the first screen to the location,
 * restaurant, cart, tab and login screens. Each tap goes through touch, which first checks every
 * shown clickable control on the screen for size and placement. It then sends a down and an up
 * event at the control's centre through its root view. A temporary touch listener records whether
 * the event really arrived.
 */
package ru.rennovo.client.screens.all

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import ru.rennovo.client.AppRun
import ru.rennovo.client.R
import ru.rennovo.client.screens.auth.blockscreen.AuthBlockScreenFragment
import ru.rennovo.client.activity.LoginActivity
import ru.rennovo.client.screens.mylocation.map.MyLocationFragment
import ru.rennovo.client.screens.order.cart.ShoppingCartFragment
import ru.rennovo.client.screens.restaurant.findText
import ru.rennovo.client.screens.restaurant.pager.RestaurantPagerFragment

/**
 * The ways in from the first screen on a phone of 360 by 740 dp, each taken by a touch: every
 * control on the way has room, lies on the screen and takes the touch that is meant for it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class PhoneWalkTest {

    /**
     * Views with no id are named by their class, so failure messages stay readable.
     */
    private fun name(view: View) = if (view.id == View.NO_ID) view.javaClass.simpleName else view.resources.getResourceEntryName(view.id)

    /** The shown controls outside lists and scrolling views have room and lie on the screen. */
    private fun checkControls(view: View) {
        // Hidden subtrees are skipped, and so are scrolling and paging containers with everything
        // inside them, because their children may rightly extend past the screen.
        if (!view.isShown || view is RecyclerView || view is NestedScrollView || view is android.widget.HorizontalScrollView || view is androidx.viewpager.widget.ViewPager) return
        if (view.isClickable && view.isEnabled) checkPlace(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) checkControls(view.getChildAt(i))
    }

    private fun checkPlace(view: View) {
        val at = IntArray(2).also(view::getLocationInWindow)
        assertTrue("${name(view)} is ${view.width}x${view.height}", view.isShown && view.width > 0 && view.height > 0)
        // Sizes are in pixels; for example, a view at x 680 and 60 wide in a root 720 wide ends at
        // 740, so it fails.
        assertTrue("${name(view)} lies off the screen at ${at.toList()}", at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= view.rootView.width && at[1] + view.height <= view.rootView.height)
    }

    /** Touches the middle of the view through its window, as a finger does; fails if another view takes the touch. */
    private fun AppRun.touch(view: View) {
        // The whole screen is checked before every tap, not only the target.
        checkControls(view.rootView)
        checkPlace(view)
        val at = IntArray(2).also(view::getLocationInWindow)
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        var reached = false
        val own = ReflectionHelpers.getField<Any?>(view, "mListenerInfo")?.let { ReflectionHelpers.getField<View.OnTouchListener?>(it, "mOnTouchListener") }
        // Android only calls this listener when the event reaches this enabled view. Returning the
        // original result, or false, leaves the usual click handling in place.
        view.setOnTouchListener { v, event -> reached = true; own?.onTouch(v, event) ?: false }
        val time = SystemClock.uptimeMillis()
        // Dispatching from the root lets any view on top intercept the event first, so the view is
        // reached only if nothing covers it.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        view.setOnTouchListener(own)
        assertTrue("${name(view)} does not take the touch at $x,$y", reached)
        idle(2500)
    }

    private fun AppRun.touch(id: Int) = touch(activity.findViewById<View>(id)!!)

    /** Touches the shown text's nearest control. */
    private fun AppRun.touch(text: String, root: View = activity.window.decorView) {
        idleUntil { findText(root, text) != null }
        var view: View? = findText(root, text) ?: error("no '$text' in ${texts(root)}")
        // Climbs from the text to its first clickable ancestor; if there is none, view becomes
        // null and the call below throws.
        while (view != null && !view.isClickable) view = view.parent as? View
        touch(view!!)
    }

    @Test
    fun everyWayInFromTheFirstScreenIsTakenByTouch() {
        AppRun().start().use { run ->
            repeat(4) { run.touch(R.id.subscribe_button) }
            assertTrue(run.activity.getCurrentFragment() is MyLocationFragment)
            // A disabled view never calls its touch listener, so tapping before it is enabled
            // would fail the reached check.
            run.idleUntil { run.activity.findViewById<View>(R.id.action_button_006b).isEnabled }
            run.touch(R.id.action_button_006b)
            assertTrue(run.activity.getCurrentFragment() is RestaurantPagerFragment)
            // A dialog that may appear here is dismissed only when it is showing.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { run.touch("OK", it.window!!.decorView) }
            run.touch("Избранное")
            run.touch("Все рестораны")
            run.touch("Пицца Прима")
            run.touch(R.id.action_button_00bf)
            // a dish with sizes is added from its details
            run.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.listActionButton)?.isShown == true }
            run.touch(ShadowDialog.getLatestDialog().findViewById(R.id.listActionButton))
            run.idleUntil { run.activity.findViewById<View>(R.id.detail_panel).isShown }
            run.touch(R.id.detail_panel)
            assertTrue(run.activity.getCurrentFragment() is ShoppingCartFragment)
            // Goes back from the cart so the bottom tabs are on screen again.
            run.activity.onBackPressedDispatcher.onBackPressed()
            run.idle()
            // Tabs are tapped in this order, and the last one must leave the auth block screen
            // current.
            for (tab in listOf(R.id.menu_near, R.id.menu_reverse_pay, R.id.menu_orders, R.id.menu_profile)) run.touch(tab)
            assertTrue(run.activity.getCurrentFragment() is AuthBlockScreenFragment)
            run.touch(R.id.action)
            // The login activity is built from the intent the tap recorded, because Robolectric
            // does not launch started activities itself.
            val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
            run.idle()
            // This touch uses the login view's own root, so its screen is what gets checked.
            run.touch(login.findViewById<View>(R.id.submit_button))
        }
    }
}
