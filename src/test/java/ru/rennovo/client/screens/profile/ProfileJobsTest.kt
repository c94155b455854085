/*
 * End-to-end tests of the profile section, run under Robolectric on a tall screen against AppRun's
 * stub server. The shared helpers start the app signed in with an address saved and switch
 * bottom-bar sections. One helper plays the bank's part of a card payment over plain HTTP and
 * hands its redirect back to the screen's WebView. Another confirms the last bottom sheet. Each
 * test acts on views found by id or by visible text, then idles before it reads the screen, so
 * every step relies on the previous screen having settled. Several tests sign in as different stub
 * users, and the balances they expect depend on the server's seeded data.
 */
package ru.rennovo.client.screens.profile

import android.Manifest
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.preference.PreferenceManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ProgressBar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.Chip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.rennovo.client.App
import ru.rennovo.client.AppRun
import ru.rennovo.client.R
import ru.rennovo.client.screens.myorders.details.OrderDetailsFragment
import ru.rennovo.client.screens.payment.PaymentCardFragment
import ru.rennovo.client.screens.profile.complete.ProfileCompleteFragment
import ru.rennovo.client.screens.profile.main.ProfileFragment
import ru.rennovo.client.screens.profile.operations.presentation.OperationsFragment
import ru.rennovo.client.screens.profile.settings.ProfileSettingsFragment
import ru.rennovo.client.screens.profile.topup.TopUpFragment
import ru.rennovo.client.screens.restaurant.pager.RestaurantPagerFragment
import ru.rennovo.client.screens.restaurant.clickIn
import ru.rennovo.client.screens.restaurant.clickText
import ru.rennovo.client.screens.restaurant.findText
import ru.rennovo.client.screens.restaurant.digits
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL

/** Starts the app logged in as the given user, with a saved address and the onboarding seen. */
internal fun loggedIn(login: String = "demo@example.com", password: String = "demo123", prepare: () -> Unit = {}): AppRun = AppRun().start {
    // prepare runs first inside the start block, before the permission, preferences, address and
    // login are set up.
    prepare()
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("commonSettings_onboardingShown", true).commit()
    App.component.locationRepository().saveLocation(location.LocationEntity(55.7577, 37.6136, "Москва", "Тверская улица", "7"))
    var done = false
    // Blocks by idling the main looper in 20 ms steps until the login success callback sets done.
    App.component.authRepository().performLogin(login, password, true).subscribe({ done = true }, { throw it })
    while (!done) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
}

/**
 * After switching sections, 2.5 s of idle gives the section's requests time to finish.
 */
internal fun AppRun.tab(id: Int) { activity.findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId = id; idle(2500) }

/** The user presses "Оплатить" on the stub server's bank page: the page answers with its redirect, which the screen's WebView is asked to open. */
internal fun AppRun.payOnBankPage(answer: String = "approve") {
    val web = activity.findViewById<WebView>(R.id.web_view)!!
    // The bank URL is the one the WebView loaded last, with the answer added as a further path
    // step. Redirects are not followed, so the Location header can be read and passed to the
    // screen's WebViewClient as if the page had navigated there.
    val bank = URL(shadowOf(web).lastLoadedUrl + "/" + answer).openConnection() as HttpURLConnection
    bank.instanceFollowRedirects = false
    // getHeaderField gives null if the page answered without a Location header.
    val redirect = bank.getHeaderField("Location")
    bank.disconnect()
    shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, redirect)
    idle(2000)
}

/** Presses the confirming button of the bottom-sheet dialog shown last. */
internal fun AppRun.confirmDialog() {
    (ShadowDialog.getLatestDialog() as Dialog).findViewById<View>(R.id.action2Button).performClick()
    idle(2000)
}

