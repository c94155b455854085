/*
 * Gives a DifferViewHolder a view binding: subclasses map the inflated itemView to VB, and the
 * binding is created on the first access of binding and kept for the holder's lifetime.
 */
package ru.rennovo.client.base.viewholder

import android.view.View
import android.view.ViewGroup
import ru.starksoft.differ.adapter.OnClickListener as DifferClickListener
import app.viewmodel.adapter.BaseViewModel

abstract class BaseDifferViewHolder<M: BaseViewModel, VB : androidx.viewbinding.ViewBinding> (layout: Int, parent: ViewGroup, onClickListener: DifferClickListener?)
    : ru.starksoft.differ.adapter.viewholder.DifferViewHolder<M>(layout, parent, onClickListener) {

    protected abstract fun getViewBinding(view: View): VB

    protected val binding: VB by lazy { getViewBinding(itemView) }
}
