/*
 * Maps each zipped index 0..59 to seconds left, 60 down to 1, ignoring the tick value.
 */
package ru.rennovo.client.screens.auth.smscode

import io.reactivex.rxjava3.functions.BiFunction

internal object CountdownCombiner : BiFunction<Int, Long, Int> {
    override fun apply(t1: Int, t2: Long): Int = (60 - t1)
}
