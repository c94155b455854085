/*
 * Fills a dish header card: Glide loads the dish image into the photo view, and the title,
 * description and portion/calories text are written to their views. Tapping the icon reports
 * action code 4 through the inherited onClick.
 */
package ru.rennovo.client.screens.restaurant.dish.details.adapter.viewholder

import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import ru.starksoft.differ.adapter.OnClickListener
import ru.rennovo.client.R
import ru.rennovo.core.utils.ext.lazyNone
import ru.rennovo.core.utils.ext.setTextOrGone
import ru.starksoft.differ.adapter.viewholder.DifferViewHolder
import app.ui.binding.AvatarCardBinding
import viewmodel.DishHeaderViewModel

internal class DishHeaderViewHolder(
    parent: ViewGroup,
    onClickListener: OnClickListener
) : DifferViewHolder<DishHeaderViewModel>(R.layout.avatar_card, parent, onClickListener) {

    /**
     * Created from itemView on first access; init already uses it, so it is created during
     * construction.
     */
    private val binding by lazyNone { AvatarCardBinding.bind(itemView) }

    init {
        // Set once in init rather than in bind, so recycled holders never gain extra listeners.
        binding.icon.setOnClickListener { onClick(4) }
    }

    override fun bind(viewModel: DishHeaderViewModel) {
        super.bind(viewModel)

        // Shows a placeholder while loading and the error drawable if loading fails, then
        // center-crops and cross-fades the image in.
        Glide.with(itemView.context).load(viewModel.image)
            .placeholder(R.mipmap.ic_task_accepted)
            .error(R.mipmap.ic_placeholder)
            .transform(CenterCrop())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.photo)

        binding.caption.text = viewModel.title
        binding.dishPreviewDescription.setTextOrGone(viewModel.description)
        binding.dishPreviewPortionAndCalories.setTextOrGone(viewModel.portionAndCalories)
    }
}
