/*
 * DiffUtil callback that compares two lists of ViewModel2 items. Both lists are copied at
 * construction, so later changes to the caller's lists do not affect the diff. Every position
 * check is delegated to the old item's ItemComparator, and each override locks on this.
 */
package diffing

import androidx.recyclerview.widget.DiffUtil
import viewmodel.ViewModel2

@Deprecated("")
class ListDiffCallback<M : ViewModel2> constructor(
    oldList: List<M>,
    newList: List<M>
) : DiffUtil.Callback() {


  private val oldItems: MutableList<M> = ArrayList(oldList)
  private val newItems: MutableList<M> = ArrayList(newList)


  override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    synchronized(this) {
      // Old items must implement ItemComparator, otherwise this cast throws ClassCastException; a
      // null old item gives false.
      val updatable = oldItems[oldItemPosition] as ItemComparator?
      return newItems[newItemPosition].let { updatable != null && updatable.areContentsTheSame(it) }
    }
  }


  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    synchronized(this) {
      // Identity follows the same rule as the content check: the old item decides, and a null old
      // item gives false.
      val updatable = oldItems[oldItemPosition] as ItemComparator?
      return newItems[newItemPosition].let { updatable != null && updatable.areItemsTheSame(it) }
    }
  }

  override fun getNewListSize(): Int {
    synchronized(this) {
      return newItems.size
    }
  }

  override fun getOldListSize(): Int {
    synchronized(this) {
      return oldItems.size
    }
  }

}
