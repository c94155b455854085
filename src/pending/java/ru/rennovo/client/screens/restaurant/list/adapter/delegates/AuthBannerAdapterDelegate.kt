package ru.rennovo.client.screens.restaurant.list.adapter.delegates

import android.view.LayoutInflater
import adapter.ActionHandler
import adapter.AdapterItem
import app.ui.binding.CardItemBinding3
import b6.c_2
import c6.b_2
import ru.rennovo.client.screens.restaurant.list.adapter.RestaurantsListAdapter

/**
 * Claims only AuthBannerAdapterItem entries; it shows no item data, so it has no bind block.
 */
fun authBannerAdapterDelegate(
    clickListener: ActionHandler<RestaurantsListAdapter.AdapterAction>
): c_2<List<AdapterItem>> {
  // view binding factory, item type check, holder setup, layout inflater factory
  return b_2<AuthBannerAdapterItem, AdapterItem, CardItemBinding3>(
    { layoutInflater, root ->
      CardItemBinding3.inflate(layoutInflater, root, false)
    },
    { item, _, _ -> item is AuthBannerAdapterItem },
    {
      // Tapping the icon closes the banner, while the action button opens auth; both pass null
      // extras.
      binding.iconImage.setOnClickListener {
        clickListener.onAction(
          d(), RestaurantsListAdapter.AdapterAction.ACTION_AUTH_BANNER_CLOSE, null
        )
      }
      binding.actionButton.setOnClickListener {
        clickListener.onAction(
          d(), RestaurantsListAdapter.AdapterAction.ACTION_OPEN_AUTH, null
        )
      }
    },
    { parent -> LayoutInflater.from(parent.context) }
  )
}
