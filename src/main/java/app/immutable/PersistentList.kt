/*
 * An immutable list extended with bulk add and a mutable builder.
 */
package app.immutable

interface PersistentList<E> : ImmutableList<E> {
    interface Builder<E> : MutableList<E> {
        fun build(): PersistentList<E>
    }

    fun addAll(elements: Collection<E>): PersistentList<E>

    fun builder(): Builder<E>
}
