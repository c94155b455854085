/*
 * A mutable holder for one filter section's choice; as a data class, its equality and hash follow
 * the value it holds now.
 */
package selection

/**
 * The chosen value of one filter section, or null when nothing is chosen. The filter's adapter
 * items hold it and their delegates write the user's choice into it.
 */
data class CuisineSelection<T>(var value: T?) {

    fun get(): T? = value

    fun set(value: T?) {
        this.value = value
    }

    companion object {
        fun <T> of(value: T?): CuisineSelection<T> = CuisineSelection(value)
    }
}
