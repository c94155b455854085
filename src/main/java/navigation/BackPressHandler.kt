/*
 * A single-method contract; a false result leaves the back press to whoever asked.
 */
package navigation

/** A screen that handles the back press itself; true means it was handled. */
interface BackPressHandler {
    fun onBackPressed(): Boolean
}
