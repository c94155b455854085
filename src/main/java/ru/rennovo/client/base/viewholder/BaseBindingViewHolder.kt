/*
 * Adds a view binding to BaseViewHolder: subclasses map the inflated itemView to VB, and the
 * binding is created once, on first access, and then reused.
 */
package ru.rennovo.client.base.viewholder

import android.view.View
import android.view.ViewGroup
import callbacks.ActionListener
import viewmodel.ViewModel2

@Deprecated("Migrate to AdapterDelegates")
abstract class BaseBindingViewHolder<M: ViewModel2, VB : androidx.viewbinding.ViewBinding> (layout: Int, parent: ViewGroup, onClickListener: ActionListener?)
    : BaseViewHolder<M>(layout, parent, onClickListener) {

    protected abstract fun getViewBinding(view: View): VB

    protected val binding: VB by lazy { getViewBinding(itemView) }
}
