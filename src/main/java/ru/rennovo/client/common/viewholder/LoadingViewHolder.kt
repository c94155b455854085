/*
 * View holder that inflates R.layout.loading for a PlaceholderViewModel and hands the click
 * listener to DifferViewHolder, adding no binding of its own.
 */
package ru.rennovo.client.common.viewholder

import android.view.ViewGroup
import ru.starksoft.differ.adapter.OnClickListener as DifferClickListener
import placeholder.PlaceholderViewModel
import ru.rennovo.client.R
import ru.starksoft.differ.adapter.viewholder.DifferViewHolder

class LoadingViewHolder(parent: ViewGroup, onClickListener: DifferClickListener) :
        DifferViewHolder<PlaceholderViewModel>(R.layout.loading, parent, onClickListener)
