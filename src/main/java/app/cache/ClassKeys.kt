package app.cache

import kotlin.jvm.JvmStatic
import ru.starksoft.differ.adapter.viewmodel.ViewModel

object ClassKeys {
    private val hashCache = HashCache()

    /**
     * Ids derive from the class name alone, so same-named classes collide.
     */
    @JvmStatic
    fun <M : ViewModel> viewModelId(clazz: Class<M>): Int = hashCache.hashOf(clazz.name)

    @JvmStatic
    fun keyHash(clazz: Class<*>?, vararg list: Any?): Int {
        // a missing class counts as 1, otherwise its name hash is folded in first
        var result = clazz?.let { 31 + it.name.hashCode() } ?: 1
        // Nested arrays hash by content; an empty list contributes 1.
        result = 31 * result + list.contentDeepHashCode()
        return result
    }
}
