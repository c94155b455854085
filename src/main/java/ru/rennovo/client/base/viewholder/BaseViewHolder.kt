/*
 * Inflates an item layout into a RecyclerView holder, keeps the bound model and sends click
 * actions to a listener held by weak reference.
 */
package ru.rennovo.client.base.viewholder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import callbacks.ActionListener
import viewmodel.ViewModel2
import java.lang.ref.WeakReference

@Deprecated("")
abstract class BaseViewHolder<M: ViewModel2> (layout: Int, parent: ViewGroup, onClickListener: ActionListener?) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.getContext()).inflate(
        layout,
        parent,
        false
    )
) {

    private var modelOrNull: M? = null

    private var clickListener: WeakReference<ActionListener>? = null

    init {
        // The weak reference lets the listener be garbage collected while holders still exist, and
        // once it is gone, onClick does nothing.
        clickListener = if (onClickListener != null) WeakReference<ActionListener>(onClickListener) else null
    }

    open fun setModel(viewModel: M) {
        modelOrNull = viewModel
    }

    /**
     * This throws IllegalArgumentException if it is read before setModel.
     */
    protected val model: M get() = requireNotNull(modelOrNull)

    @JvmOverloads
    fun onClick(action: Int, extra: Bundle = Bundle()) {
        val lis = if (clickListener != null) clickListener!!.get() else null
        // NO_POSITION means the holder is not bound to an adapter item, so no action is sent.
        if (lis != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
            lis.onViewAction(getAdapterPosition(), model, action, extra)
        }
    }
}
