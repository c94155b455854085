/*
 * A LinearLayoutManager whose layout pass ends quietly when the base class throws
 * IndexOutOfBoundsException.
 */
package ru.rennovo.core.widgets

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class WrapContentLinearLayoutManager(
    context: Context
) : LinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            // Nothing is logged or rethrown, so the pass simply stops.
            super.onLayoutChildren(recycler, state)
        } catch (ignored: IndexOutOfBoundsException) {
            // Index errors during layout are swallowed
        }
    }

}
