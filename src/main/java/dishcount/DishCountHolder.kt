/*
 * Keeps counts per dish id in memory only.
 */
package dishcount

/** The quantity picked in the dish details sheet, by dish; it never drops below one. */
class DishCountHolder {
    private val counts = HashMap<Int, Int>()

    /**
     * A dish with no stored count reads as 1.
     */
    fun getCount(dishId: Int): Int = counts[dishId] ?: 1

    fun setCount(dishId: Int, count: Int) {
        counts[dishId] = count.coerceAtLeast(1)
    }

    fun increment(dishId: Int) = setCount(dishId, getCount(dishId) + 1)

    /**
     * At a count of 1 this sets 0, which setCount raises back to 1.
     */
    fun decrement(dishId: Int) = setCount(dishId, getCount(dishId) - 1)
}
