package ru.starksoft.commons

/**
 * Stand-in for the starksoft commons helper (not served): runs the block when it is needed.
 */
object DelayUtils {

    fun runIfNeeded(tag: String, needed: Boolean, block: () -> Unit) {
        if (needed) block()
    }
}
