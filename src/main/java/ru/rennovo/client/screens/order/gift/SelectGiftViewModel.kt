/*
 * Builds the list of gift actions for an order and sends the chosen one back to the caller.
 * initialLoad has to run after args is injected: it copies args.actionId into selectedId, and then
 * buildAdapter reads the cached order for args.restaurantId and turns each action into a
 * GiftAdapterItem stored in state. When the adapter reports SELECT_GIFT, the id of the tapped item
 * goes out through args.resultReceiver and the router leaves the screen. The UI state is also used
 * as the view state, with no mapping.
 */
package ru.rennovo.client.screens.order.gift

import android.content.Context
import android.os.Bundle
import adapter.ActionHandler
import adapter.AdapterItem
import androidx.core.os.bundleOf
import app.cart.ShoppingCartModel
import mvi.StateViewModel
import ru.rennovo.client.data.repositories.AuthRepository
import ru.rennovo.client.data.repositories.CheckOrderRepository
import ru.rennovo.client.managers.ResourceProvider
import ru.rennovo.client.screens.order.gift.adapter.SelectActionAdapter
import ru.rennovo.client.screens.order.gift.adapter.delegates.GiftAdapterItem
import ru.rennovo.core.arguments.binder.Arguments
import ru.rennovo.core.utils.ext.isNotLastIndex
import com.github.terrakok.cicerone.Router
import logging.Logger

class SelectGiftViewModel(
    private val context: Context,
    private val router: Router,
    private val resourcesManager: ResourceProvider,
    private val authRepository: AuthRepository,
    private val shoppingCartModel: ShoppingCartModel,
    private val checkOrderRepository: CheckOrderRepository
) : StateViewModel<SelectGiftUiState, SelectGiftUiState>(),
    ActionHandler<SelectActionAdapter.AdapterAction> {

    @Arguments
    private lateinit var args: SelectGiftFragmentArgs

    /**
     * Id of the action shown as chosen. It stays 0 until initialLoad copies args.actionId, so
     * before then only an action whose id is 0 would be marked.
     */
    private var selectedId: Int = 0

    init {
        // Seeds a state so state in buildAdapter always has something to copy.
        state = SelectGiftUiState(loading = false)
    }

    private fun buildAdapter() {
        Logger.tag("SelectGiftViewModel").debug("buildAdapter() called")

        val items = mutableListOf<AdapterItem>()

        // If no order is cached for this restaurant, the list is empty, so the screen shows no
        // rows instead of failing.
        val gift =
            checkOrderRepository.getCachedOrder(args.restaurantId)?.actions ?: emptyList()

        gift.forEachIndexed { index, action ->
            items.add(
                GiftAdapterItem(
                    id = action.id,
                    title = action.description,
                    type = action.name,
                    isSelected = action.id == selectedId,
                    dividerVisible = gift.isNotLastIndex(index)
                )
            )
        }

        // Assigning a copy publishes the new rows and keeps the loading flag set in the seeded
        // state.
        state = state.copy(adapterData = items)
    }

    override fun SelectGiftUiState.toViewState() = this

    override fun onAction(
        adapterItem: AdapterItem,
        action: SelectActionAdapter.AdapterAction,
        extra: Bundle?
    ) {
        Logger.tag("SelectGiftViewModel").debug(
            "onAdapterItemClicked() called with: adapterItem = %s, action = %s, extra = %s",
            adapterItem,
            action,
            extra
        )

        when (action) {
            SelectActionAdapter.AdapterAction.SELECT_GIFT -> {
                // This cast only holds because the gift delegate raises SELECT_GIFT for
                // GiftAdapterItem rows alone; any other item type would throw ClassCastException.
                val item = adapterItem as GiftAdapterItem
                // The id is sent under the "intValue" key with result code 2 before exit, so the
                // caller has the choice by the time the screen closes.
                args.resultReceiver.send(
                    2,
                    bundleOf(
                        "intValue" to item.id
                    )
                )
                router.exit()
            }
        }
    }

    private companion object

    fun initialLoad() {
        Logger.tag("SelectGiftViewModel").debug("initialLoad() called")

        // selectedId must be set before buildAdapter, because it decides which row is built with
        // isSelected true.
        selectedId = args.actionId
        buildAdapter()
    }
}
