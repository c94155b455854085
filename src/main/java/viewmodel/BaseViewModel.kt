/*
 * Gives list view models a fixed id, a view type per class and diff comparisons, all delegated to
 * shared helpers.
 */
package viewmodel

import app.cache.ClassKeys
import diffing.ItemComparator
import diffing.ViewModelDiff

/**
 * Base of the old list models: the id given at construction, a view type per class, and the
 * comparisons that diffing.ListDiffCallback asks for.
 */
abstract class BaseViewModel(private val viewId: Int) : ViewModel2, ItemComparator {

    override fun getId(): Int = viewId

    override fun getItemId(): Int = viewId

    override fun getViewType(): Int = viewTypeOf(javaClass)

    override fun areItemsTheSame(viewModel: ViewModel2): Boolean = ViewModelDiff.areIdsEqual(this, viewModel)

    override fun areContentsTheSame(viewModel: ViewModel2): Boolean = ViewModelDiff.areContentsEqual(this, viewModel)

    /**
     * The runtime class goes into the key along with the values.
     */
    protected fun hashOf(vararg values: Any?): Int = ClassKeys.keyHash(javaClass, *values)

    companion object {
        @JvmStatic
        fun <M : ViewModel2> viewTypeOf(clazz: Class<M>): Int = ViewModelDiff.getViewTypeId(clazz)
    }
}
