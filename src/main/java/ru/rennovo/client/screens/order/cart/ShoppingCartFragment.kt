/*
 * Shows the shopping cart as a RecyclerView list driven by ShoppingCartViewModel. onCreate hands
 * the navigation arguments to the view model, starts the initial load and collects two flows while
 * the lifecycle is at least STARTED: viewStates redraw the list and the hint title, and events
 * open dialogs or messages. onViewCreated sets up the layout manager, the adapter, swipe handling
 * and an insets listener that passes the bottom system-bar inset to the view model. Swipes and
 * dialog confirmations only call the view model, so every cart change comes back to the screen as
 * a new state.
 */
package ru.rennovo.client.screens.order.cart

import timber.log.Timber
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.app.ActionBar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.binding.ArgumentsBinder
import app.ui.binding.LinearRecyclerBinding
import mvi.SideEffect
import ru.rennovo.client.helpers.RecyclerViewHelper
import ru.rennovo.client.model.dto.restaurant.Restaurant
import ru.rennovo.client.screens.common.dialogs.MaterialDialogFactory
import ru.rennovo.client.screens.order.cart.adapter.ShoppingCartAdapter
import ru.rennovo.client.screens.order.cart.adapter.delegates.CartDishAdapterItem
import ru.rennovo.client.utils.viewLifecycleLazy
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine
import ru.rennovo.core.widgets.WrapContentLinearLayoutManager
import swipe.BaseSwipeCallback
import ru.rennovo.client.R

