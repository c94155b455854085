/*
 * Walks a logged-in user from a restaurant menu through the cart and checkout, then checks the
 * order the server recorded, all against AppRun's stub server. The tests share one path:
 * withAddress, login through AuthRepository, openRestaurant, the dishes' + buttons, the cart bar,
 * then the checkout. onTheCheckout wraps that path for two Пепперони and picks the legacy or the
 * new checkout through a feature-toggle override written before the app starts. Screens are
 * checked through the shown() texts and the current fragment; server state is read back with call
 * and token, as lastOrderStartTime does.
 */
package ru.rennovo.client.screens.order

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.rennovo.client.App
import ru.rennovo.client.AppRun
import ru.rennovo.client.R
import ru.rennovo.client.screens.common.complete.CommonCompleteFragment
import ru.rennovo.client.screens.order.cart.ShoppingCartFragment
import ru.rennovo.client.screens.myorders.call
import ru.rennovo.client.screens.myorders.token
import ru.rennovo.client.screens.order.checkout.CheckoutFragment
import ru.rennovo.client.screens.order.checkout.complete.CheckoutCompleteFragment
import ru.rennovo.client.screens.order.checkout.payment.CheckoutSelectPaymentFragment
import ru.rennovo.client.screens.order.send.SendOrderFragment
import ru.rennovo.client.screens.payment.PaymentCardFragment
import ru.rennovo.client.screens.profile.payOnBankPage
import ru.rennovo.client.screens.profile.topup.TopUpFragment
import ru.rennovo.client.screens.restaurant.clickText
import ru.rennovo.client.screens.restaurant.fragments
import ru.rennovo.client.screens.restaurant.inTheMorning
import ru.rennovo.client.screens.restaurant.weekdayChip
import ru.rennovo.client.screens.supplier.presentation.SuppliersListFragment
import java.time.Duration
import java.util.Calendar
import ru.rennovo.client.screens.restaurant.findText
import ru.rennovo.client.screens.restaurant.menu.RestaurantMenuFragment
import ru.rennovo.client.screens.restaurant.clickIn
import ru.rennovo.client.screens.restaurant.digits
import ru.rennovo.client.screens.restaurant.openRestaurant
import ru.rennovo.client.screens.restaurant.withAddress

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class CartOrderTest {

    /** Logs in through AuthRepository, as the login screen does, and waits for the answer. */
    private fun login(run: AppRun, login: String = "demo@example.com", password: String = "demo123") {
        // The subscription's callbacks are empty, so a failed login shows up only through the
        // isAuthorized assertion after the idle.
        App.component.authRepository().performLogin(login, password, true).subscribe({}, {})
        run.idle(2000)
        assertTrue(App.component.authRepository().isAuthorized())
    }

    @Test
    fun userPutsDishesIntoCart() {
        AppRun().start(::withAddress).use { run ->
            login(run)
            openRestaurant(run, "Пицца Прима")
            val decor = run.activity.window.decorView
            // Each call presses close_button inside the row reading the dish name, the menu's +
            // button, so the cart gets two Пепперони and one Минестроне.
            clickIn(run, decor, "Пепперони", R.id.close_button)
            clickIn(run, decor, "Пепперони", R.id.close_button)
            clickIn(run, decor, "Минестроне", R.id.close_button)
            // detail_panel is the menu's cart bar, and a click on it opens the cart.
            decor.findViewById<android.view.View>(R.id.detail_panel)!!.performClick()
            run.idle()
            assertTrue(run.activity.getCurrentFragment() is ShoppingCartFragment)
            // The total is compared by its digits only. Two Пепперони at 520 ₽ and a Минестроне at
            // 280 ₽ make 1320.
            assertTrue(run.texts().any { it.digits() == "1320" })
            // the restaurant's gift is offered from 1000 ₽
            assertTrue(run.texts().contains("Морс в подарок"))
        }
    }

    /** Opens the cart from the menu's cart bar with these dishes put in by the menu's + buttons. */
    private fun openCart(run: AppRun, restaurant: String, vararg dishes: String) {
        openRestaurant(run, restaurant)
        val decor = run.activity.window.decorView
        // Dishes are added in the given order, and a repeated name adds another piece. The longer
        // idle afterwards covers the cart's load.
        dishes.forEach { clickIn(run, decor, it, R.id.close_button) }
        decor.findViewById<View>(R.id.detail_panel)!!.performClick()
        run.idle(2500)
    }

    /**
     * The button is matched by text and id together, and only while shown. The !! fails the test
     * when no such visible button exists.
     */
    private fun checkoutButton(run: AppRun): View =
        findText(run.activity.window.decorView, "Продолжить", R.id.logout_button)!!

    /** Logs in and opens the checkout, the new one when its feature is on, for two Pepperoni of Пицца Прима. */
    private fun onTheCheckout(newCheckout: Boolean = false, test: (AppRun) -> Unit) = AppRun().start {
        // Both steps run in the setup lambda, before the activity exists, so feature_new_checkout
        // is already stored when the app starts. commit writes synchronously.
        withAddress()
        RuntimeEnvironment.getApplication().getSharedPreferences("feature_toggle_remote_override", 0).edit()
            .putBoolean("feature_new_checkout", newCheckout).commit()
    }.use { run ->
        login(run)
        openCart(run, "Пицца Прима", "Пепперони", "Пепперони")
        checkoutButton(run).performClick()
        // The long idle lets the checkout screen load before the test body inspects it.
        run.idle(5000)
        test(run)
    }

    @Test
    fun userChangesCountsSwipesADishAwayAndClearsTheCart() {
        AppRun().start(::withAddress).use { run ->
            login(run)
            openCart(run, "Пицца Прима", "Пепперони", "Минестроне")
            val decor = run.activity.window.decorView
            // One Пепперони and one Минестроне make 2 items for 520 + 280 = 800 ₽. shown() turns
            // non-breaking spaces into plain ones, so "800 ₽" matches.
            assertTrue(run.shown().toString(), run.shown().containsAll(listOf("2 товара", "800 ₽")))
            // In the cart, menu_button in the Пепперони row adds one piece.
            clickIn(run, decor, "Пепперони", R.id.menu_button)
            // After the extra piece: 3 items, 1 040 ₽ for the two Пепперони, and 1 320 ₽ in all.
            assertTrue(run.shown().toString(), run.shown().containsAll(listOf("3 товара", "1 040 ₽", "1 320 ₽")))
            val cart = run.activity.getCurrentFragment() as ShoppingCartFragment
            // The swipe is not replayed as a gesture. The row is climbed to the RecyclerView's
            // direct child, so its ViewHolder can be handed to the fragment's SwipeCallback as a
            // left swipe.
            var row: View = findText(cart.requireView(), "Минестроне")!!
            while (row.parent !is RecyclerView) row = row.parent as View
            cart.SwipeCallback(run.activity).onSwiped((row.parent as RecyclerView).getChildViewHolder(row), ItemTouchHelper.LEFT)
            run.idle()
            assertFalse(run.shown().contains("Минестроне"))
            // With Минестроне gone, two Пепперони are left: 2 items, 1 040 ₽.
            assertTrue(run.shown().toString(), run.shown().containsAll(listOf("2 товара", "1 040 ₽")))
            // In the cart, close_button takes one piece away, leaving 1 item at 520 ₽.
            clickIn(run, decor, "Пепперони", R.id.close_button)
            assertTrue(run.shown().toString(), run.shown().containsAll(listOf("1 товар", "520 ₽")))
            // The first Очистить is the cart's action. The second is the confirmation in the
            // dialog it opens, searched inside that dialog's window only.
            clickText(run, "Очистить")
            clickText(run, "Очистить", root = ShadowDialog.getLatestDialog().window!!.decorView)
            assertTrue(run.activity.getCurrentFragment() is RestaurantMenuFragment)
            // the cart bar is gone with the cart
            assertTrue(run.shown().none { it.startsWith("доставка") })
        }
    }

    @Test
    fun userSendsTheOrderFromTheAccountAndFindsItInMyOrders() {
        onTheCheckout { run ->
            // the legacy screen, as NewCheckoutFeature is off; 1 040 ₽ and 150 ₽ delivery from the account
            assertTrue(run.activity.getCurrentFragment() is SendOrderFragment)
            assertTrue(run.shown().toString(), run.shown().containsAll(listOf("С личного счёта", "1 190 ₽")))
            clickText(run, "Продолжить", 4000)
            assertTrue(run.activity.getCurrentFragment() is CommonCompleteFragment)
            assertTrue(run.shown().contains("Заказ оформлен"))
            // the first order asks for a review on the store's page a second after the server says so
            val store = "market://details?id=" + run.activity.packageName
            var asked = false
            // Each round moves the paused clock 500 ms and reads started activities until the
            // queue gives null or a match. asked stays true once set, so a later round with
            // nothing started cannot clear it.
            run.idleUntil {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                asked = asked || generateSequence { shadowOf(run.activity).nextStartedActivity }.any { it.dataString == store }
                asked
            }
            assertTrue(asked)
            tab(run, R.id.menu_profile)
            // Paying 1 190 ₽ from the 1 500 ₽ account leaves 310 ₽.
            assertTrue(run.shown().toString(), run.shown().contains("310 ₽"))
            tab(run, R.id.menu_orders)
            // The new order is listed with its restaurant, its sum and the status Новый.
            assertTrue(run.shown().toString(), run.shown().containsAll(listOf("Пицца Прима", "1 190 ₽", "Новый")))
        }
    }

    @Test
    fun userSendsTheOrderOnTheNewCheckoutScreenWhenItsFeatureIsOn() {
        onTheCheckout(newCheckout = true) { run ->
            assertTrue(run.activity.getCurrentFragment() is CheckoutFragment)
            assertTrue(run.shown().toString(), run.shown().containsAll(listOf("Иван", "1 190 ₽")))
            clickText(run, "Продолжить", 5000)
            assertTrue(run.activity.getCurrentFragment() is CheckoutCompleteFragment)
            clickText(run, "Мои заказы", 3000)
            assertTrue(run.shown().toString(), run.shown().containsAll(listOf("Пицца Прима", "1 190 ₽", "Новый")))
        }
    }

    @Test
    fun userPaysTheOrderWithANewCardOnTheBankPage() {
        onTheCheckout { run ->
            clickText(run, "С личного счёта")
            // The payment row opens a dialog of methods. Choosing a new card makes Продолжить lead
            // to PaymentCardFragment and the bank page.
            clickText(run, "Новой картой онлайн", root = ShadowDialog.getLatestDialog().window!!.decorView)
            assertTrue(run.shown().toString(), run.shown().containsAll(listOf("Новой картой онлайн", "1 190 ₽")))
            clickText(run, "Продолжить", 4000)
            assertTrue(run.activity.getCurrentFragment() is PaymentCardFragment)
            run.payOnBankPage()
            run.idle(3000)
            assertTrue(run.activity.getCurrentFragment() is CommonCompleteFragment)
            assertPaidByCard(run)
        }
    }

    /** The card paid: the account keeps its 1 500 ₽ and the order is accepted. */
    private fun assertPaidByCard(run: AppRun) {
        tab(run, R.id.menu_profile)
        // The balance stays at 1 500 ₽, unlike the 310 ₽ left after an account payment, and the
        // order's status is Принят rather than Новый.
        assertTrue(run.shown().toString(), run.shown().contains("1 500 ₽"))
        tab(run, R.id.menu_orders)
        assertTrue(run.shown().toString(), run.shown().containsAll(listOf("Пицца Прима", "1 190 ₽", "Принят")))
    }

    @Test
    fun userPaysTheOrderWithTheCardBoundBefore() {
        onTheCheckout { run ->
            clickText(run, "С личного счёта")
            // The masked number is the card already bound to the logged-in account, chosen from
            // the same methods dialog.
            clickText(run, "411111******1111", root = ShadowDialog.getLatestDialog().window!!.decorView)
            clickText(run, "Продолжить", 5000)
            // the bound card is charged at once: no bank page
            assertTrue(run.activity.getCurrentFragment() is CommonCompleteFragment)
            assertPaidByCard(run)
        }
    }

    @Test
    fun theTimeSlotChosenOnTheCheckoutGoesWithTheOrder() {
        onTheCheckout(newCheckout = true) { run ->
            val slot = Regex("с (\\d\\d:\\d\\d) до \\d\\d:\\d\\d")
            // The first shown text that holds a slot is the checkout's time row, and tapping it
            // opens the slot dialog.
            clickText(run, run.shown().first { slot.containsMatchIn(it) })
            val dialog = ShadowDialog.getLatestDialog().window!!.decorView
            // the day's last slot instead of the first one offered
            val chosen = run.texts(dialog).last { slot.matches(it) }
            clickText(run, chosen, root = dialog)
            // screenActionButton confirms the dialog. The checkout row must then end with the
            // chosen slot's text.
            dialog.findViewById<View>(R.id.screenActionButton)!!.performClick()
            run.idle(2000)
            assertTrue(run.shown().toString(), run.shown().any { it.endsWith(chosen) })
            clickText(run, "Продолжить", 5000)
            assertTrue(run.activity.getCurrentFragment() is CheckoutCompleteFragment)
            assertEquals(slot.find(chosen)!!.groupValues[1], lastOrderStartTime(run))
        }
    }

    @Test
    fun theTimeChosenOnTheLegacyCheckoutGoesWithTheOrder() {
        onTheCheckout { run ->
            val slot = Regex("с (\\d\\d:\\d\\d) до \\d\\d:\\d\\d")
            clickText(run, run.shown().first { slot.containsMatchIn(it) })
            // the last day offered, then its last slot
            val picker = run.activity.supportFragmentManager.findFragmentByTag("DatePickerDialog") as DatePickerDialog
            // selectableDays lists the days the picker allows. The last one is selected through
            // the picker's day callback and confirmed with mdtp_ok, after which chooseTheLastTime
            // reads the newest dialog.
            val day = picker.selectableDays.last()
            picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
            picker.dialog!!.findViewById<View>(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick()
            run.idle()
            val chosen = chooseTheLastTime(run)
            // ignoreCase lets the row's text match the list item whether its slot starts with с or
            // С.
            assertTrue(chosen + run.shown(), run.shown().any { it.endsWith(chosen, ignoreCase = true) })
            clickText(run, "Продолжить", 4000)
            assertTrue(run.activity.getCurrentFragment() is CommonCompleteFragment)
            assertEquals(slot.find(chosen)!!.groupValues[1], lastOrderStartTime(run))
        }
    }

    /** Chooses the last time of the shown time list and sets it; returns its text. */
    private fun chooseTheLastTime(run: AppRun): String {
        // The time list is taken to be the latest dialog shown, an AlertDialog whose list view
        // holds the times.
        val times = ShadowDialog.getLatestDialog() as AlertDialog
        val last = times.listView.adapter.count - 1
        times.listView.performItemClick(null, last, 0)
        times.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        run.idle(3000)
        // The item text is read from the same adapter after the positive button, using the
        // position clicked before.
        return times.listView.adapter.getItem(last).toString()
    }

    /** Opens the cart with a Винегрет of the supplier's coming Thursday menu. */
    private fun openThursdaysSupplierCart(run: AppRun) {
        // The suppliers list is looked up among the fragments by type. Its chips and rows are
        // clicked inside its own view, so matching texts elsewhere on screen are not hit.
        clickText(run, "Корпоративные обеды", 3000)
        val suppliers = fragments(run.activity.supportFragmentManager).first { it is SuppliersListFragment }.requireView()
        clickText(run, weekdayChip(Calendar.THURSDAY), root = suppliers)
        clickText(run, "Фабрика обедов", root = suppliers)
        val decor = run.activity.window.decorView
        clickIn(run, decor, "Винегрет", R.id.close_button)
        decor.findViewById<View>(R.id.detail_panel)!!.performClick()
        run.idle(3000)
    }

    @Test
    fun supplierLunchIsOrderedForTheChosenDayAndDeliverySlot() = inTheMorning {
        AppRun().start(::withAddress).use { run ->
            login(run)
            openThursdaysSupplierCart(run)
            checkoutButton(run).performClick()
            run.idle(5000)
            assertTrue(run.activity.getCurrentFragment() is SendOrderFragment)
            // This regex also accepts a capital С, so it reads a slot whichever case the time list
            // uses.
            val slot = Regex("[сС] (\\d\\d:\\d\\d) до \\d\\d:\\d\\d")
            clickText(run, "Время доставки")
            val chosen = chooseTheLastTime(run)
            assertTrue(chosen + run.shown(), run.shown().any { it.endsWith(chosen, ignoreCase = true) })
            clickText(run, "Продолжить", 4000)
            assertTrue(run.activity.getCurrentFragment() is CommonCompleteFragment)
            assertEquals(slot.find(chosen)!!.groupValues[1], lastOrderStartTime(run))
            tab(run, R.id.menu_orders)
            assertTrue(run.shown().toString(), run.shown().containsAll(listOf("Фабрика обедов", "Новый")))
        }
    }

    /** The delivery start of the user's newest order, as the server holds it. */
    private fun lastOrderStartTime(run: AppRun): String {
        // Asks the server directly with the demo user's token. getOrders gives history_orders,
        // whose first entry is taken as the newest. GetOrderInfo on that id then gives
        // start_time_delivery, e.g. 12:00, to compare with a slot's group 1.
        val auth = "Bearer " + token(run, "demo@example.com:demo123")
        val order = JsonParser.parseString(call(run, "POST", "/api/index.php/?action=getOrders", "{\"request\":{\"action\":\"getOrders\",\"params\":{}}}", auth))
            .asJsonObject.getAsJsonArray("history_orders")[0].asJsonObject.get("id").asInt
        return JsonParser.parseString(call(run, "POST", "/api/index.php/?action=GetOrderInfo", "{\"request\":{\"action\":\"GetOrderInfo\",\"params\":{\"id\":$order}}}", auth)).asJsonObject
            .get("start_time_delivery").asString
    }

    @Test
    fun theBoundCardChosenOnTheNewCheckoutsPaymentScreenPaysTheOrder() {
        onTheCheckout(newCheckout = true) { run ->
            clickText(run, "Оплатить с пополнением")
            assertTrue(run.activity.getCurrentFragment() is CheckoutSelectPaymentFragment)
            clickText(run, "411111******1111")
            // action_button_0189 confirms the chosen card and returns to CheckoutFragment, which
            // must then show the masked number.
            run.activity.findViewById<View>(R.id.action_button_0189)!!.performClick()
            run.idle(2000)
            assertTrue(run.activity.getCurrentFragment() is CheckoutFragment)
            assertTrue(run.shown().toString(), run.shown().contains("411111******1111"))
            clickText(run, "Продолжить", 5000)
            assertTrue(run.activity.getCurrentFragment() is CheckoutCompleteFragment)
            tab(run, R.id.menu_profile)
            // The account keeps its 1 500 ₽, so the bound card paid the order.
            assertTrue(run.shown().toString(), run.shown().contains("1 500 ₽"))
        }
    }

    @Test
    fun cartUnderTheMinimumSumShowsItsHintAndCantBeSent() {
        AppRun().start(::withAddress).use { run ->
            login(run)
            openCart(run, "Пицца Прима", "Минестроне")
            // 280 ₽ of the restaurant's 500 ₽
            assertTrue(run.shown().toString(), run.shown().contains("Заказ от 500 ₽. Добавьте еще на 220 ₽"))
            // The hint shows the missing 500 − 280 = 220 ₽, and the checkout button stays
            // disabled.
            assertFalse(checkoutButton(run).isEnabled)
        }
    }

    @Test
    fun balanceSpentElsewhereMeanwhileIsRefusedWithTheServersMessage() {
        onTheCheckout { run ->
            // another device of the same user spends 670 ₽ of the 1 500 ₽ before this one sends 1 190 ₽
            val params = "{\"id_restaurant\":1,\"payment_method_pro\":\"personal_account\",\"orders\":[{\"id_dish\":1002,\"dish_count\":1}]}"
            // The competing spend is a direct addOrder for dish 1002, paid from personal_account
            // with the same user's token. It leaves 1 500 − 670 = 830 ₽, less than the 1 190 ₽
            // this screen then sends.
            call(run, "POST", "/api/index.php/?action=addOrder", "{\"request\":{\"action\":\"addOrder\",\"params\":$params}}", "Bearer " + token(run, "demo@example.com:demo123"))
            clickText(run, "Продолжить", 4000)
            assertTrue(run.activity.getCurrentFragment() is SendOrderFragment)
            assertTrue(attachedTexts(run.activity.window.decorView).contains("Недостаточно средств на счёте: доступно 830.00 ₽"))
        }
    }

    @Test
    fun basketEmptiedBehindTheCheckoutIsRefusedWithTheServersMessage() {
        onTheCheckout { run ->
            // the basket is emptied behind the checkout screen, which sends what is left
            App.component.cartManager().clearAllCarts().blockingAwait()
            // blockingAwait finishes the clearing before Продолжить is pressed, so the order is
            // sent with an empty basket.
            clickText(run, "Продолжить", 4000)
            assertTrue(run.activity.getCurrentFragment() is SendOrderFragment)
            assertTrue(attachedTexts(run.activity.window.decorView).contains("Корзина пуста"))
        }
    }

    @Test
    fun supplierLunchBeyondTheBalanceOffersTopUpOfTheShortfall() = inTheMorning {
        AppRun().start(::withAddress).use { run ->
            login(run, "oleg@example.com", "oleg123")
            openThursdaysSupplierCart(run)
            val decor = run.activity.window.decorView
            // 120 ₽ on a 50 ₽ balance
            assertTrue(run.shown().toString(), run.shown().contains("Пополните счёт на 70 ₽"))
            // logout_title leads from the cart to TopUpFragment, which offers the shortfall 120 −
            // 50 = 70 ₽.
            decor.findViewById<View>(R.id.logout_title)!!.performClick()
            run.idle(3000)
            assertTrue(run.activity.getCurrentFragment() is TopUpFragment)
            assertTrue(run.shown().toString(), run.shown().contains("70 ₽"))
        }
    }

    /** Texts of the views attached under root, the snackbar's while it slides in among them. */
    private fun attachedTexts(root: View): List<String> = listOfNotNull((root as? TextView)?.text?.toString()?.map { if (Character.isSpaceChar(it)) ' ' else it }?.joinToString("")) +
        ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { attachedTexts(group.getChildAt(it)) } } ?: emptyList())

    /**
     * Setting selectedItemId switches tabs as a tap on the bottom bar would. The idle then lets
     * the tab's screen load.
     */
    private fun tab(run: AppRun, id: Int) {
        run.activity.findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId = id
        run.idle(3000)
    }
}

/** The shown texts with any kind of space as a plain one. */
internal fun AppRun.shown(): List<String> = texts().map { text -> text.map { if (Character.isSpaceChar(it)) ' ' else it }.joinToString("") }

/** The shown view with this text and id. */
internal fun findText(root: View, text: String, id: Int): View? {
    // A view matches only while shown, so hidden views with the same text and id are skipped.
    // Children are searched depth-first in index order, and the first match wins.
    if (root.isShown && root.id == id && (root as? TextView)?.text?.toString() == text) return root
    if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text, id)?.let { return it }
    return null
}
