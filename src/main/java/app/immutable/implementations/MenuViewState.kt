/*
 * Provides a list that never changes in place: adding builds a new wrapped list, and a builder
 * edits a copy.
 */
package app.immutable.implementations

import app.immutable.ImmutableList
import app.immutable.PersistentList

/**
 * Source of the empty [PersistentList]; every update copies the elements into a new list.
 */
object MenuViewState {
    fun <E> empty(): PersistentList<E> = ListPersistentList(emptyList())
}

private class ListPersistentList<E>(private val items: List<E>) : AbstractList<E>(), PersistentList<E> {
    override val size: Int get() = items.size

    override fun get(index: Int): E = items[index]

    override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> = super<PersistentList>.subList(fromIndex, toIndex)

    /**
     * items + elements makes a new list, so the receiver keeps its old contents.
     */
    override fun addAll(elements: Collection<E>): PersistentList<E> = ListPersistentList(items + elements)

    override fun builder(): PersistentList.Builder<E> = Builder(items.toMutableList())

    private class Builder<E>(private val list: MutableList<E>) : MutableList<E> by list, PersistentList.Builder<E> {
        // toList copies again, so later edits through the builder don't reach the built list.
        override fun build(): PersistentList<E> = ListPersistentList(list.toList())
    }
}