@Keep
class ShoppingCartFragment :
  HiltShoppingCartFragment<LinearRecyclerBinding>() {

  private val viewModel: ShoppingCartViewModel by viewModels()

  /**
   * Built lazily through viewLifecycleLazy, and it receives the view model directly.
   */
  private val adapter: ShoppingCartAdapter by viewLifecycleLazy {
    ShoppingCartAdapter(viewModel)
  }
  private val args: ShoppingCartFragmentArgs by navArgs()

  private fun handleSideEffect(sideEffect: SideEffect) {
    Timber.tag(TAG).d("handleSideEffect() called with: sideEffect = %s", sideEffect)
    // The when is a statement with no else branch, so a SideEffect of any other type is only
    // logged and then ignored.
    when (sideEffect) {
      is ShowClearCartDialog -> showClearCartDialog()
      is ShowLeaveGroupOrderDialog -> showLeaveGroupOrderDialog()
      is ShowMessageEvent -> showErrorMessage(sideEffect.message)
    }
  }

  private fun handleState(state: ShoppingCartUiState) {
    Timber.tag(TAG).d("handleState() called with: state = %s", state)
    // Each state replaces the adapter's whole item list, so the list always mirrors the latest
    // state rather than applying changes one at a time.
    adapter.submitItems(state.adapterData)
    requireBinding().title.apply {
      setText(state.minSumHintText)
      // The hint title is visible only when minSumHintText is neither null nor empty.
      isVisible = !state.minSumHintText.isNullOrEmpty()
    }
  }

  private fun showClearCartDialog() {
    with(MaterialDialogFactory) {
      // Only action2 has a callback here, and it calls clearCart with true.
      showMaterialDialog(
        title = "\u0412\u044b \u0442\u043e\u0447\u043d\u043e \u0445\u043e\u0442\u0438\u0442\u0435 \u043e\u0447\u0438\u0441\u0442\u0438\u0442\u044c\u00a0\u043a\u043e\u0440\u0437\u0438\u043d\u0443?",
        action2Callback = {
          viewModel.clearCart(true)
        },
        action1Text = "\u041e\u0441\u0442\u0430\u0432\u0438\u0442\u044c",
        action2Text = "\u041e\u0447\u0438\u0441\u0442\u0438\u0442\u044c",
      )
    }
  }

  private fun showLeaveGroupOrderDialog() {
    with(MaterialDialogFactory) {
      showMaterialDialog(
        title = "\u0412\u044b \u0434\u0435\u0439\u0441\u0442\u0432\u0438\u0442\u0435\u043b\u044c\u043d\u043e \u0445\u043e\u0442\u0438\u0442\u0435 \u0432\u044b\u0439\u0442\u0438 \u0438\u0437 \u0433\u0440\u0443\u043f\u043f\u043e\u0432\u043e\u0433\u043e \u0437\u0430\u043a\u0430\u0437\u0430?",
        action2Callback = {
          viewModel.leaveGroupOrder()
        },
        action1Text = "\u041d\u0430\u0437\u0430\u0434",
        action2Text = "\u0412\u044b\u0439\u0442\u0438",
      )
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Arguments are handed to the view model before initialLoad is called, so the load runs
    // after binding.
    ArgumentsBinder.bindArguments(args, viewModel)
    viewModel.initialLoad()
    // The block runs again each time the lifecycle reaches STARTED, and collection stops when the
    // lifecycle drops below it.
    repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
      viewModel.viewStates.collect {
        handleState(it)
      }
    }
    repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
      viewModel.events.collect {
        handleSideEffect(it)
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    with(requireBinding()) {
      shoppingCartRecyclerView.layoutManager = WrapContentLinearLayoutManager(requireContext())
      with(RecyclerViewHelper) {
        shoppingCartRecyclerView.setupWithAdapter(adapter)
      }
      // Swipe-to-remove goes through SwipeCallback, which calls removeDish on the view model
      // rather than changing the adapter itself.
      ItemTouchHelper(SwipeCallback(requireContext())).attachToRecyclerView(shoppingCartRecyclerView)

      // The listener hands back the same windowInsets it received, so the insets are not consumed
      // here and still reach child views.
      ViewCompat.setOnApplyWindowInsetsListener(content) { v, windowInsets ->
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        viewModel.updateBottomInset(insets.bottom)
        windowInsets
      }
    }
  }

  override fun updateActionBar(actionBar: ActionBar) {
    actionBar.setTitle(R.string.shopping_cart_title)
    super.updateActionBar(actionBar)
  }

  override fun getViewBinding(
    inflater: LayoutInflater,
    container: ViewGroup?
  ): LinearRecyclerBinding {
    // attachToParent is false because the fragment machinery attaches the returned view to the
    // container itself.
    return LinearRecyclerBinding.inflate(inflater, container, false)
  }

  inner class SwipeCallback(context: Context) : BaseSwipeCallback(context) {
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
      // The position is read when the swipe happens and used to look up the item in the adapter's
      // current list. The cast holds because isItemSwipeEnabled allows swipes only on
      // CartDishAdapterItem rows.
      val item = adapter.items[viewHolder.adapterPosition]
      viewModel.removeDish(item as CartDishAdapterItem, true)
    }

    override fun isItemSwipeEnabled(adapterPosition: Int): Boolean {
      // Rows of any other item type return false and cannot be swiped.
      return adapter.items[adapterPosition] is CartDishAdapterItem
    }
  }

  companion object {
    private const val TAG = "ShoppingCart2Fragment"

    fun newInstance(
      restaurant: Restaurant,
      openInviteColleagues: Boolean,
      groupOrderInvitedId: Int,
      isSupplier: Boolean,
      takeaway: Boolean,
      formattedDate: String?,
      timeInMillis: Long,
      restaurantOrSupplierId: Int,
      isMyGroupOrder: Boolean,
      supplierOrderId: Int,
    ): ShoppingCartFragment {
      return ShoppingCartFragment().apply {
        // The Builder takes its values by position in its own order, which is not the order of
        // newInstance's parameters. For example, restaurantOrSupplierId is passed second and
        // openInviteColleagues eighth, so any change to this call must keep the Builder's order.
        arguments = ShoppingCartFragmentArgs.Builder(
          restaurant,
          restaurantOrSupplierId,
          groupOrderInvitedId,
          isSupplier,
          takeaway,
          formattedDate,
          timeInMillis,
          openInviteColleagues,
          isMyGroupOrder,
          supplierOrderId,
        ).build().toBundle()
      }
    }
  }
}
