/*
 * Reuses view models by id across list rebuilds.
 */
package listitems

import android.util.SparseArray
import java.util.Objects
import viewmodel.ViewModel2

object ViewModelPool {

    /**
     * The id comes from the type and the keys, so the same content keeps its id between rebuilds;
     * a view model of that type already kept under the id is handed back instead of a new one.
     */
    fun <T : ViewModel2> obtain(
        reused: SparseArray<out ViewModel2?>,
        type: Class<T>,
        factory: (Int) -> T,
        vararg keys: Any?,
    ): T {
        val id = Objects.hash(type.name, *keys)
        // An entry of another type under the same id is ignored. The factory receives the id, so
        // the new model carries it.
        return reused[id]?.takeIf { type.isInstance(it) }?.let(type::cast) ?: factory(id)
    }
}
