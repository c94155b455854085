/*
 * Small collection helpers: optional clear-then-add, and a last-index test.
 */
package ru.rennovo.core.utils.ext

fun <E> MutableCollection<E>.addAllClearing(elements: Collection<E>, clear: Boolean) {
    if (clear) {
        clear()
    }
    addAll(elements)
}

fun Collection<*>.isNotLastIndex(index: Int): Boolean {
    // On an empty collection size - 1 is -1.
    return index != size - 1
}
