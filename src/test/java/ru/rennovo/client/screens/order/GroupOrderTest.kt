package ru.rennovo.client.screens.order

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import ru.rennovo.client.App
import ru.rennovo.client.AppRun
import ru.rennovo.client.R
import ru.rennovo.client.screens.common.complete.CommonCompleteFragment
import ru.rennovo.client.screens.common.complete2.CommonComplete2Fragment
import ru.rennovo.client.screens.myorders.call
import ru.rennovo.client.screens.myorders.token
import ru.rennovo.client.screens.order.invite.GroupOrderInviteFragment
import ru.rennovo.client.screens.restaurant.clickIn
import ru.rennovo.client.screens.restaurant.clickText
import ru.rennovo.client.screens.restaurant.openRestaurant
import ru.rennovo.client.screens.restaurant.withAddress

/** A group order seen from each side; the other side is another device, played through the stub server's endpoints. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class GroupOrderTest {

    private fun login(run: AppRun, login: String, password: String) {
        App.component.authRepository().performLogin(login, password, true).subscribe({}, {})
        run.idle(2000)
    }

    private fun obed(run: AppRun, action: String, params: String, token: String) =
        JsonParser.parseString(call(run, "POST", "/api/index.php/?action=$action", "{\"request\":{\"action\":\"$action\",\"params\":$params}}", "Bearer $token")).asJsonObject

    @Test
    fun hostInvitesAColleagueWhoseBasketJoinsAndSubmitsTheGroupOrder() {
        AppRun().start(::withAddress).use { run ->
            login(run, "demo@example.com", "demo123")
            openRestaurant(run, "Пицца Прима")
            val decor = run.activity.window.decorView
            clickIn(run, decor, "Пепперони", R.id.close_button)
            decor.findViewById<View>(R.id.detail_panel)!!.performClick()
            run.idle()
            clickText(run, "Пригласить", 3000)
            assertTrue(run.activity.getCurrentFragment() is GroupOrderInviteFragment)
            clickText(run, "Смирнова Анна")
            clickText(run, "Пригласить", 3000)
            // back in the cart: one colleague, no basket yet
            assertTrue(run.shown().toString(), run.shown().contains("0 / 1"))

            // Anna's phone: the invitation's link, then her basket
            val anna = token(run, "anna@example.com:anna123")
            val invitation = obed(run, "getGroupOrderList", "{}", anna).getAsJsonObject("restaurants").getAsJsonArray("other_group_orders")[0].asJsonObject
            val hash = Uri.parse(invitation.get("restaurant_url").asString).getQueryParameter("hash")
            call(run, "GET", "/api2/client/v1/order/by-hash/?hash=$hash", "", "Bearer $anna")
            obed(run, "createGroupOrderStaffBasket", "{\"id_order\":${invitation.get("id_order").asInt},\"orders\":[{\"id_dish\":1003,\"dish_count\":1}]}", anna)
            run.idle(3000)
            // the host's cart polls the colleagues: Anna is done with 280 ₽; the group's 800 ₽ is delivered free
            assertTrue(run.shown().toString(), run.shown().containsAll(listOf("1 / 1", "280 ₽", "800 ₽", "Бесплатно")))

            clickText(run, "Продолжить", 5000)
            clickText(run, "Продолжить", 5000)
            assertTrue(run.activity.getCurrentFragment() is CommonCompleteFragment)
            run.activity.findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId = R.id.menu_orders
            run.idle(3000)
            assertTrue(run.shown().toString(), run.shown().containsAll(listOf("Пицца Прима", "Групповой заказ оформлен")))
        }
    }

    @Test
    fun colleagueJoinsByTheLinkAndSendsHerPart() {
        AppRun().start(::withAddress).use { run ->
            login(run, "anna@example.com", "anna123")
            // the host's phone created the group order and shared its link
            val url = obed(run, "createGroupOrder", "{\"id_restaurant\":1}", token(run, "demo@example.com:demo123")).get("url").asString
            ReflectionHelpers.callInstanceMethod<Unit>(run.activity, "onNewIntent",
                ReflectionHelpers.ClassParameter.from(Intent::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(url))))
            run.idle()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            run.idle(3000)
            val decor = run.activity.window.decorView
            clickIn(run, decor, "Минестроне", R.id.close_button)
            decor.findViewById<View>(R.id.detail_panel)!!.performClick()
            run.idle()
            clickText(run, "Продолжить", 3000)
            assertTrue(run.activity.getCurrentFragment() is CommonComplete2Fragment)
            assertTrue(run.shown().toString(), run.shown().contains("Ваш заказ оформляется"))
        }
    }
}
