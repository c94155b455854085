/*
 * Drives the reverse-pay screen end to end under Robolectric. The app logs in against the test
 * server, the bottom bar opens ReversePayFragment, and scanned texts go straight into the QR
 * reader's listener. A text without the part before the colon shows a format error and leaves the
 * server's terminal record alone. "1001:PRIMA-POS-1" binds the user to that terminal and shows a
 * status line. The secondary button plus a confirmed dialog then removes the binding again. Each
 * step is checked by reading the server's private terminal map by reflection.
 */
package ru.rennovo.client.screens.reversepay

import android.Manifest
import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dlazaro66.qrcodereaderview.QRCodeReaderView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.rennovo.client.App
import ru.rennovo.client.AppRun
import ru.rennovo.client.R
import ru.rennovo.client.screens.reversepay.presentation.ReversePayFragment

@RunWith(RobolectricTestRunner::class)
class ReversePayTest {

    /** The device has a camera the user lets the app use; the scanner's decoder hands its text to the screen's listener. */
    private fun scan(run: AppRun, text: String) {
        val scanner = run.activity.findViewById<QRCodeReaderView>(R.id.qr_reader)!!
        // The reader keeps its listener in a private field, so it is fetched by reflection and
        // called directly, as if the camera had decoded the text.
        val listener = QRCodeReaderView::class.java.getDeclaredField("mOnQRCodeReadListener").apply { isAccessible = true }
        (listener.get(scanner) as QRCodeReaderView.OnQRCodeReadListener).onQRCodeRead(text, arrayOf())
        run.idle()
    }

    @Suppress("UNCHECKED_CAST")
    private fun terminal(run: AppRun): JsonObject =
        (run.server.javaClass.getDeclaredField("terminals").apply { isAccessible = true }.get(run.server) as Map<String, JsonObject>)["1001:PRIMA-POS-1"]!!

    @Test
    fun scannedTerminalCodeBindsAndCancelUnbindsWhileAWrongFormIsRefused() {
        AppRun().start {
            val app = RuntimeEnvironment.getApplication()
            // CAMERA is granted before the screen opens, so no permission prompt stands between
            // the test and the reader.
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
            var done = false
            App.component.authRepository().performLogin("demo@example.com", "demo123", true).subscribe({ done = true }, { throw it })
            // Login is asynchronous, so the main looper is pumped with 20 ms pauses until the
            // success callback sets done. The error callback rethrows, so a failed login does not
            // leave this loop waiting quietly.
            while (!done) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        }.use { run ->
            run.activity.findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId = R.id.menu_reverse_pay
            run.idle()
            assertTrue(run.activity.getCurrentFragment() is ReversePayFragment)

            scan(run, "PRIMA-POS-1")
            // A text with no colon-separated prefix is refused with the format message, and no
            // user is bound.
            assertTrue(run.texts().contains("Неверный формат QR-кода"))
            assertFalse(terminal(run).has("user"))

            scan(run, "1001:PRIMA-POS-1")
            // On success the status names both the restaurant and the number from the scanned
            // code.
            assertEquals("Счёт в ресторане Пицца Прима на терминале 1001 обновлён", run.activity.findViewById<TextView>(R.id.status_text_0526)!!.text.toString())
            assertTrue(terminal(run).has("user"))

            run.activity.findViewById<TextView>(R.id.secondary_button_051f)!!.performClick()
            // The longer idle gives the confirmation dialog time to appear before it is fetched.
            run.idle(300)
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            run.idle()
            assertFalse(terminal(run).has("user"))
        }
    }
}
