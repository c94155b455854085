/*
 * Shows the checkout list for a restaurant order, driven by CheckoutViewModel. In onCreate the
 * navigation arguments are bound into the view model and the initial load starts. While the
 * fragment is at least STARTED, each UI state goes to the adapter and each side effect becomes an
 * error message or the time-selection dialog. The view reports the keyboard's bottom inset to the
 * view model, and a companion factory builds an instance with a ready argument bundle.
 */
package ru.rennovo.client.screens.order.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.app.ActionBar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import app.binding.ArgumentsBinder
import app.ui.binding.ToolbarRecyclerBinding
import keyboard.KeyboardListener
import keyboard.SoftKeyboardObserver
import logging.Logger as L
import mvi.SideEffect
import ru.rennovo.client.helpers.RecyclerViewHelper
import ru.rennovo.client.model.dto.restaurant.Restaurant
import ru.rennovo.client.screens.order.checkout.adapter.CheckoutAdapter
import ru.rennovo.client.screens.order.checkout.selecttime.SelectTimeDialogFragment
import ru.rennovo.client.screens.order.send.SendOrderFragmentArgs
import ru.rennovo.client.screens.restaurant.list.ErrorSideEffect
import ru.rennovo.client.utils.viewLifecycleLazy
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine

@Keep
class CheckoutFragment : CheckoutFragmentBase<ToolbarRecyclerBinding>() {

    private val args by navArgs<CheckoutFragmentArgs>()
    private val viewModel by viewModels<CheckoutViewModel>()
    /**
     * Created through viewLifecycleLazy and given the view model.
     */
    private val adapter by viewLifecycleLazy { CheckoutAdapter(viewModel) }

    /**
     * Reset in onDestroyView, so a recreated view starts with it false.
     */
    private var keyboardListenerInitialized: Boolean = false

    /**
     * Only error and select-time effects are acted on; any other SideEffect is only logged.
     */
    private fun handleSideEffect(sideEffect: SideEffect) {
        L.tag(TAG).debug("handleSideEffect() called with: sideEffect = %s", sideEffect)
        if (sideEffect is ErrorSideEffect) {
            showErrorMessage(message = sideEffect.message)
        } else if (sideEffect is ShowSelectTimeDialog) {
            // The dialog goes on the parent fragment manager, and the picked time is delivered
            // through the effect's resultReceiver, not to this fragment.
            SelectTimeDialogFragment.show(
                parentFragmentManager,
                sideEffect.resultReceiver,
                sideEffect.selectedDateTime,
                sideEffect.schedule,
            )
        }
    }

    private fun handleState(state: CheckoutUiState) {
        L.tag(TAG).debug("handleState() called with: state = %s", state)
        // Each emitted state replaces the adapter items with its adapterData.
        adapter.submitItems(state.adapterData)
        // The empty text shows the restaurant name from the arguments, whatever the state holds.
        requireBinding().emptyText.text = args.restaurant.name
    }

    // Keeps the root's bottom padding above the soft keyboard while it is shown.
    private fun ToolbarRecyclerBinding.manageSoftKeyboard() {
        // Read once before observing, so each change is measured from the original padding: with
        // 16 px padding and a 300 px keyboard the root gets 316, and hiding restores 16 instead of
        // building up.
        val bottomPadding = checkoutRoot.paddingBottom
        SoftKeyboardObserver(
            requireActivity(),
            KeyboardListener { state ->
                when (state) {
                    KeyboardListener.KeyboardState.Hidden -> {
                        // Moving focus to the root takes it off whichever field held it.
                        checkoutRoot.requestFocus()
                        checkoutRoot.updatePadding(bottom = bottomPadding)
                    }
                    is KeyboardListener.KeyboardState.Visible ->
                        checkoutRoot.updatePadding(bottom = bottomPadding + state.height)
                }
            },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding runs before initialLoad, so the arguments are already in the view model when
        // loading starts.
        ArgumentsBinder.bindArguments(args, viewModel)
        viewModel.initialLoad()
        // handleState uses the binding, so states are collected only from STARTED, once the view
        // exists.
        repeatOnLifecycleCoroutine(state = Lifecycle.State.STARTED) {
            viewModel.viewStates.collect(::handleState)
        }
        repeatOnLifecycleCoroutine(state = Lifecycle.State.STARTED) {
            viewModel.events.collect(::handleSideEffect)
        }
    }

    override fun onDestroyView() {
        keyboardListenerInitialized = false
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(requireBinding()) {
            RecyclerViewHelper.configure(checkoutRecyclerView, adapter)
            // The bottom IME inset is sent on every insets pass. The insets are returned
            // unconsumed, so child views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(checkoutRoot) { _, insets ->
                viewModel.updateBottomInset(insets.getInsets(WindowInsetsCompat.Type.ime()).bottom)
                insets
            }
        }
    }

    override fun updateActionBar(actionBar: ActionBar) {
        with(actionBar) {
            // The subtitle is cleared before the base update runs, so anything the base class sets
            // takes precedence.
            subtitle = null
        }
        super.updateActionBar(actionBar)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ToolbarRecyclerBinding.inflate(inflater, container, false)

    companion object {
        private const val TAG = "CheckoutFragment"

        fun newInstance(
            restaurant: Restaurant,
            formattedDate: String?,
            isSupplier: Boolean,
            takeaway: Boolean,
            restaurantOrSupplierId: Int,
            actionId: Int,
        ): CheckoutFragment {
            // formattedDate may be null and goes through the builder's setter, not its
            // constructor.
            return CheckoutFragment().apply {
                arguments =
                    SendOrderFragmentArgs.Builder(
                        restaurant,
                        isSupplier,
                        takeaway,
                        restaurantOrSupplierId,
                        actionId,
                    )
                        .setFormattedDate(formattedDate)
                        .build()
                        .toBundle()
            }
        }
    }
}
