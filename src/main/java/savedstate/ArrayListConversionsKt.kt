@file:JvmName("ArrayListConversions")
@file:JvmMultifileClass

package savedstate

/**
 * Returns this collection if it is already an [ArrayList], otherwise a new [ArrayList]
 * of all its elements.
 */
@PublishedApi
internal fun <T> Collection<@JvmSuppressWildcards T>.toArrayList(): ArrayList<T> {
    // The same instance comes back uncopied, so changes through the result affect the original.
    if (this is ArrayList<T>) {
        return this
    }
    return ArrayList(this)
}
