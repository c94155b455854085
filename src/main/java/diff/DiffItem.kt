/*
 * Lets CacheMerger.merge key and compare rows without knowing their type.
 */
package diff

/** A cached row that CacheMerger can compare: itemId is its identity, contentHash its content. */
interface DiffItem {
    fun contentHash(): Int

    fun itemId(): String
}
