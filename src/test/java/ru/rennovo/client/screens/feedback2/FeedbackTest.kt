/*
 * Tests of the support feedback form. fillForm opens support, goes to the form and fills in the
 * phone, email and message. One test attaches a PNG by answering the image picker's intent
 * directly. It expects exactly one message in the stub server's outbox, noting one attachment, and
 * then the completion screen. Another triggers the send-logs menu item and unpacks the shared zip.
 * The last checks that a malformed email keeps the send button disabled and shows an error.
 */
package ru.rennovo.client.screens.feedback2

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.rennovo.client.AppRun
import ru.rennovo.client.R
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.screens.profile.complete.ProfileCompleteFragment
import java.io.File
import java.util.zip.ZipInputStream

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    /** Support → "write a message" → the form, filled in. */
    private fun fillForm(run: AppRun, email: String) {
        run.activity.router.navigateTo(Screens.feedbackMainScreen())
        run.idle(500)
        // rejectButton on the support screen leads to the message form.
        run.activity.findViewById<View>(R.id.rejectButton)!!.performClick()
        run.idle(500)
        // The phone digits go into body_input_layout and the email into title_input_layout.
        run.activity.findViewById<TextInputLayout>(R.id.body_input_layout)!!.editText!!.setText("9991234567")
        run.activity.findViewById<TextInputLayout>(R.id.title_input_layout)!!.editText!!.setText(email)
        run.activity.findViewById<EditText>(R.id.form_edit_text)!!.setText("Курьер опоздал")
        run.idle(300)
    }

    @Test
    fun messageWithAttachmentReachesTheServerAndShowsSuccess() {
        AppRun().start().use { run ->
            fillForm(run, "anna@example.com")
            val image = File(RuntimeEnvironment.getApplication().cacheDir, "photo.png")
            // A 40×40 bitmap written as PNG, which is lossless, so the quality value 100 does not
            // affect it.
            image.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            run.activity.findViewById<View>(R.id.image_button)!!.performClick()
            run.idle(300)
            val shadow = shadowOf(run.activity)
            // The picker is never shown under Robolectric. The intent it was started with is
            // answered with RESULT_OK and the file's Uri.
            shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
            // The idle gives the attachment time to load before sending.
            run.idle(1500)
            run.activity.findViewById<View>(R.id.form_button)!!.performClick()
            run.idle(3000)
            assertEquals(1, run.server.outbox.size)
            // The message itself is the failure text, so a mismatch shows what the server
            // received.
            assertTrue(run.server.outbox[0], run.server.outbox[0].endsWith("(вложений: 1)"))
            assertTrue(run.activity.getCurrentFragment() is ProfileCompleteFragment)
        }
    }

    @Test
    fun sendLogsSharesTheZippedLogFiles() {
        AppRun().start().use { run ->
            run.activity.router.navigateTo(Screens.feedbackMainScreen())
            run.idle(500)
            // the app's log files are written on their own thread, and zipped on another
            val logs = File(run.activity.filesDir, "logs")
            // Waits up to 200 × 50 ms = 10 s for the log directory to get files, because sharing
            // needs something to zip.
            repeat(200) { if (logs.listFiles().isNullOrEmpty()) Thread.sleep(50) }
            shadowOf(run.activity).clickMenuItem(R.id.menuSendLogs)
            var chooser: Intent? = null
            // Polls up to 400 × 50 ms = 20 s for the chooser, since zipping runs on another
            // thread.
            repeat(400) { if (chooser == null) { Thread.sleep(50); chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity } }
            // The chooser wraps the real share intent in EXTRA_INTENT, and the zip's Uri is in
            // that intent's EXTRA_STREAM.
            val share = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            val zip = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
            // The Uri must come from the app's cache provider authority.
            assertEquals("ru.rennovo.client.cache_provider", zip.authority)
            // The provider's file is located under cacheDir/logs by the Uri's last path segment.
            val file = File(run.activity.cacheDir, "logs/" + zip.lastPathSegment)
            // generateSequence stops at the first null nextEntry, so names lists every entry in
            // the archive.
            val names = ZipInputStream(file.inputStream()).use { generateSequence { it.nextEntry?.name }.toList() }
            assertTrue(names.toString(), names.isNotEmpty())
        }
    }

    @Test
    fun invalidEmailIsRefused() {
        AppRun().start().use { run ->
            fillForm(run, "anna@")
            // "anna@" has no domain, so the form must keep the send button disabled.
            assertTrue(!run.activity.findViewById<View>(R.id.form_button)!!.isEnabled)
            assertTrue(run.texts().toString(), run.activity.findViewById<TextInputLayout>(R.id.title_input_layout)!!.error != null)
        }
    }
}
