/*
 * Tells DiffUtil how two snapshots of ViewModel lists differ. Positions index directly into the
 * two captured lists, and each change payload comes from the old item comparing itself with its
 * new counterpart.
 */
package diff

import androidx.recyclerview.widget.DiffUtil
import ru.starksoft.differ.adapter.viewmodel.ViewModel

class ListDiffCallback<M : ViewModel>(
    private val oldList: List<M>,
    private val newList: List<M>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]

    /**
     * Two items count as the same entry when their getContentHashCode values match; full equality
     * then decides whether their contents match.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].getContentHashCode() == newList[newItemPosition].getContentHashCode()

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? =
        oldList[oldItemPosition].getChangePayload(newList[newItemPosition])
}
