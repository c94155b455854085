/*
 * Covers sign-in by password, QR code and link, password recovery, registration and the support
 * form, starting from a logged-out app against the stub server. Each test starts AppRun, reaches
 * LoginActivity through the profile tab's auth block and drives its views by id. It then waits
 * with idleUntil for the server's answer before asserting on AuthRepository's login state, the
 * current fragment, the visible texts or the stub server's outbox. A Robolectric shadow stands in
 * for CredentialManager, so the offer to save a password ends as a cancel by the user.
 */
package ru.rennovo.client.screens.auth

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.budiyev.android.codescanner.CodeScannerView
import ru.rennovo.client.screens.main.MainActivity
import android.credentials.CreateCredentialException
import android.credentials.CreateCredentialRequest
import android.credentials.CreateCredentialResponse
import android.credentials.CredentialManager
import android.os.CancellationSignal
import android.os.OutcomeReceiver
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.Executor
import ru.rennovo.client.App
import ru.rennovo.client.AppRun
import ru.rennovo.client.R
import ru.rennovo.client.activity.LoginActivity
import ru.rennovo.client.data.repositories.AuthRepository
import ru.rennovo.client.screens.auth.blockscreen.AuthBlockScreenFragment
import ru.rennovo.client.screens.auth.login.LoginFragment
import ru.rennovo.client.screens.auth.recovery.presentation.PasswordRecoveryFragment
import ru.rennovo.client.screens.auth.registration.info.RegistrationInfoFragment
import ru.rennovo.client.screens.auth.registration.success.RegistrationSuccessFragment
import ru.rennovo.client.screens.common.complete.CommonCompleteFragment
import ru.rennovo.client.screens.feedback.FeedbackFragment
import ru.rennovo.client.screens.profile.main.ProfileFragment

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LoginTest.DeclinedSave::class])
class LoginTest {

    /** The device's Credential Manager, which Robolectric lacks: the user declines to save the password. */
    @Implements(CredentialManager::class)
    class DeclinedSave {
        /**
         * The error is sent through the executor the caller passed, the way the platform delivers
         * callbacks, and the app sees TYPE_USER_CANCELED as a real decline.
         */
        @Implementation
        fun createCredential(context: Context, request: CreateCredentialRequest, cancel: CancellationSignal?, executor: Executor,
                             callback: OutcomeReceiver<CreateCredentialResponse, CreateCredentialException>) =
            executor.execute { callback.onError(CreateCredentialException(CreateCredentialException.TYPE_USER_CANCELED)) }
    }

    /**
     * Starts AppRun with no prepare hook, so no user is logged in, which openLogin's auth-block
     * assertion requires.
     */
    private fun startWithAddress() = AppRun().start()

    /** Profile tab while logged out → auth block → its button starts LoginActivity. */
    private fun openLogin(run: AppRun): LoginActivity {
        // Changing the selected item acts like tapping the profile tab, and while logged out that
        // tab shows the auth block.
        run.activity.findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId = R.id.menu_profile
        run.idle()
        assertTrue(run.activity.getCurrentFragment() is AuthBlockScreenFragment)
        // Robolectric records the intent that the action button starts instead of launching
        // LoginActivity, so the activity is built from nextStartedActivity by hand.
        run.activity.findViewById<View>(R.id.action)!!.performClick()
        run.idle(300)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        run.idle()
        return login
    }

