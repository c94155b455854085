/*
 * Robolectric tests of the login, password-recovery and SMS-code screens, run with the new-auth
 * feature forced on through its override preference. startWithNewAuth writes that override inside
 * AppRun's start block. openLoginV2 then walks from the logged-out profile tab to the login card,
 * and logIn fills in the form and submits it. Each test closes its run through use. The SMS test
 * swaps Rx's computation scheduler for a TestScheduler, so the countdown moves only when the test
 * advances the clock, and it restores the real schedulers in finally.
 */
package ru.rennovo.client.screens.auth

import android.content.Context
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit
import ru.rennovo.client.AppRun
import ru.rennovo.client.R
import ru.rennovo.client.data.repositories.AuthRepository
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.screens.auth.loginnew.LoginNewFragment
import ru.rennovo.client.screens.auth.phonenumber.PhoneNumberFragment
import ru.rennovo.client.screens.auth.recovery.presentation.v2.PasswordRecovery2Fragment
import ru.rennovo.client.screens.profile.main.ProfileFragment

/** NewAuthFeature switched on through the developer menu's override preferences. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [LoginTest.DeclinedSave::class])
class NewAuthFlowTest {

    /**
     * commit() rather than apply() writes the override synchronously, so the value is already
     * stored when the start block returns.
     */
    private fun startWithNewAuth() = AppRun().start {
        RuntimeEnvironment.getApplication().getSharedPreferences("feature_toggle_remote_override", Context.MODE_PRIVATE)
            .edit().putBoolean("feature_new_auth", true).commit()
    }

    /** A view of the shown screen (several screens use the same ids). */
    private fun <T : View> AppRun.shown(id: Int): T = activity.getCurrentFragment()!!.requireView().findViewById<T>(id)!!

    /** Profile tab while logged out → auth block → phone hub → its login card. */
    private fun openLoginV2(run: AppRun) {
        // Setting selectedItemId goes through the same listener as a tap on the profile item.
        run.activity.findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId = R.id.menu_profile
        run.idle()
        // shown() searches only the current fragment's view, so ids that other screens reuse
        // cannot match a hidden view.
        run.shown<View>(R.id.action).performClick()
        run.idle()
        assertTrue(run.activity.getCurrentFragment() is PhoneNumberFragment)
        run.shown<View>(R.id.first_card).performClick()
        run.idle()
        assertTrue(run.activity.getCurrentFragment() is LoginNewFragment)
    }

    private fun logIn(run: AppRun, password: String) {
        // On this screen the email goes into settings_email_layout, the password into name_layout,
        // and cancel_button submits the form.
        run.shown<TextInputLayout>(R.id.settings_email_layout).editText!!.setText("demo@example.com")
        run.shown<TextInputLayout>(R.id.name_layout).editText!!.setText(password)
        run.shown<View>(R.id.cancel_button).performClick()
    }

    @Test
    fun loginV2RefusesAWrongPasswordThenLogsInAndOpensTheProfile() {
        startWithNewAuth().use { run ->
            openLoginV2(run)
            // The layout is kept so its error can be read after the refused attempt.
            val password = run.shown<TextInputLayout>(R.id.name_layout)
            logIn(run, "wrong")
            run.idle()
            assertFalse(AuthRepository.isLoggedIn())
            // The refusal leaves the user logged out and shows the error on the password field.
            assertEquals("Неверный логин или пароль", password.error)
            // The server's "wrong_password" answer logs out (ErrorInterceptor), which takes the app back to its root.
            openLoginV2(run)
            logIn(run, "demo123")
            // Login and the move to the profile are asynchronous, so the test idles until the
            // profile fragment is current.
            run.idleUntil { run.activity.getCurrentFragment() is ProfileFragment }
            assertTrue(AuthRepository.isLoggedIn())
            // The fragment's toString is the failure message, so a failing run names the screen
            // that was shown instead.
            assertTrue(run.activity.getCurrentFragment().toString(), run.activity.getCurrentFragment() is ProfileFragment)
        }
    }

    @Test
    fun recoveryV2ByPhoneSendsTheNewPassword() {
        startWithNewAuth().use { run ->
            openLoginV2(run)
            // On the login screen save_button opens password recovery.
            run.shown<View>(R.id.save_button).performClick()
            run.idle()
            assertTrue(run.activity.getCurrentFragment() is PasswordRecovery2Fragment)
            run.shown<TextInputLayout>(R.id.input_layout_0448).editText!!.setText("+79990000002")
            // The idle lets the form react to the entered number before the button is pressed.
            run.idle()
            run.shown<View>(R.id.first_button).performClick()
            // The expected text contains a line break, so it has to match the shown string
            // exactly, including the "\n".
            run.idleUntil { run.texts().contains("Готово! Новый пароль\nуже в пути") }
            // The stub server's outbox records the sent mail, and the last message must be the
            // recovery for the account that owns this phone number.
            assertTrue(run.server.outbox.last().startsWith("Восстановление пароля для anna@example.com"))
            assertTrue(run.texts().toString(), run.texts().contains("Готово! Новый пароль\nуже в пути"))
        }
    }

    @Test
    fun smsCodeCountsDownAMinuteThenOffersANewCode() {
        startWithNewAuth().use { run ->
            val clock = TestScheduler()
            // Every computation-scheduler timer now runs on this clock, which stands still until
            // advanceTimeBy is called.
            RxJavaPlugins.setComputationSchedulerHandler { clock }
            try {
                run.activity.router.navigateTo(Screens.authSmsCodeScreen())
                run.idle()
                // One simulated second makes the countdown emit its first value. idle(300) then
                // lets the main thread render it.
                clock.advanceTimeBy(1, TimeUnit.SECONDS)
                run.idle(300)
                val message = run.shown<TextView>(R.id.error)
                assertEquals("Отправить код повторно через 60", message.text.toString())
                // After 61 simulated seconds the countdown has ended, so the message switches from
                // the countdown to the "wrong code" text.
                clock.advanceTimeBy(60, TimeUnit.SECONDS)
                run.idle(300)
                assertEquals("Неверный код", message.text.toString())
                // Clicking the message requests a new code and restarts the countdown, so one more
                // second shows 60 again.
                message.performClick()
                clock.advanceTimeBy(1, TimeUnit.SECONDS)
                run.idle(300)
                assertEquals("Отправить код повторно через 60", message.text.toString())
            } finally {
                // The reset runs even when an assertion fails, so later tests get the real
                // schedulers back.
                RxJavaPlugins.reset()
            }
        }
    }
}
