/*
 * Defines a read-only list whose subList returns a view over its source with index offsets rather
 * than a copy.
 */
package app.immutable

import app.check.BoundsChecks

interface ImmutableList<E> : List<E> {
    override fun subList(
        fromIndex: Int,
        toIndex: Int,
    ): ImmutableList<E> = SubList(this, fromIndex, toIndex)
}

// Read-only view over a range of another immutable list.
private class SubList<E>(
    private val source: ImmutableList<E>,
    private val fromIndex: Int,
    private val toIndex: Int,
) : AbstractList<E>(), ImmutableList<E> {
    private val _size: Int

    init {
        // Checks the range against the source first; fromIndex 2 and toIndex 5 give a size of 3.
        BoundsChecks.checkRangeIndexes(fromIndex, toIndex, source.size)
        _size = toIndex - fromIndex
    }

    override val size: Int
        get() = _size

    override fun get(index: Int): E {
        BoundsChecks.checkElementIndex(index, _size)
        return source[fromIndex + index]
    }

    override fun subList(
        fromIndex: Int,
        toIndex: Int,
    ): ImmutableList<E> {
        BoundsChecks.checkRangeIndexes(fromIndex, toIndex, size)
        // A view of a view points straight at the original source: sub(2, 8) then sub(1, 3) covers
        // source indexes 3 and 4.
        return SubList(source, this.fromIndex + fromIndex, this.fromIndex + toIndex)
    }
}
