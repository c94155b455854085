/*
 * Adapts a RecyclerView to a list diffed by AsyncListDiffer, which computes differences off the
 * main thread and reports them through AdapterUpdateCallback. View types, holder creation, binding
 * and holder lifecycle events are all handed to an AdapterDelegatesManager, which picks a delegate
 * per item from the current list. Callers change content only through submitItems.
 */
package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

open class DelegateListAdapter<T> @JvmOverloads constructor(
    diffCallback: DiffUtil.ItemCallback<T>,
    protected val delegatesManager: AdapterDelegatesManager<List<T>> = AdapterDelegatesManager()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Passing this before construction ends is fine, as the callback only runs after a list is
     * submitted.
     */
    private val differ = AsyncListDiffer(AdapterUpdateCallback(this), AsyncDifferConfig.Builder(diffCallback).build())

    /**
     * The delegate's answer decides whether RecyclerView recycles a holder it could not reset.
     */
    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        return delegatesManager.onFailedToRecycleView(holder)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        delegatesManager.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        delegatesManager.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        delegatesManager.onViewRecycled(holder)
    }

    /**
     * Count, view type and binding all read differ.currentList, so they see the same list. Caching it here
     * could let them disagree.
     */
    val items: List<T>
        get() = differ.currentList

    /**
     * AsyncListDiffer ignores a submission of the very list instance it already holds, so changes
     * must arrive as a new list, not by mutating the old one.
     */
    fun submitItems(items: List<T>) {
        differ.submitList(items)
    }

    override fun getItemCount() = differ.currentList.size

    override fun getItemViewType(position: Int) =
        delegatesManager.getItemViewType(differ.currentList, position)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.onBindViewHolder(differ.currentList, position, holder, null)
    }

    /**
     * Payloads come from DiffUtil change payloads via AdapterUpdateCallback.onChanged.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any?>) {
        delegatesManager.onBindViewHolder(differ.currentList, position, holder, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegatesManager.onCreateViewHolder(parent, viewType)
}
