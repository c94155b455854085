/*
 * Each helper always throws. Only throwIllegalStateAsVoid declares Nothing, which lets the
 * compiler treat code after its call as unreachable.
 */
package app.preconditions

fun throwIllegalArgument(message: String): Unit =
    throw IllegalArgumentException(message)

fun throwIllegalState(message: String): Unit =
    throw IllegalStateException(message)

fun throwIllegalStateAsVoid(message: String): Nothing =
    throw IllegalStateException(message)

fun throwIndexOutOfBounds(message: String): Unit =
    throw IndexOutOfBoundsException(message)
