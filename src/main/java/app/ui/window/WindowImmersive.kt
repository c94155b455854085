/*
 * Makes an activity draw behind the status and navigation bars. Legacy LAYOUT_ system UI flags go
 * on the decor view's first child, so the bars stay visible while content extends under them.
 */
package app.ui.window

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

@Suppress("DEPRECATION")
private fun immersiveFlags(): Int {
    val sysBarFlags =
        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    return sysBarFlags
}

@Suppress("DEPRECATION")
fun Activity.enableImmersiveMode() {
    val content = this.window.decorView as ViewGroup
    val viewGroup = content.getChildAt(0)
    viewGroup.systemUiVisibility = immersiveFlags()
    val window = this.window
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)

    val layoutParams = this.window.attributes
    // Short-edges mode also lets content extend into display cutouts on the short screen edges.
    layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
}
