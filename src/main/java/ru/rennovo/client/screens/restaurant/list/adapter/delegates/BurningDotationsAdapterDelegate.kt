/*
 * Creates the delegate for the burning dotations row: it matches BurningDotationsAdapterItem,
 * inflates CardItemBinding4, sets the close listener once per holder and refills both text views
 * on every bind.
 */
package ru.rennovo.client.screens.restaurant.list.adapter.delegates

import android.os.Bundle
import android.view.LayoutInflater
import adapter.ActionHandler
import adapter.AdapterItem
import app.ui.binding.CardItemBinding4
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.rennovo.client.screens.restaurant.list.adapter.RestaurantsListAdapter

fun burningDotationsAdapterDelegate(
  clickListener: ActionHandler<RestaurantsListAdapter.AdapterAction>
): AdapterDelegate<List<AdapterItem>> {
  // view binding factory, item type check, holder setup, layout inflater factory
  return adapterDelegateViewBinding<BurningDotationsAdapterItem, AdapterItem, CardItemBinding4>(
    { layoutInflater, root ->
      CardItemBinding4.inflate(layoutInflater, root, false)
    },
    { item, _, _ -> item is BurningDotationsAdapterItem },
    block = {
      binding.icon.setOnClickListener {
        // Passes Bundle.EMPTY, so the handler receives a non-null bundle with no entries.
        clickListener.onAction(
          item, RestaurantsListAdapter.AdapterAction.ACTION_CLOSE_BURNING_DOTATIONS, Bundle.EMPTY
        )
      }
      // bind block
      bind {
        // bind runs on each rebind, so recycled holders show the current item; note item.title
        // goes to subtitleText and item.description to titleText.
        binding.let {
          it.subtitleText.text = item.title
          it.titleText.text = item.description
        }
      }
    },
    layoutInflater = { parent -> LayoutInflater.from(parent.context) }
  )
}
