/*
 * Builds the restaurant list adapter by registering four view delegates, each claiming its own
 * item type, and sends their clicks to one shared handler tagged with an AdapterAction.
 */
package ru.rennovo.client.screens.restaurant.list.adapter

import adapter.ActionHandler
import adapter.ActionWidgetsItem
import adapter.AdapterItem
import adapter.DelegateListAdapter
import ru.rennovo.client.screens.restaurant.list.adapter.delegates.authBannerAdapterDelegate
import ru.rennovo.client.screens.restaurant.list.adapter.delegates.burningDotationsAdapterDelegate
import ru.rennovo.client.screens.restaurant.list.adapter.delegates.restaurantAdapterDelegate
import ru.rennovo.client.screens.restaurant.list.adapter.delegates.weHaveProblemsAdapterDelegate

class RestaurantsListAdapter(
    clickListener: ActionHandler<AdapterAction>
) : DelegateListAdapter<AdapterItem>(ActionWidgetsItem) {

  /**
   * Tags each click so the handler can tell which control fired; delegates pass it together with
   * the clicked item.
   */
  enum class AdapterAction : ActionHandler.Action {
    ACTION_OPEN_RESTAURANT,
    ACTION_FAVORITE,
    ACTION_CLOSE_BURNING_DOTATIONS,
    ACTION_AUTH_BANNER_CLOSE,
    ACTION_OPEN_AUTH
  }

  init {
        // Registration order sets each delegate's view type number in the manager, and the
        // weHaveProblems delegate gets no handler, so its rows send no actions.
        delegatesManager.addDelegate(restaurantAdapterDelegate(clickListener))
            .addDelegate(weHaveProblemsAdapterDelegate())
            .addDelegate(burningDotationsAdapterDelegate(clickListener))
            .addDelegate(authBannerAdapterDelegate(clickListener))
    }
}