    /** Texts of the views attached under root, the snackbar's while it slides in among them. */
    private fun textsIn(root: View): List<String> = listOfNotNull((root as? TextView)?.text?.toString()) +
        ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { textsIn(group.getChildAt(it)) } } ?: emptyList())

    /**
     * Fills both fields, then submits; the fixed 1200 ms idle is only a head start, and tests that
     * need the answer still wait with idleUntil.
     */
    private fun typeAndSubmit(run: AppRun, login: LoginActivity, email: String, password: String) {
        login.findViewById<TextInputLayout>(R.id.email_layout)!!.editText!!.setText(email)
        login.findViewById<TextInputLayout>(R.id.password_layout)!!.editText!!.setText(password)
        login.findViewById<View>(R.id.submit_button)!!.performClick()
        run.idle(1200)
    }

    @Test
    fun rightPasswordLogsInAndOpensTheAskedScreen() {
        startWithAddress().use { run ->
            val login = openLogin(run)
            // These are the demo account and the password that the stub server accepts, as this
            // test expects.
            typeAndSubmit(run, login, "demo@example.com", "demo123")
            // A finishing LoginActivity is the success signal, after which MainActivity should
            // show ProfileFragment, the tab that asked for login.
            run.idleUntil { login.isFinishing }
            assertTrue(AuthRepository.isLoggedIn())
            assertTrue(login.isFinishing)
            run.idle()
            assertTrue(run.activity.getCurrentFragment() is ProfileFragment)
        }
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        startWithAddress().use { run ->
            val login = openLogin(run)
            login.findViewById<TextInputLayout>(R.id.email_layout)!!.editText!!.setText("demo@example.com")
            // With only the e-mail typed the submit button stays disabled, so a password is needed
            // before submitting.
            assertFalse(login.findViewById<View>(R.id.submit_button)!!.isEnabled)
            typeAndSubmit(run, login, "demo@example.com", "wrong")
            // The server's "wrong login or password" text is searched in every attached view,
            // including a snackbar that is still sliding in.
            run.idleUntil { textsIn(login.window.decorView).contains("Неверный логин или пароль") }
            assertFalse(AuthRepository.isLoggedIn())
            // After a failure LoginActivity stays open so the user can try again.
            assertFalse(login.isFinishing)
            assertTrue(textsIn(login.window.decorView).contains("Неверный логин или пароль"))
        }
    }

    /**
     * Shared path for the QR tests: grant the camera, open the scanner from login_button, feed it
     * a code and idle for the server round trip.
     */
    private fun scan(run: AppRun, text: String): LoginActivity {
        // The CAMERA grant comes before the scanner opens, so no permission prompt interrupts it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val login = openLogin(run)
        login.findViewById<View>(R.id.login_button)!!.performClick()
        run.idle()
        // The scanner view is found by walking the view tree; decode is handed the text, and the
        // assertion requires it to return true.
        assertTrue(findScanner(login.window.decorView)!!.decode(text))
        run.idle(2000)
        return login
    }

    private fun findScanner(root: View): CodeScannerView? = root as? CodeScannerView
        ?: (root as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findScanner(group.getChildAt(it)) } }

    @Test
    fun scannedCodeWithThePrefixLogsIn() {
        startWithAddress().use { run ->
            scan(run, "qr.sample.example:482913")
            // A code with the expected prefix and a known number is enough to log in.
            run.idleUntil { AuthRepository.isLoggedIn() }
            assertTrue(AuthRepository.isLoggedIn())
        }
    }

    @Test
    fun unknownCodeShowsTheServersRefusalAndTheScannerTakesTheNextCode() {
        startWithAddress().use { run ->
            val login = scan(run, "qr.sample.example:111111")
            // The server's "code invalid or already used" refusal must appear on screen.
            run.idleUntil { textsIn(login.window.decorView).contains("Код недействителен или уже использован") }
            assertTrue(textsIn(login.window.decorView).contains("Код недействителен или уже использован"))
            // After a refusal the same scanner must accept another code, here the valid one, which
            // then logs in.
            assertTrue(findScanner(login.window.decorView)!!.decode("qr.sample.example:482913"))
            run.idleUntil { AuthRepository.isLoggedIn() }
            assertTrue(AuthRepository.isLoggedIn())
        }
    }

    @Test
    fun scannedCodeWithoutThePrefixIsRefused() {
        startWithAddress().use { run ->
            val login = scan(run, "482913")
            assertFalse(AuthRepository.isLoggedIn())
            assertTrue(textsIn(login.window.decorView).contains("Неверный формат QR-кода"))
        }
    }

    @Test
    fun linkWithOtlCodeLogsIn() {
        startWithAddress().use { run ->
            Robolectric.buildActivity(MainActivity::class.java,
                Intent(Intent.ACTION_VIEW, Uri.parse("https://lunch-app.example/otl/482913"))).setup()
            // the login ends with the user loaded; nothing of it is left to fail after the server stops
            run.idleUntil { App.component.authRepository().currentUser != null }
            assertTrue(AuthRepository.isLoggedIn())
            // The user loaded by the link login is the demo account.
            assertEquals("demo@example.com", App.component.authRepository().currentUser!!.email)
        }
    }

    @Test
    fun recoveryAsksForALoginThenSendsTheNewPasswordByEmail() {
        startWithAddress().use { run ->
            val login = openLogin(run)
            // Clicking login_title_text opens password recovery in the same activity.
            login.findViewById<View>(R.id.login_title_text)!!.performClick()
            run.idle()
            assertTrue(login.getCurrentFragment() is PasswordRecoveryFragment)
            val field = login.findViewById<TextInputLayout>(R.id.input_layout_0448)!!
            val button = login.findViewById<View>(R.id.first_button)!!
            // Typing and then clearing the field triggers the empty-input rule: the error asks for
            // a phone or e-mail, and the button is disabled.
            field.editText!!.setText("demo")
            field.editText!!.setText("")
            run.idle()
            assertEquals("Введите телефон или E-mail", field.error)
            assertFalse(button.isEnabled)
            field.editText!!.setText("demo@example.com")
            run.idle()
            button.performClick()
            // Recovery ends by returning to LoginFragment.
            run.idleUntil { login.getCurrentFragment() is LoginFragment }
            // The stub server's outbox records the recovery mail, whose text starts with "password
            // recovery for" and the account.
            assertTrue(run.server.outbox.last().startsWith("Восстановление пароля для demo@example.com"))
            assertTrue(login.getCurrentFragment() is LoginFragment)
        }
    }

    /**
     * Fills the name and phone, ticks the user agreement and submits, then idles 2000 ms for the
     * server.
     */
    private fun register(run: AppRun, login: LoginActivity, phone: String) {
        login.findViewById<TextInputLayout>(R.id.regNameTextInputLayout)!!.editText!!.setText("Иван")
        login.findViewById<TextInputLayout>(R.id.regPhoneTextInputLayout)!!.editText!!.setText(phone)
        login.findViewById<CheckBox>(R.id.regUserAgreement)!!.isChecked = true
        login.findViewById<View>(R.id.regSubmitButton)!!.performClick()
        run.idle(2000)
    }

    @Test
    fun registrationAfterTheInfoPageShowsAndCopiesTheInviteLink() {
        startWithAddress().use { run ->
            val login = openLogin(run)
            login.findViewById<View>(R.id.register_button)!!.performClick()
            run.idle()
            // Clicking titleText on the registration screen opens the info page, and its
            // actionButton leads on to the form that register fills.
            login.findViewById<View>(R.id.titleText)!!.performClick()
            run.idle()
            assertTrue(login.getCurrentFragment() is RegistrationInfoFragment)
            login.findViewById<View>(R.id.actionButton)!!.performClick()
            run.idle()
            register(run, login, "+79161234567")
            // The wait ends when titleText shows an https link, which is the invite link on the
            // success screen.
            run.idleUntil { login.findViewById<TextView>(R.id.titleText)?.text?.startsWith("https") == true }
            assertTrue(AuthRepository.isLoggedIn())
            assertTrue(login.getCurrentFragment() is RegistrationSuccessFragment)
            val url = login.findViewById<TextView>(R.id.titleText)!!.text.toString()
            // The link must begin with the service's invite path.
            assertTrue(url, url.startsWith("https://lunch-app.example/invite/"))
            val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
            // The same link must already be on the clipboard, with no extra tap.
            assertEquals(url, clipboard.primaryClip!!.getItemAt(0).text.toString())
        }
    }

    @Test
    fun registrationWithATakenPhoneShowsTheServersMessageAtThePhone() {
        startWithAddress().use { run ->
            val login = openLogin(run)
            login.findViewById<View>(R.id.register_button)!!.performClick()
            run.idle()
            // This phone number is one that the stub server treats as already registered.
            register(run, login, "+79990000001")
            // The server's refusal appears as the phone field's error, so the wait watches that
            // field.
            run.idleUntil { login.findViewById<TextInputLayout>(R.id.regPhoneTextInputLayout)!!.error != null }
            assertFalse(AuthRepository.isLoggedIn())
            // The text is the server's "a user with this phone is already registered" message,
            // shown unchanged.
            assertEquals("Пользователь с таким телефоном уже зарегистрирован",
                login.findViewById<TextInputLayout>(R.id.regPhoneTextInputLayout)!!.error)
        }
    }

    @Test
    fun helpOnTheLoginScreenSendsAMessageToSupport() {
        startWithAddress().use { run ->
            val login = openLogin(run)
            // help_button opens FeedbackFragment inside LoginActivity, so support is reachable
            // without logging in.
            login.findViewById<View>(R.id.help_button)!!.performClick()
            run.idle()
            assertTrue(login.getCurrentFragment() is FeedbackFragment)
            // The three fields receive a phone number, a contact e-mail and the message text, in
            // that order.
            login.findViewById<TextInputLayout>(R.id.numberTextField)!!.editText!!.setText("+79161234567")
            login.findViewById<TextInputLayout>(R.id.loginTextField)!!.editText!!.setText("guest@example.com")
            login.findViewById<TextInputLayout>(R.id.passwordTextField)!!.editText!!.setText("Не приходит письмо")
            // Clicking buttonCancel is what sends the form here, as the outbox check below shows.
            login.findViewById<View>(R.id.buttonCancel)!!.performClick()
            run.idleUntil { login.getCurrentFragment() is CommonCompleteFragment }
            assertTrue(login.getCurrentFragment() is CommonCompleteFragment)
            // Exactly one message reaches the outbox.
            assertEquals(1, run.server.outbox.size)
            // The message must contain the contact e-mail and the typed text after a colon.
            assertTrue(run.server.outbox[0], run.server.outbox[0].contains("guest@example.com") && run.server.outbox[0].contains(": Не приходит письмо"))
        }
    }
}
