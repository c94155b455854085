/*
 * Context extensions that fetch system services and fail fast when one is absent, launch system
 * screens (app settings, a share chooser, a restart), and report network state and night mode.
 */
package ru.rennovo.core.utils.ext

import android.annotation.SuppressLint
import android.app.SearchManager
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import kotlin.system.exitProcess

fun Context.getClipboardManager() =
    getSystemServiceOrThrow(ClipboardManager::class.java)

val Context.connectivityManager: ConnectivityManager
    get() = getSystemServiceOrThrow(ConnectivityManager::class.java)

fun Context.getDrawableOrThrow(@DrawableRes id: Int): Drawable = requireNotNull(ContextCompat.getDrawable(this, id))

/**
 * requireNotNull turns a missing service into IllegalArgumentException, so the public getters
 * never return null.
 */
private fun <T> Context.getSystemServiceOrThrow(clazz: Class<T>): T =
    requireNotNull(ContextCompat.getSystemService(this, clazz))

@SuppressLint("MissingPermission")
fun Context.isNetworkConnected(): Boolean {
    // activeNetworkInfo is null when there is no default network, and the null check makes that
    // case false.
    val activeNetworkInfo = connectivityManager.activeNetworkInfo
    return activeNetworkInfo != null && activeNetworkInfo.isConnected
}

fun Context.isDarkTheme(): Boolean {
    // Masking uiMode keeps only the night bits, so both UI_MODE_NIGHT_NO and
    // UI_MODE_NIGHT_UNDEFINED give false.
    val nightModeFlags: Int = this.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return nightModeFlags == Configuration.UI_MODE_NIGHT_YES
}

fun Context.openAppSettings() {
    Intent().apply {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // A package-scheme URI carrying this app's package name selects its details page in system
        // settings.
        data = Uri.fromParts("package", packageName, null)
        startActivity(this)
    }
}

fun Context.restartApp() {
    // If the package has no launch intent, nothing is started, but the process still exits below.
    val i: Intent? = this.packageManager.getLaunchIntentForPackage(this.packageName)
    i?.let {
        // makeRestartActivityTask builds an intent that relaunches the launcher activity as the
        // root of a fresh task, clearing the existing one.
        this.startActivity(Intent.makeRestartActivityTask(i.component))
    }
    // exitProcess(0) ends the process right after the start request, so no code after restartApp
    // runs.
    exitProcess(0)
}

val Context.searchManager: SearchManager
    get() = getSystemServiceOrThrow(SearchManager::class.java)

fun Context.shareText(text: CharSequence) {
    startActivity(
        Intent.createChooser(
            Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, text)
                type = "text/plain"
            },
            null,
        ).apply {
            // NEW_TASK lets a non-Activity Context, such as the application, start the chooser;
            // plain assignment replaces any other flags on the chooser intent.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        },
    )
}

fun Context.showToast(@StringRes message: Int) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

/** Name of the process this code runs in (the package name for the main process). */
fun Context.processName(): String =
    (getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager).runningAppProcesses
        ?.firstOrNull { it.pid == android.os.Process.myPid() }?.processName ?: packageName
