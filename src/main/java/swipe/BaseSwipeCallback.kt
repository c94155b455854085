/*
 * Base for ItemTouchHelper callbacks that allow horizontal swipes and no dragging, with a per-row
 * veto.
 */
package swipe

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swipe-to-remove for list rows: a row swipes to the left or right only where
 * isItemSwipeEnabled allows it; rows never move by drag.
 */
abstract class BaseSwipeCallback(protected val context: Context) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    open fun isItemSwipeEnabled(adapterPosition: Int): Boolean = true

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // A holder that is being removed or laid out again has NO_POSITION. It gets no swipe
        // directions, so isItemSwipeEnabled only sees real positions.
        val position = viewHolder.bindingAdapterPosition
        return if (position != RecyclerView.NO_POSITION && isItemSwipeEnabled(position)) {
            super.getSwipeDirs(recyclerView, viewHolder)
        } else {
            0
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false
}
