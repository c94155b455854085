/*
 * Plays a group order from both sides on one device. The app is logged in as either the host or a
 * colleague, and the other person's actions are made as direct JSON calls to the stub server
 * through call and token. obed wraps the action-style API: it posts {request:{action, params}}
 * with a bearer token and parses the answer as an object. openInvite, hostInvites and
 * colleagueJoinsWithAMinestrone each build the starting state in a fresh AppRun started with
 * withAddress. Server state, such as an order's member list, is read back afterwards to check what
 * the screens did.
 */
package ru.rennovo.client.screens.order

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import ru.rennovo.client.App
import ru.rennovo.client.AppRun
import ru.rennovo.client.R
import ru.rennovo.client.screens.common.complete.CommonCompleteFragment
import ru.rennovo.client.screens.common.complete2.CommonComplete2Fragment
import ru.rennovo.client.screens.myorders.call
import ru.rennovo.client.screens.myorders.token
import ru.rennovo.client.screens.order.cart.ShoppingCartFragment
import ru.rennovo.client.screens.order.invite.GroupOrderInviteFragment
import ru.rennovo.client.screens.restaurant.clickIn
import ru.rennovo.client.screens.restaurant.clickText
import ru.rennovo.client.screens.restaurant.openRestaurant
import ru.rennovo.client.screens.restaurant.withAddress
import java.time.Duration

