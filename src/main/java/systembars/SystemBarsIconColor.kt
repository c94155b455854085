/*
 * Reads and sets whether status and navigation bar icons are drawn dark, through the window's
 * insets controller.
 */
package systembars

import android.app.Activity
import androidx.core.view.WindowCompat
import ru.rennovo.core.utils.SystemUiIconColor

/**
 * A fresh controller is fetched on every access, so it always targets the activity's current
 * window.
 */
private val Activity.insetsController get() = WindowCompat.getInsetsController(window, window.decorView)

/** DARK icons are the ones drawn on light status bars. */
fun Activity.getSystemBarsIconColor(): SystemUiIconColor =
    if (insetsController.isAppearanceLightStatusBars) SystemUiIconColor.DARK else SystemUiIconColor.LIGHT

fun Activity.setStatusBarIconColor(color: SystemUiIconColor) {
    insetsController.isAppearanceLightStatusBars = color == SystemUiIconColor.DARK
}

fun Activity.setNavigationBarIconColor(color: SystemUiIconColor) {
    insetsController.isAppearanceLightNavigationBars = color == SystemUiIconColor.DARK
}
