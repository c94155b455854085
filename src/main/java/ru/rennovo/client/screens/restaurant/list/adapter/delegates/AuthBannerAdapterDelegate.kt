/*
 * Creates the view-binding delegate for the auth banner row: it claims only AuthBannerAdapterItem
 * entries, inflates CardItemBinding3 without attaching it to the parent, and sets two click
 * listeners once per view holder.
 */
package ru.rennovo.client.screens.restaurant.list.adapter.delegates

import android.view.LayoutInflater
import adapter.ActionHandler
import adapter.AdapterItem
import app.ui.binding.CardItemBinding3
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.rennovo.client.screens.restaurant.list.adapter.RestaurantsListAdapter

fun authBannerAdapterDelegate(
    clickListener: ActionHandler<RestaurantsListAdapter.AdapterAction>
): AdapterDelegate<List<AdapterItem>> {
  // view binding factory, item type check, holder setup, layout inflater factory
  return adapterDelegateViewBinding<AuthBannerAdapterItem, AdapterItem, CardItemBinding3>(
    { layoutInflater, root ->
      CardItemBinding3.inflate(layoutInflater, root, false)
    },
    { item, _, _ -> item is AuthBannerAdapterItem },
    block = {
      binding.iconImage.setOnClickListener {
        // The listener reads item when the click happens, so it reports whichever item the holder
        // is bound to at that moment, not the one present at creation.
        clickListener.onAction(
          item, RestaurantsListAdapter.AdapterAction.ACTION_AUTH_BANNER_CLOSE, null
        )
      }
      binding.actionButton.setOnClickListener {
        // Same handler with a different action, and null as the extra data, whereas the burning
        // dotations delegate sends Bundle.EMPTY.
        clickListener.onAction(
          item, RestaurantsListAdapter.AdapterAction.ACTION_OPEN_AUTH, null
        )
      }
    },
    layoutInflater = { parent -> LayoutInflater.from(parent.context) }
  )
}