/** A group order seen from each side; the other side is another device, played through the stub server's endpoints. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class GroupOrderTest {

    /**
     * Errors are swallowed by the empty callbacks, and unlike the cart tests' login, nothing here
     * asserts that the user is authorized.
     */
    private fun login(run: AppRun, login: String, password: String) {
        App.component.authRepository().performLogin(login, password, true).subscribe({}, {})
        run.idle(2000)
    }

    /**
     * The action name goes both into the query string and into the request body. The answer must
     * be a JSON object, or parsing fails the test.
     */
    private fun obed(run: AppRun, action: String, params: String, token: String) =
        JsonParser.parseString(call(run, "POST", "/api/index.php/?action=$action", "{\"request\":{\"action\":\"$action\",\"params\":$params}}", "Bearer $token")).asJsonObject

    /** The host logs in, puts a Pepperoni into the cart and opens the invitation of colleagues from it. */
    private fun openInvite(run: AppRun) {
        login(run, "demo@example.com", "demo123")
        openRestaurant(run, "Пицца Прима")
        val decor = run.activity.window.decorView
        clickIn(run, decor, "Пепперони", R.id.close_button)
        decor.findViewById<View>(R.id.detail_panel)!!.performClick()
        run.idle()
        // The cart's Пригласить opens the invite screen. hostInvites later taps the same label
        // there to send the invitation.
        clickText(run, "Пригласить", 3000)
        assertTrue(run.activity.getCurrentFragment() is GroupOrderInviteFragment)
    }

    /** ... and invites these colleagues. */
    private fun hostInvites(run: AppRun, vararg colleagues: String) {
        openInvite(run)
        // Each name is tapped once to select that colleague before the invitation is sent.
        colleagues.forEach { clickText(run, it) }
        clickText(run, "Пригласить", 3000)
    }

    /** Anna logs in and opens the link of the group order that the host's phone created, then her cart with a Минестроне. */
    private fun colleagueJoinsWithAMinestrone(run: AppRun): JsonObject {
        // The app is logged in as the colleague, while the group order is created on the server
        // with the host's token, standing in for the host's phone.
        login(run, "anna@example.com", "anna123")
        val created = obed(run, "createGroupOrder", "{\"id_restaurant\":1}", token(run, "demo@example.com:demo123"))
        // onNewIntent is protected, so it is called by reflection. The activity receives the group
        // order's url as a VIEW intent, as if the link were opened, and the confirmation dialog
        // that follows is accepted.
        ReflectionHelpers.callInstanceMethod<Unit>(run.activity, "onNewIntent",
            ReflectionHelpers.ClassParameter.from(Intent::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(created.get("url").asString))))
        run.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        run.idle(3000)
        val decor = run.activity.window.decorView
        clickIn(run, decor, "Минестроне", R.id.close_button)
        decor.findViewById<View>(R.id.detail_panel)!!.performClick()
        run.idle()
        // Returns createGroupOrder's answer, so callers can read its id_order.
        return created
    }

    @Test
    fun hostInvitesAColleagueWhoseBasketJoinsAndSubmitsTheGroupOrder() {
        AppRun().start(::withAddress).use { run ->
            hostInvites(run, "Смирнова Анна")
            // back in the cart: one colleague, no basket yet
            assertTrue(run.shown().toString(), run.shown().contains("0 / 1"))

            // Anna's phone: the invitation's link, then her basket
            val anna = token(run, "anna@example.com:anna123")
            // On the colleague's side, the invitation is the first of her other_group_orders, and
            // its restaurant_url carries the order's hash as a query parameter.
            val invitation = obed(run, "getGroupOrderList", "{}", anna).getAsJsonObject("restaurants").getAsJsonArray("other_group_orders")[0].asJsonObject
            val hash = Uri.parse(invitation.get("restaurant_url").asString).getQueryParameter("hash")
            // The order is opened by its hash before her basket is added, following the same steps
            // as the link.
            call(run, "GET", "/api2/client/v1/order/by-hash/?hash=$hash", "", "Bearer $anna")
            obed(run, "createGroupOrderStaffBasket", "{\"id_order\":${invitation.get("id_order").asInt},\"orders\":[{\"id_dish\":1003,\"dish_count\":1}]}", anna)
            run.idle(3000)
            // the host's cart polls the colleagues: Anna is done with 280 ₽; the group's 800 ₽ is delivered free
            assertTrue(run.shown().toString(), run.shown().containsAll(listOf("1 / 1", "280 ₽", "800 ₽", "Бесплатно")))

            // The first Продолжить leaves the cart and the second sends the group order, which
            // then leads to the completion screen.
            clickText(run, "Продолжить", 5000)
            clickText(run, "Продолжить", 5000)
            assertTrue(run.activity.getCurrentFragment() is CommonCompleteFragment)
            run.activity.findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId = R.id.menu_orders
            run.idle(3000)
            assertTrue(run.shown().toString(), run.shown().containsAll(listOf("Пицца Прима", "Групповой заказ оформлен")))
        }
    }

    @Test
    fun searchLeavesTheMatchingColleagues() {
        AppRun().start(::withAddress).use { run ->
            openInvite(run)
            val search = run.activity.findViewById<SearchView>(R.id.search_view)!!
            // Passing false to setQuery filters without submitting. Clearing the query brings both
            // colleagues back.
            search.setQuery("Олег", false)
            run.idle()
            assertTrue(run.shown().toString(), run.shown().contains("Иванов Олег"))
            assertFalse(run.shown().contains("Смирнова Анна"))
            search.setQuery("", false)
            run.idle()
            assertTrue(run.shown().toString(), run.shown().containsAll(listOf("Иванов Олег", "Смирнова Анна")))
        }
    }

    @Test
    fun colleagueJoinsByTheLinkAndSendsHerPart() {
        AppRun().start(::withAddress).use { run ->
            colleagueJoinsWithAMinestrone(run)
            clickText(run, "Продолжить", 3000)
            assertTrue(run.activity.getCurrentFragment() is CommonComplete2Fragment)
            assertTrue(run.shown().toString(), run.shown().contains("Ваш заказ оформляется"))
        }
    }

    @Test
    fun hostRemovesAColleagueAndCancelsTheGroupOrder() {
        AppRun().start(::withAddress).use { run ->
            hostInvites(run, "Смирнова Анна", "Иванов Олег")
            val decor = run.activity.window.decorView
            assertTrue(run.shown().toString(), run.shown().contains("0 / 2"))
            val demo = token(run, "demo@example.com:demo123")
            // A lambda, so the host's staff_group_orders can be read again after the cancel.
            val group = { obed(run, "getGroupOrderList", "{}", demo).getAsJsonObject("restaurants").getAsJsonArray("staff_group_orders") }
            val id = group()[0].asJsonObject.get("id_order").asInt

            clickText(run, "Участники")
            // the cart opens the members' screen 200 ms after the tap
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            run.idle(3000)
            assertTrue(run.activity.getCurrentFragment() is GroupOrderInviteFragment)
            // avatar_0468 in the colleague's row opens the removal dialog, which is confirmed with
            // Удалить inside that dialog.
            clickIn(run, decor, "Смирнова Анна", R.id.avatar_0468)
            clickText(run, "Удалить", 3000, ShadowDialog.getLatestDialog().window!!.decorView)
            assertFalse(run.shown().toString(), run.shown().contains("Смирнова Анна"))
            assertTrue(run.shown().contains("Иванов Олег"))
            // After one of the two invited colleagues is removed, the server's order lists two
            // members.
            val members = JsonParser.parseString(call(run, "GET", "/api2/client/v1/order/$id", "", "Bearer $demo")).asJsonObject.getAsJsonArray("data")
            assertEquals(2, members.size())

            clickText(run, "Отменить групповой заказ")
            clickText(run, "Отменить", 3000, ShadowDialog.getLatestDialog().window!!.decorView)
            assertTrue(run.activity.getCurrentFragment() is ShoppingCartFragment)
            // Cancelling empties the host's staff_group_orders on the server.
            assertEquals(0, group().size())
        }
    }

    @Test
    fun colleagueLeavesTheGroupOrder() {
        AppRun().start(::withAddress).use { run ->
            val created = colleagueJoinsWithAMinestrone(run)
            val demo = token(run, "demo@example.com:demo123")
            // The colleague leaves from her own cart and confirms in the dialog it opens.
            clickText(run, "Выйти из группового заказа")
            clickText(run, "Выйти", 3000, ShadowDialog.getLatestDialog().window!!.decorView)
            // the cart is gone with the group order, and the host's order no longer counts her
            assertFalse(run.activity.getCurrentFragment() is ShoppingCartFragment)
            // The order is read with the host's token. After she leaves, one member remains on it.
            val members = JsonParser.parseString(call(run, "GET", "/api2/client/v1/order/${created.get("id_order").asInt}", "", "Bearer $demo")).asJsonObject.getAsJsonArray("data")
            assertEquals(1, members.size())
        }
    }
}
