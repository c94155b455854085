package ru.rennovo.client

import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import ru.rennovo.client.screens.main.MainActivity
import ru.rennovo.stubserver.StubServer

/**
 * Runs the program as it starts on a device: the stub server, the server setting pointed at it,
 * then App's MainActivity. Tests and the README's start command go through it.
 */
class AppRun : AutoCloseable {
    val server = StubServer()
    lateinit var activity: MainActivity

    fun start(prepare: () -> Unit = {}): AppRun {
        server.start()
        // The port is known only after server.start(), so these preferences must be written after
        // it and before the activity is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("debugSettings_serverType", "MOCKOON")
            .putString("debugSettings_mockoonHost", "127.0.0.1:${server.port}")
            .commit()
        // the device has the camera that the manifest's CAMERA permission requires
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        // Registers camera 0 with default info, so code that looks for a camera finds one.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo())
        // prepare runs before the activity exists, so preferences or state that it sets are in
        // place for the activity's first start.
        prepare()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return this
    }

    /** Lets the main looper run while background calls come back, for up to the given time. */
    fun idle(millis: Long = 1500) {
        // The loop keeps running until the deadline even when the looper is empty, which gives
        // background threads time to post their results.
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        // A last pass handles anything that was posted during the final 20 ms sleep.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Like idle, but returns as soon as the check holds (calls come back late on a busy machine). */
    fun idleUntil(millis: Long = 15000, check: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        // The check runs before each 100 ms slice, so a check that already holds returns at once;
        // with the default 15000 ms this is at most about 150 slices.
        while (!check() && System.currentTimeMillis() < end) idle(100)
    }

    /** The texts of the shown views, top to bottom. */
    fun texts(root: View = activity.window.decorView): List<String> {
        // A hidden subtree adds nothing, so views in hidden containers are left out.
        if (!root.isShown) return emptyList()
        // Blank texts are dropped, and a view's own text comes before the texts of its children.
        val own = (root as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
        val children = (root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }
        return listOfNotNull(own) + children.orEmpty()
    }

    fun screenshot(file: File) {
        val view = activity.window.decorView
        // coerceAtLeast(1) keeps createBitmap from rejecting a zero size when the decor view has
        // not been laid out.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    override fun close() = server.stop()
}
