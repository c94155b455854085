/*
 * Interface for any type that reports an integer count through getCount.
 */
package app.scroll

interface HasCount {
    fun getCount(): Int
}
