/*
 * Collects the view models for one adapter build and reuses earlier instances that have the same
 * key. rebuild clears the list, lets the listener refill it through add, addAll or getOrCreate,
 * then indexes the result by content hash for the next build.
 */
package app.viewmodel.adapter

import androidx.collection.SparseArrayCompat
import ru.starksoft.differ.adapter.viewmodel.ViewModel
import app.cache.ClassKeys
import builder.ViewModelBuilder
import logging.Logger

class ViewModelRegistry(
    private val onBuildAdapterListener: ViewModelBuilder.OnBuildAdapterListener,
    private val logger: Logger
) {

    companion object

    private val viewModels: ArrayList<ViewModel> = ArrayList()
    private val cache: SparseArrayCompat<ViewModel> = SparseArrayCompat()

    // Indexes the current models by content hash so that getOrCreate can reuse them.
    private fun rehashCache() = synchronized(this) {
        cache.clear()
        viewModels.forEach {
            with(it.getContentHashCode()) {
                // Models with a zero content hash are not indexed; when hashes repeat, the later
                // model wins.
                if (this != 0) cache.put(this, it)
            }
        }
    }

    fun <T: ViewModel> getOrCreate(
        clazz: Class<T>,
        func: ViewModelFactory<ViewModel>,
        vararg objectList: Any?,
    ) {
        // The key from the class and the values is looked up in the previous build's index; on a
        // miss the factory makes a new model with that key.
        ClassKeys.keyHash(clazz, objectList).let { cache.get(it) ?: func.create(it) }.also { add(it) }
    }

    fun add(viewModel: ViewModel) {
        synchronized(this) {
            viewModels.add(viewModel)
        }
    }

    fun addAll(list: Collection<ViewModel>) {
        synchronized(this) {
            viewModels.addAll(list)
        }
    }

    fun rebuild() = synchronized(this) {
        viewModels.clear()
        try {
            onBuildAdapterListener.buildViewModelList(this)
        } catch (t: Throwable) {
            // A failing build is logged, and whatever was added before the failure is still
            // indexed.
            logger.error("ViewModelReused", "buildViewModelList failed ", t)
        }
        rehashCache()
    }

    /**
     * Returns a copy, so a later rebuild does not change a list already handed out.
     */
    fun getViewModels(): List<ViewModel> = synchronized(this) { ArrayList(viewModels) }

}
