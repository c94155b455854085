/*
 * Shows a top-up screen: a list fed by TopUpViewModel and an action button that hides the keyboard
 * and calls topUp. In onCreate the navigation arguments are bound to the view model, two
 * coroutines collect view states and side effects while the fragment is at least STARTED, and
 * loadData starts the first load. onViewCreated wires the button and list, and adds an insets
 * listener that pads the container by the system bar inset. On the first insets pass of each view,
 * that listener attaches a keyboard observer that grows the padding by the keyboard height;
 * onDestroyView resets the flag so the next view gets its own observer.
 */
package ru.rennovo.client.screens.profile.topup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.app.ActionBar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import app.binding.ArgumentsBinder
import app.ui.binding.ButtonListBinding
import java.math.BigDecimal
import app.ui.window.KeyboardUtils
import keyboard.KeyboardListener.KeyboardState
import keyboard.SoftKeyboardObserver
import logging.Logger
import ru.rennovo.client.R
import mvi.SideEffect
import ru.rennovo.client.helpers.RecyclerViewHelper.setupWithAdapter
import ru.rennovo.client.navigation.etc.StackType
import ru.rennovo.client.screens.profile.topup.adapter.TopUpAdapter
import ru.rennovo.client.utils.viewLifecycleLazy
import ru.rennovo.client.screens.restaurant.list.ErrorSideEffect
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine
import mainthread.MainThreadChecker

@Keep
class TopUpFragment : TopUpFragmentBase<ButtonListBinding>() {

    companion object {
        private const val TAG = "TopUpFragment"

        /**
         * Fills the same argument bundle that navArgs reads, so a fragment built here still has
         * its price when onCreate binds arguments.
         */
        fun newInstance(price: BigDecimal) =
            TopUpFragment().apply {
                arguments = TopUpFragmentArgs.TopUpFragmentArgsBuilder(
                    price
                ).build().toBundle()
            }
    }

    private val viewModel by viewModels<TopUpViewModel>()

    private val args: TopUpFragmentArgs by navArgs()

    private val adapter: TopUpAdapter by viewLifecycleLazy {
        TopUpAdapter(viewModel)
    }

    /**
     * Shared between the insets listener, which sets it, and onDestroyView, which clears it.
     */
    private var keyboardListenerInitialized = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireBinding()

        binding.actionButton.setOnClickListener { v: View ->
            KeyboardUtils.hideKeyboardFromView(v)
            viewModel.topUp()
        }

        binding.topUpRecyclerView.setupWithAdapter(
            adapter = adapter
        )

        // The bottom padding comes from the system bars inset. Returning CONSUMED keeps child
        // views from also receiving these insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.topUpContainer) { v, windowInsets ->
            val imeInset = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                v.paddingLeft,
                v.paddingTop,
                v.paddingRight,
                imeInset.bottom
            )
            // The keyboard observer is attached once, on the first insets pass of this view
            if (!keyboardListenerInitialized) {
                // Runs after the setPadding above, so the base padding captured by
                // manageSoftKeyboard already includes the system bar inset.
                manageSoftKeyboard(binding)
                keyboardListenerInitialized = true
            }
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onErrorLayoutMainButtonClick(view: View, errorAction: Int) {
        viewModel.loadData()
    }

    override fun updateActionBar(actionBar: ActionBar) {
        actionBar.setTitle(R.string.balance_title)
        super.updateActionBar(actionBar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binding happens before loadData below, so the view model has the price before the first
        // load.
        ArgumentsBinder.bindArguments(args, viewModel)

        // Both collectors follow the fragment lifecycle, not the view's, which is why handleState
        // reaches the binding through null-safe calls.
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.viewStates.collect(::handleState)
        }

        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.events.collect {
                handleSideEffect(it)
            }
        }

        viewModel.loadData()
    }

    override fun bottomMenuEnabled(): Boolean = false

    override fun onDestroyView() {
        // Without this reset, a recreated view would never attach a keyboard observer.
        keyboardListenerInitialized = false
        super.onDestroyView()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ButtonListBinding = ButtonListBinding.inflate(inflater, container, false)

    override val errorLayoutDestinationViewGroup: ViewGroup get() = requireBinding().topUpContainer

    override val stackType: StackType get() = StackType.PROFILE

    private fun handleState(state: TopUpUiState) {
        Logger.tag(TAG).d("handleState() called with: state = %s", state)
        MainThreadChecker.checkOnMainThread()
        // Positional destructuring: the third component is ignored, so reordering TopUpUiState's
        // properties changes what these names receive.
        val (loading, inputEnabled, _, adapterData) = state
        manageFullScreenProgress(loading)
        adapter.submitItems(adapterData)
        with(binding) {
            this?.actionButton?.isEnabled = inputEnabled
            this?.topUpContainer?.isEnabled = inputEnabled
        }
    }

    private fun handleSideEffect(sideEffect: SideEffect) {
        Logger.tag(TAG).d("handleSideEffect() called with: sideEffect = %s", sideEffect)
        // Only ErrorSideEffect is acted on; any other side effect is just logged.
        when (sideEffect) {
            is ErrorSideEffect -> showErrorMessage(sideEffect.message)
        }
    }

    private fun manageSoftKeyboard(binding: ButtonListBinding) {
        // Captured once. For example, a 48 px system bar inset and a 300 px keyboard give 348 px
        // while the keyboard is shown and 48 px again once it is hidden.
        val bottomPadding = binding.topUpContainer.paddingBottom
        SoftKeyboardObserver(requireActivity()) {
            when (it) {
                KeyboardState.Hidden -> {
                    // Focus moves to the container when the keyboard hides, before the base
                    // padding is restored.
                    binding.topUpContainer.requestFocus()
                    binding.topUpContainer.setPadding(
                        binding.topUpContainer.paddingLeft,
                        binding.topUpContainer.paddingTop,
                        binding.topUpContainer.paddingRight,
                        bottomPadding
                    )
                }

                is KeyboardState.Visible -> {
                    binding.topUpContainer.setPadding(
                        binding.topUpContainer.paddingLeft,
                        binding.topUpContainer.paddingTop,
                        binding.topUpContainer.paddingRight,
                        bottomPadding + it.height
                    )
                }
            }
        }
    }

}
