/*
 * Wraps a flag so that repeated renders of one state trigger a side effect only once.
 */
package event

/**
 * One-shot signal kept in a UI state: the view acts on it once, later renders of the same state
 * skip it.
 */
class ConsumableEvent private constructor(private var consumed: Boolean) {

    /** True only on the first call for an event made by create(). */
    fun consume(): Boolean = (!consumed).also { consumed = true }

    companion object {
        /**
         * Starts consumed, so the one shared instance never fires: consume always returns false.
         */
        private val EMPTY = ConsumableEvent(true)

        fun empty(): ConsumableEvent = EMPTY

        fun create(): ConsumableEvent = ConsumableEvent(false)

        fun applyOnceIfNotConsumed(event: ConsumableEvent, block: () -> Unit) {
            if (event.consume()) block()
        }

        /**
         * On the JVM both overloads take a ConsumableEvent and a function, so this one gets its
         * own JVM name.
         */
        @JvmName("applyOnce")
        fun ConsumableEvent.applyOnceIfNotConsumed(block: () -> Unit) = applyOnceIfNotConsumed(this, block)
    }
}
