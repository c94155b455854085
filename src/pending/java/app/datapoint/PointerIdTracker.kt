/*
 * Keeps an ordered set of unique pointer id values in a growable LongArray where only the first
 * size slots count; clear and the removals shrink size without erasing the array.
 */
package app.datapoint

import androidx.compose.ui.input.pointer.u_2

class PointerIdTracker {

    private var size = 0
    private var pointerIds = LongArray(2)

    private fun grow(minSize: Int): LongArray {
        // Capacity doubles, or jumps to minSize if that is larger: with capacity 2, set(5, id)
        // grows it to 6.
        val newElements = pointerIds.copyOf(maxOf(minSize, pointerIds.size * 2))
        pointerIds = newElements
        return newElements
    }

    fun add(pointerIdValue: Long): Boolean {
        return if (!contains(pointerIdValue)) {
            set(size, pointerIdValue)
            true
        } else {
            false
        }
    }

    fun clear() {
        size = 0
    }

    fun contains(pointerIdValue: Long): Boolean {
        val size = size
        for (i in 0 until size) {
            if (pointerIds[i] == pointerIdValue) {
                return true
            }
        }
        return false
    }

    fun getPointerId(index: Int) = u_2.a(pointerIds[index])

    fun getSize(): Int = size

    fun isEmpty(): Boolean = size == 0

    fun remove(pointerIdValue: Long): Boolean {
        val size = size
        for (i in 0 until size) {
            if (pointerIdValue == pointerIds[i]) {
                // Shifts the later entries left by one to keep their order.
                for (j in i until (this.size - 1)) {
                    pointerIds[j] = pointerIds[j + 1]
                }
                this.size--
                return true
            }
        }
        return false
    }

    fun removeAt(index: Int): Boolean {
        if (index < size) {
            for (j in index until (size - 1)) {
                pointerIds[j] = pointerIds[j + 1]
            }
            size--
            return true
        }
        return false
    }

    fun set(index: Int, pointerIdValue: Long) {
        if (index >= pointerIds.size) {
            grow(index + 1)
        }
        pointerIds[index] = pointerIdValue
        // Setting beyond size extends it, so skipped slots keep whatever the array held: zeros
        // from growth, or values left from before clear.
        if (index >= size) {
            size = index + 1
        }
    }
}
