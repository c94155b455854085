/*
 * Declares no state and no default bodies; implementers supply both methods.
 */
package app.common

/** A cached row that CacheMerger.diff can compare: keyString is its identity, computeHash its content. */
interface HashableKey {
    fun computeHash(): Int

    fun keyString(): String
}
