/*
 * Adapts a Kotlin lambda into SwipeRefreshLayout's refresh listener.
 */
package swiperefresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Runs [onRefresh] each time the user pulls the list down. */
fun SwipeRefreshLayout.setOnRefresh(onRefresh: () -> Unit) {
    setOnRefreshListener { onRefresh() }
}
