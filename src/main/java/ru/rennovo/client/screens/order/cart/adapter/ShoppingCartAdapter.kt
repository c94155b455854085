/*
 * Builds the cart list adapter by registering seven row delegates: header, dish, dish header,
 * total, group-order hint, group order and gift. Six of them share one click listener, so taps on
 * row controls reach a single ActionHandler tagged with an AdapterAction. The header delegate gets
 * no listener and so cannot report actions.
 */
package ru.rennovo.client.screens.order.cart.adapter

import adapter.ActionHandler
import adapter.ActionWidgetsItem
import adapter.AdapterItem
import adapter.DelegateListAdapter
import ru.rennovo.client.screens.order.cart.adapter.delegates.cartDishAdapterDelegate
import ru.rennovo.client.screens.order.cart.adapter.delegates.cartGiftAdapterDelegate
import ru.rennovo.client.screens.order.cart.adapter.delegates.cartGroupOrderAdapterDelegate
import ru.rennovo.client.screens.order.cart.adapter.delegates.cartGroupOrderHintAdapterDelegate
import ru.rennovo.client.screens.order.cart.adapter.delegates.cartHeaderAdapterDelegate
import ru.rennovo.client.screens.order.cart.adapter.delegates.cartTotalAdapterDelegate
import ru.rennovo.client.screens.order.cart.adapter.delegates.cartDishHeaderAdapterDelegate

class ShoppingCartAdapter(
    itemClickedListener: ActionHandler<AdapterAction>
) : DelegateListAdapter<AdapterItem>(ActionWidgetsItem) {

    /**
     * All actions a row can report. The dish delegate, for example, sends only ADD_DISH and
     * REMOVE_DISH.
     */
    enum class AdapterAction : ActionHandler.Action {
        ADD_DISH, REMOVE_DISH, INVITE_TO_GROUP_ORDER, EDIT_GROUP_ORDER,
        CLEAR_CART, CHECKOUT, TOP_UP, LEAVE_GROUP_ORDER, CHANGE_GIFT
    }

    /**
     * The delegates are chained on one manager, so a new row type needs one more addDelegate call
     * here.
     */
    init {
        delegatesManager.addDelegate(cartHeaderAdapterDelegate())
            .addDelegate(cartDishAdapterDelegate(itemClickedListener))
            .addDelegate(cartDishHeaderAdapterDelegate(itemClickedListener))
            .addDelegate(cartTotalAdapterDelegate(itemClickedListener))
            .addDelegate(cartGroupOrderHintAdapterDelegate(itemClickedListener))
            .addDelegate(cartGroupOrderAdapterDelegate(itemClickedListener))
            .addDelegate(cartGiftAdapterDelegate(itemClickedListener))
    }
}
