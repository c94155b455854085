package ru.rennovo.client.common.viewholder

import android.view.ViewGroup
import listeners.DifferClickListener
import models.LoadingBinding
import ru.rennovo.client.R
import ru.starksoft.differ.adapter.viewholder.a_2

/**
 * Inflates R.layout.loading into parent and hands the click listener to the base holder.
 */
class LoadingViewHolder(parent: ViewGroup, onClickListener: DifferClickListener) :
        a_2<LoadingBinding>(R.layout.loading, parent, onClickListener)
