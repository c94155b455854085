/*
 * Builds the list adapter for a restaurant menu by registering two delegates: a dish card that
 * reports user clicks to the supplied handler as one of the actions below, and a plain category
 * title row. Each item is shown by whichever registered delegate accepts its type.
 */
package ru.rennovo.client.screens.restaurant.common.adapter

import adapter.ActionHandler
import adapter.ActionWidgetsItem
import adapter.AdapterItem
import adapter.DelegateListAdapter
import ru.rennovo.client.screens.restaurant.common.adapter.delegates.menuCategoryAdapterDelegate
import ru.rennovo.client.screens.restaurant.common.adapter.delegates.menuDishAdapterDelegate

class RestaurantMenuAdapter(clickListener: ActionHandler<AdapterAction>) :
    DelegateListAdapter<AdapterItem>(ActionWidgetsItem) {

    /**
     * Actions the dish delegate sends to the handler, each together with the dish id in a bundle
     * under the key idDish.
     */
    enum class AdapterAction : ActionHandler.Action {
        ACTION_DISH_DETAILS,
        ACTION_ADD_TO_CART,
        ACTION_REMOVE_FROM_CART
    }

    init {
        delegatesManager.let {
            it.addDelegate(menuDishAdapterDelegate(clickListener))
                .addDelegate(menuCategoryAdapterDelegate())
        }
    }
}
