// Stand-in for the row holder of the ru.starksoft differ library, which no registry serves:
// inflates its layout, hands the view to setBinder before the subclass initialises, and reports
// clicks with the bound model and the holder's position.
package ru.starksoft.differ.adapter.viewholder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.starksoft.differ.adapter.OnClickListener
import ru.starksoft.differ.adapter.viewmodel.ViewModel

abstract class DifferViewHolder<M : ViewModel>(
    layoutRes: Int,
    parent: ViewGroup,
    private val onClickListener: OnClickListener?,
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

    /** The model bound last; set before bind runs. */
    protected lateinit var viewModel: M
        private set

    init {
        setBinder(itemView)
    }

    open fun setBinder(view: View) {}

    open fun bind(viewModel: M) {}

    /** Called by the adapter: keeps the model for clicks, then binds it. */
    fun bindViewModel(viewModel: M) {
        this.viewModel = viewModel
        bind(viewModel)
    }

    fun onClick(action: Int) = onClick(action, Bundle())

    fun onClick(action: Int, extra: Bundle) {
        if (!::viewModel.isInitialized) return
        val model = viewModel
        val position = bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) onClickListener?.onClick(position, model, action, extra)
    }
}
