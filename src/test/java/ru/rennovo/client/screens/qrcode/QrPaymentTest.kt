/*
 * Checks that the QR payment sheet shows a code from the server and replaces it with a new one
 * once its countdown runs out. RxJava's computation scheduler is swapped for a TestScheduler
 * before the app starts, so the countdown moves only when the test advances the clock. The After
 * method restores the real schedulers for later tests. The shown drawable is decoded back to text
 * with ZXing, so the code's content is compared rather than its pixels.
 */
package ru.rennovo.client.screens.qrcode

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.rennovo.client.App
import ru.rennovo.client.AppRun
import ru.rennovo.client.R
import ru.rennovo.client.screens.qrcode.payment.QrPaymentFragment

@RunWith(RobolectricTestRunner::class)
class QrPaymentTest {

    /**
     * The same instance is returned by the scheduler handler and moved by the test, which is what
     * ties the screen's timers to the test's steps.
     */
    private val clock = TestScheduler()

    @After
    fun reset() = RxJavaPlugins.reset()

    private fun decode(drawable: Drawable): String {
        // The sheet may hold either a rounded or a plain bitmap drawable; any other type fails the
        // cast.
        val bitmap: Bitmap = (drawable as? RoundedBitmapDrawable)?.bitmap ?: (drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // ARGB pixels become a luminance source, HybridBinarizer turns that into a black-and-white
        // matrix, and QRCodeReader throws if it finds no code.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    @Test
    fun sheetShowsTheServersCodeAndANewOneAfterTheCountdown() {
        // The handler is set before start, so every timer the screen builds on the computation
        // scheduler runs on clock.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        AppRun().start {
            var done = false
            App.component.authRepository().performLogin("demo@example.com", "demo123", true).subscribe({ done = true }, { throw it })
            while (!done) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        }.use { run ->
            run.activity.findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId = R.id.menu_profile
            run.idle()
            QrPaymentFragment.show(run.activity.supportFragmentManager)
            run.idle()
            val sheet = run.activity.supportFragmentManager.findFragmentByTag("QrPaymentFragment")!!.requireView()
            val image = sheet.findViewById<ImageView>(R.id.qr_pay_code_image_view)
            val first = decode(image.drawable)
            assertTrue(first, first.startsWith("7000000000000001:"))
            // triggerActions runs only the work due at time zero, which is the first tick showing
            // the full three minutes.
            clock.triggerActions()
            run.idle(300)
            assertTrue(run.texts(sheet).contains("Код действует 03:00"))

            // 180 − 179 leaves one second on the display; the next second ends the countdown and a
            // new code is loaded.
            clock.advanceTimeBy(179, TimeUnit.SECONDS)
            run.idle(300)
            assertTrue(run.texts(sheet).contains("Код действует 00:01"))
            clock.advanceTimeBy(1, TimeUnit.SECONDS)
            run.idle()
            val second = decode(image.drawable)
            assertTrue(second.startsWith("7000000000000001:"))
            // Both codes start with the same account prefix but must differ as a whole.
            assertNotEquals(first, second)
        }
    }
}
