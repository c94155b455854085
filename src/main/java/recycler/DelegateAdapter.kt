/*
 * Works as a builder: withViewHolders registers holder classes, withListener sets the click
 * listener, setup subscribes to the data source and asks it for a first list, and attachTo
 * installs the adapter. A row's view type is the index of the first registered holder whose model
 * class the row is an instance of. Each holder is created reflectively through its (ViewGroup,
 * OnClickListener) constructor, so holders and the listener must be set before the first rows are
 * created.
 */
package recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import datasource.AdapterDataSource
import diff.ListDiffCallback
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import ru.starksoft.differ.adapter.OnClickListener
import ru.starksoft.differ.adapter.viewholder.DifferViewHolder
import ru.starksoft.differ.adapter.viewmodel.ViewModel

/**
 * Differ list adapter: each row goes to the holder class whose model type it is, and each new
 * list from the data source is diffed against the shown one.
 */
class DelegateAdapter private constructor(
    private val dataSource: AdapterDataSource,
) : RecyclerView.Adapter<DifferViewHolder<ViewModel>>() {

    /**
     * Parallel lists: the holder at index i shows models of the class at index i, and i is their
     * view type.
     */
    private val holderClasses = mutableListOf<Class<out DifferViewHolder<*>>>()
    private val modelClasses = mutableListOf<Class<*>>()
    private var listener: OnClickListener? = null
    private var items: List<ViewModel> = emptyList()

    fun withViewHolders(vararg classes: Class<out DifferViewHolder<*>>) = apply {
        classes.forEach {
            holderClasses += it
            modelClasses += modelClassOf(it)
        }
    }

    fun withListener(listener: OnClickListener) = apply { this.listener = listener }

    fun setup() = apply {
        dataSource.setOnListChangedListener(::submit)
        dataSource.requestRebuild()
    }

    fun attachTo(recyclerView: RecyclerView) {
        recyclerView.adapter = this
    }

    /**
     * Swaps in the new list before dispatching, because the notify calls that dispatch makes can
     * lead to binds that read items. The diff runs on whatever thread the data source calls from.
     */
    private fun submit(newItems: List<ViewModel>) {
        val diff = DiffUtil.calculateDiff(ListDiffCallback(items, newItems))
        items = newItems
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // The first match wins, so a holder registered for a supertype before a subtype takes the
        // subtype's rows too; an unregistered model type fails with IllegalStateException.
        val type = modelClasses.indexOfFirst { it.isInstance(item) }
        check(type >= 0) { "No view holder for ${item.javaClass.name}" }
        return type
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DifferViewHolder<ViewModel> =
        holderClasses[viewType].getConstructor(ViewGroup::class.java, OnClickListener::class.java)
            .newInstance(parent, listener) as DifferViewHolder<ViewModel>

    override fun onBindViewHolder(holder: DifferViewHolder<ViewModel>, position: Int) {
        holder.bindViewModel(items[position])
    }

    companion object {
        fun from(dataSource: AdapterDataSource) = DelegateAdapter(dataSource)

        /** The model type argument that the holder class gives DifferViewHolder. */
        private fun modelClassOf(holderClass: Class<*>): Class<*> {
            // Walks up the generic superclasses, recording what each type variable stands for.
            // With class A : B<Dish> and class B<T> : DifferViewHolder<T>, B's T binds to Dish,
            // and DifferViewHolder's parameter then binds to T's value, Dish.
            val bound = mutableMapOf<TypeVariable<*>, Type>()
            var type: Type = holderClass
            while (true) {
                val raw = (if (type is ParameterizedType) type.rawType else type) as Class<*>
                if (type is ParameterizedType) {
                    raw.typeParameters.zip(type.actualTypeArguments).forEach { (variable, argument) ->
                        bound[variable] = bound[argument] ?: argument
                    }
                }
                if (raw == DifferViewHolder::class.java) {
                    var model = bound[raw.typeParameters[0]] ?: raw.typeParameters[0]
                    if (model is ParameterizedType) model = model.rawType
                    // An unresolved type variable falls back to ViewModel, so such a holder
                    // matches every row.
                    return model as? Class<*> ?: ViewModel::class.java
                }
                // A class whose superclass chain never reaches DifferViewHolder ends at Object,
                // whose generic superclass is null, and fails here.
                type = raw.genericSuperclass ?: error("${holderClass.name} is not a DifferViewHolder")
            }
        }
    }
}
