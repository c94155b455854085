package diff

import androidx.recyclerview.widget.DiffUtil
import ru.starksoft.differ.adapter.viewmodel.ViewModel

/**
 * Positions index straight into oldList and newList. A position outside either list throws
 * IndexOutOfBoundsException.
 */
class ListDiffCallback<M : ViewModel>(
    private val oldList: List<M>,
    private val newList: List<M>
) : DiffUtil.Callback() {

    override fun e(): Int = oldList.size

    override fun d(): Int = newList.size

    /**
     * Uses the equals of M.
     */
    override fun a(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]

    override fun b(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].e() == newList[newItemPosition].e()

    override fun c(oldItemPosition: Int, newItemPosition: Int): Any? =
        oldList[oldItemPosition].g(newList[newItemPosition])
}