/**
 * The qualifier gives a 411 dp wide, 1600 dp tall screen, so more of each long screen is laid out
 * at once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class ProfileJobsTest {

    /**
     * True if this view, or any view below it, is a ProgressBar that is shown.
     */
    private fun View.progressShown(): Boolean =
        (this is ProgressBar && isShown) || (this is ViewGroup && (0 until childCount).any { getChildAt(it).progressShown() })

    /**
     * Takes the first on-screen text ending in ₽ and passes it through digits(); the tests compare
     * only its start.
     */
    private fun AppRun.balance(): String = texts().first { it.endsWith("₽") }.digits()

    @Test
    fun profileTabShowsTheBalanceAndAccount() {
        loggedIn().use { run ->
            run.tab(R.id.menu_profile)
            assertTrue(run.activity.getCurrentFragment() is ProfileFragment)
            // The account line must start with the account number that the stub server holds for
            // the demo user.
            assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Счёт 7000000000000001") })
        }
    }

    @Test
    fun retryAfterAFailedLoadShowsTheProgressWhileTheServerAnswers() {
        loggedIn().use { run ->
            val port = run.server.port
            // With the server stopped, the profile load fails and the screen offers a button to
            // retry.
            run.server.stop()
            run.tab(R.id.menu_profile)
            val screen = run.activity.getCurrentFragment()!!.requireView()
            // the server takes the call but has not answered yet; a call on a connection that the
            // stopped server left open fails at once, and the user taps again
            ServerSocket(port).use {
                var taps = 0
                // Taps at most ten times, 300 ms apart, until a ProgressBar is shown. The check
                // after the loop fails the test if none ever appeared.
                do {
                    screen.findViewById<View>(R.id.button)!!.performClick()
                    run.idle(300)
                } while (!screen.progressShown() && ++taps < 10)
                assertTrue(screen.progressShown())
            }
        }
    }

    @Test
    fun topUpWithTheSavedCardRaisesTheBalance() {
        loggedIn().use { run ->
            run.tab(R.id.menu_profile)
            clickText(run, "Пополнить")
            assertTrue(run.activity.getCurrentFragment() is TopUpFragment)
            assertTrue(run.texts().toString(), run.texts().contains("411111******1111"))
            // The 300 ms of idle gives the screen time to take the entered amount before the pay
            // button is pressed.
            run.activity.findViewById<EditText>(R.id.amount_input)!!.setText("500")
            run.idle(300)
            run.activity.findViewById<View>(R.id.action_button_0600)!!.performClick()
            run.idle(3000)
            assertTrue(run.activity.getCurrentFragment() is ProfileCompleteFragment)
            clickText(run, "Закрыть", 3000)
            assertTrue(run.activity.getCurrentFragment() is ProfileFragment)
            // Both top-up tests assume a starting balance of 1500: here 1500 + 500 = 2000, and in
            // the next test 1500 + 300 = 1800.
            assertTrue(run.texts().toString(), run.balance().startsWith("2000"))
        }
    }

    @Test
    fun topUpWithANewCardGoesThroughTheBankPage() {
        loggedIn().use { run ->
            run.tab(R.id.menu_profile)
            clickText(run, "Пополнить", 4000)
            clickText(run, "Новая карта", 500)
            run.activity.findViewById<EditText>(R.id.amount_input)!!.setText("300")
            run.idle(300)
            run.activity.findViewById<View>(R.id.action_button_0600)!!.performClick()
            run.idle(3000)
            // Unlike the saved card, a new card leads to the bank page in PaymentCardFragment
            // rather than straight to the completion screen.
            assertTrue(run.activity.getCurrentFragment() is PaymentCardFragment)
            run.payOnBankPage()
            assertTrue(run.activity.getCurrentFragment() is ProfileCompleteFragment)
            clickText(run, "Закрыть", 3000)
            assertTrue(run.texts().toString(), run.balance().startsWith("1800"))
        }
    }

    @Test
    fun operationsAreGroupedByDateAndARowOpensItsOrder() {
        loggedIn().use { run ->
            run.tab(R.id.menu_profile)
            clickText(run, "История операций", 3000)
            assertTrue(run.activity.getCurrentFragment() is OperationsFragment)
            val texts = run.texts()
            // today's top-up under today's date, the order of 1 December 2025 under its own date
            val rows = listOf(texts.indexOf("Пополнение счёта"), texts.indexOfFirst { it.contains("2025") }, texts.indexOf("Оплата заказа №900"))
            // All three texts must be found, and in this on-screen order: the top-up, then the
            // older date heading, then that date's order row.
            assertTrue(texts.toString(), rows.all { it >= 0 } && rows == rows.sorted())
            clickText(run, "Оплата заказа №900", 3000)
            assertTrue(run.activity.getCurrentFragment() is OrderDetailsFragment)
        }
    }

    @Test
    fun inviteAFriendSharesTheInviteLink() {
        loggedIn().use { run ->
            run.tab(R.id.menu_profile)
            clickText(run, "Пригласить друга", 500)
            // The app starts a chooser, and the share intent it wraps is stored under
            // EXTRA_INTENT. That intent's text must be the invite link.
            val chooser = shadowOf(run.activity.application).nextStartedActivity
            val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals("https://lunch-app.example/invite/000001", share.getStringExtra(Intent.EXTRA_TEXT))
        }
    }

    @Test
    fun paymentCardIsBoundThroughTheBankPageAndDeleted() {
        // Signs in as a second stub user for the card to be bound.
        loggedIn("anna@example.com", "anna123").use { run ->
            run.tab(R.id.menu_profile)
            clickText(run, "Способы оплаты", 3000)
            clickText(run, "Добавить карту", 3000)
            assertTrue(run.activity.getCurrentFragment() is PaymentCardFragment)
            run.payOnBankPage()
            assertTrue(run.activity.getCurrentFragment() is ProfileCompleteFragment)
            clickText(run, "Закрыть", 3000)
            clickText(run, "Способы оплаты", 3000)
            // single fails unless exactly one text starts with 555555, which is the card bound
            // through the bank page.
            val card = run.texts().single { it.startsWith("555555") }
            clickText(run, "Изменить", 1000)
            // in edit mode the toolbar action ends it
            assertTrue(run.texts().toString(), run.texts().contains("Готово") && !run.texts().contains("Изменить"))
            // The delete control is the image_view inside the row that holds the card text. The
            // card only goes once the bottom sheet is confirmed.
            clickIn(run, run.activity.window.decorView, card, R.id.image_view)
            run.confirmDialog()
            assertTrue(run.texts().none { it.startsWith("555555") })
        }
    }

    @Test
    fun autoPayIsTurnedOnWithACardAndOff() {
        loggedIn().use { run ->
            run.tab(R.id.menu_profile)
            clickText(run, "Подключить автоплатёж", 3000)
            clickText(run, "411111******1111", 500)
            // Picks the saved card and confirms, after which the profile shows that card for
            // auto-pay.
            run.activity.findViewById<View>(R.id.action_button_018e)!!.performClick()
            run.idle(3000)
            assertTrue(run.activity.getCurrentFragment() is ProfileFragment)
            assertTrue(run.texts().contains("411111******1111"))
            // Tapping the auto-pay card opens a dialog. Its disable action then leads to a second,
            // confirming bottom sheet.
            clickIn(run, run.activity.window.decorView, "411111******1111", R.id.card_view)
            (ShadowDialog.getLatestDialog() as Dialog).findViewById<View>(R.id.tv_disable_auto_pay).performClick()
            run.idle(500)
            run.confirmDialog()
            // Once auto-pay is off, the profile again offers to turn it on.
            assertTrue(run.texts().toString(), run.texts().contains("Подключить автоплатёж"))
        }
    }

    private fun AppRun.openSettings() {
        tab(R.id.menu_profile)
        // The item is found by the text of its string resource, so the check follows the app's
        // current wording.
        clickText(this, activity.getString(R.string.profile_screen_app_settings_item_title), 3000)
        assertTrue(activity.getCurrentFragment() is ProfileSettingsFragment)
    }

    @Test
    fun firstNameBirthDateAndGenderAreKeptWhileAnInvalidEmailIsRefused() {
        loggedIn().use { run ->
            run.openSettings()
            run.activity.findViewById<View>(R.id.first_name)!!.performClick()
            run.idle(1000)
            run.activity.findViewById<EditText>(R.id.profile_settings_edit_text)!!.setText("Пётр")
            run.idle(300)
            run.activity.findViewById<View>(R.id.save_button)!!.performClick()
            run.idle(3000)
            run.activity.findViewById<View>(R.id.birth_date)!!.performClick()
            run.idle(500)
            (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
                // DatePicker months are zero-based, so month 4 is displayed as 05.
                updateDate(1990, 4, 15)
                getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            }
            run.idle(3000)
            clickText(run, "Женский", 3000)
            // the screen is left and opened again: it reads the user from the server
            run.activity.router.exit()
            run.idle(1000)
            run.openSettings()
            assertTrue(run.texts().toString(), run.texts().containsAll(listOf("Пётр", "15.05.1990")))
            // The gender chip must still be checked after the screen is reopened from server data.
            assertTrue((findText(run.activity.window.decorView, "Женский") as Chip).isChecked)
            run.activity.findViewById<View>(R.id.email)!!.performClick()
            run.idle(1000)
            run.activity.findViewById<EditText>(R.id.profile_settings_edit_text)!!.setText("demo@")
            run.idle(300)
            // An address without a domain must leave the save button disabled.
            assertTrue(!run.activity.findViewById<View>(R.id.save_button)!!.isEnabled)
        }
    }

    @Test
    fun logoutAsksFirstAndThenLogsOut() {
        loggedIn().use { run ->
            run.openSettings()
            run.activity.findViewById<View>(R.id.logout)!!.performClick()
            run.idle(500)
            run.confirmDialog()
            // After the confirmation the session must be gone, and the app must have returned to
            // the restaurant pager.
            assertTrue(!App.component.authRepository().isAuthorized())
            assertTrue(run.activity.getCurrentFragment() is RestaurantPagerFragment)
        }
    }

    @Test
    fun deletedAccountCanNoLongerLogIn() {
        loggedIn("oleg@example.com", "oleg123").use { run ->
            run.openSettings()
            run.activity.findViewById<View>(R.id.delete_profile)!!.performClick()
            run.idle(500)
            run.confirmDialog()
            clickText(run, "Долгая доставка", 300)
            clickText(run, "Сохранить", 3000)
            assertTrue(run.activity.getCurrentFragment() is ProfileCompleteFragment)
            // The stub server records the deletion in its outbox, and the message joins the
            // account with the chosen reason.
            assertEquals("Удалён аккаунт oleg@example.com: Долгая доставка", run.server.outbox.last())
            var refused: Throwable? = null
            // A new login with the same credentials must end in the error callback within 1.5 s of
            // idling; refused stays null if the login succeeds.
            App.component.authRepository().performLogin("oleg@example.com", "oleg123", false).subscribe({}, { refused = it })
            run.idle(1500)
            assertTrue(refused != null)
        }
    }
}
