/*
 * Caches each key's String.hashCode in a concurrent map, computing it once per key.
 */
package app.cache

import java.util.concurrent.ConcurrentHashMap

class HashCache {
    private val cache = ConcurrentHashMap<String, Int>()

    fun hashOf(key: String): Int =
        cache[key] ?: key.hashCode().also { cache[key] = it }

}
