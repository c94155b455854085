/*
 * Binds one selectable variant row with its title, checked state and price label. It reports
 * action 3 only when the user checks the radio button, not when bind sets the state.
 */
package ru.rennovo.client.screens.restaurant.dish.details.adapter.viewholder

import android.view.ViewGroup
import ru.starksoft.differ.adapter.OnClickListener
import ru.rennovo.client.R
import ru.rennovo.core.utils.ext.lazyNone
import ru.starksoft.differ.adapter.viewholder.DifferViewHolder
import app.ui.binding.RadioRowBinding
import viewmodel.DishVariantsViewModel

internal class DishVariantsViewHolder(
    parent: ViewGroup,
    onClickListener: OnClickListener
) : DifferViewHolder<DishVariantsViewModel>(R.layout.radio_row, parent, onClickListener) {

    private val binding by lazyNone { RadioRowBinding.bind(itemView) }
    /**
     * True only while bind sets the checked state.
     */
    private var disableListener = false

    init {
        binding.radioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && !disableListener) onClick(3)
        }
    }

    override fun bind(viewModel: DishVariantsViewModel) {
        super.bind(viewModel)

        binding.radioButton.setText(viewModel.title)

        // Setting isChecked fires the change listener. Without this flag, binding a checked
        // variant would report action 3 as if the user had picked it.
        disableListener = true
        binding.radioButton.isChecked = viewModel.checked
        disableListener = false

        binding.labelText.setText(viewModel.price)
    }
}
