/*
 * Helpers that create persistent lists and convert iterables to them, reusing the input when it
 * already has the needed type.
 */
package app.immutable

import app.immutable.implementations.MenuViewState

fun <E> emptyPersistentList(): PersistentList<E> = MenuViewState.empty()

/**
 * Collections go straight to addAll; other iterables are added through a builder and built once.
 */
fun <E> PersistentList<E>.addAllToPersistent(elements: Iterable<E>): PersistentList<E> =
    when (elements) {
        is Collection -> addAll(elements)
        else ->
            builder().apply {
                addAll(elements)
            }.build()
    }

fun <T : Any> Iterable<T>.asImmutableList(): ImmutableList<T> =
    when (this) {
        is ImmutableList<T> -> this
        else -> this.toPersistentList()
    }

fun <T : Any> Iterable<T>.toPersistentList(): PersistentList<T> =
    when (this) {
        is PersistentList<T> -> this
        is PersistentList.Builder<T> -> build()
        else -> emptyPersistentList<T>().addAllToPersistent(this)
    }
