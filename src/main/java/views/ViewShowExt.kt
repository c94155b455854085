/*
 * Switches a view between shown and GONE, which gives up its layout space; INVISIBLE is never
 * used.
 */
package views

import android.view.View

/** VISIBLE when [show] is true, else GONE. */
fun View.show(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}
