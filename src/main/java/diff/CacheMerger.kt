/*
 * Both public methods feed one key-and-hash comparison and differ only in which functions supply
 * the key and the hash.
 */
package diff

import app.common.HashableKey

/** Compares the cached rows with fresh ones by identity and content hash. */
object CacheMerger {

    fun <T : DiffItem> merge(items: List<T>, newData: List<T>): DiffResult<T> =
        calculate(items, newData, { it.itemId() }, { it.contentHash() })

    fun <T : HashableKey> diff(items: List<T>, newData: List<T>): DiffResult<T> =
        calculate(items, newData, { it.keyString() }, { it.computeHash() })

    /**
     * Example: old a(hash 1), b(2) and new b(3), c(4) give inserted [c], updated [b] and
     * removedIds [a]. Unchanged rows appear in no list, and when old keys repeat, the last row
     * wins.
     */
    private fun <T> calculate(items: List<T>, newData: List<T>, key: (T) -> String, hash: (T) -> Int): DiffResult<T> {
        val old = items.associateBy(key)
        val newKeys = newData.mapTo(HashSet(), key)
        val inserted = newData.filter { key(it) !in old }
        val updated = newData.filter { item -> old[key(item)]?.let { hash(it) != hash(item) } == true }
        val removedIds = old.keys.filter { it !in newKeys }
        return DiffResult(inserted, updated, removedIds)
    }
}
