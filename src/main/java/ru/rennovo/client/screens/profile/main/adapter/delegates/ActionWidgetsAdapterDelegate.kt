/*
 * Creates the delegate for the summary row. It inflates SummaryBinding, sends top-up, QR payment
 * and operations actions from three click targets, and on each bind shows or hides the two action
 * buttons from the item's flags.
 */
package ru.rennovo.client.screens.profile.main.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.SummaryBinding
import ru.rennovo.client.screens.profile.main.adapter.ProfileAdapter.Action

fun actionWidgetsAdapterDelegate(
    itemClickedListener: ActionHandler<Action>
) = adapterDelegateViewBinding<ActionWidgetsAdapterItem, AdapterItem, SummaryBinding>(
    { layoutInflater, root -> SummaryBinding.inflate(layoutInflater, root, false) }
) {
    // Listeners are set once per view holder but read item only when clicked, so a recycled holder
    // reports the item it currently shows.
    binding.profileActionTopUp.setOnClickListener {
        itemClickedListener.onAction(item, Action.ACTION_TOP_UP, null)
    }
    binding.profileActionPayByQr.setOnClickListener {
        itemClickedListener.onAction(item, Action.ACTION_PAY_QR, null)
    }
    binding.firstText.setOnClickListener {
        itemClickedListener.onAction(item, Action.ACTION_OPERATIONS, null)
    }
    bind { _ ->
        binding.profileActionTopUp.isVisible = item.topUpVisible
        binding.profileActionPayByQr.isVisible = item.qrPayVisible
    }
}
