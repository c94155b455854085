/*
 * Shows a dish's details as a dialog: a list of rows, plus a bar with the price, count and
 * add-to-cart button. The show function puts the dish data into the fragment's arguments. In
 * onViewCreated, those arguments are handed to the view model, the adapter is attached and the
 * model is asked to apply the dish data. Two coroutines started in onCreate collect the model's
 * states and side effects at the STARTED lifecycle state. Each state redraws the bar, and a
 * CloseDishDetails effect dismisses the dialog; button and image taps call back into the model.
 */
package ru.rennovo.client.screens.restaurant.dish.details

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import app.binding.ArgumentsBinder
import app.ui.binding.ListScreenBinding2
import datasource.AdapterDataSource
import logging.Logger
import recycler.DelegateAdapter as MultiTypeAdapter
import mvi.SideEffect
import ru.rennovo.client.screens.restaurant.dish.details.adapter.viewholder.DishHeaderViewHolder
import ru.rennovo.client.screens.restaurant.dish.details.adapter.viewholder.DishIngredientsViewHolder
import ru.rennovo.client.screens.restaurant.dish.details.adapter.viewholder.DishTitleViewHolder
import ru.rennovo.client.screens.restaurant.dish.details.adapter.viewholder.DishVariantsViewHolder
import ru.rennovo.client.screens.restaurant.dish.details.etc.DishData
import ru.rennovo.core.utils.ext.lazyNone
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine
import ru.rennovo.core.utils.ext.setTextOrGone

@Keep
class DishDetailsDialogFragment : Hilt_DishDetailsDialogFragment<ListScreenBinding2>() {

    /**
     * Must be assigned before the adapter is first read in onViewCreated, because the lazy adapter
     * is built from it.
     */
    lateinit var adapterDataSource: AdapterDataSource

    private val args: DishDetailsDialogFragmentArgs by navArgs()

    private val viewModel: DishDetailsViewModel by viewModels()
    /**
     * Built on first use: registers the four row view holder types and makes the view model the
     * listener for row events.
     */
    private val adapter: MultiTypeAdapter by lazyNone {
        MultiTypeAdapter.from(adapterDataSource)
            .withViewHolders(
                DishHeaderViewHolder::class.java,
                DishTitleViewHolder::class.java,
                DishIngredientsViewHolder::class.java,
                DishVariantsViewHolder::class.java
            )
            .withListener(viewModel)
            .setup()
    }

    companion object {
        private const val TAG = "DishDetailsDialogFragment"

        fun show(fm: FragmentManager, dishDialogData: DishData) {
            val fragment = DishDetailsDialogFragment()
            // The dish data goes into the same bundle form that navArgs reads, so args resolves
            // the same way when the dialog is opened through show.
            fragment.arguments = DishDetailsDialogFragmentArgs.Builder(dishDialogData).build().toBundle()
            fragment.show(fm, TAG)
        }
    }

    private fun handleSideEffect(sideEffect: SideEffect) {
        Logger.tag(TAG).debug("handleSideEffect() called with: sideEffect = %s", sideEffect)
        // Any other side effect is only logged.
        if (sideEffect == CloseDishDetails) {
            dismiss()
        }
    }

    private fun handleState(state: DishDetailsUiState) {
        Logger.tag(TAG).debug("handleState() called with: state = %s", state)
        with(binding) {
            priceText.text = state.getTotalPrice()
            subtitleText.apply {
                setTextOrGone(state.getOldPrice())
                // The strike-through bit is OR-ed in, so setting it again on every state leaves
                // the flags unchanged.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            // titleText holds the dish count from the state, not a title.
            titleText.text = state.getTotalCount()
            actionButton.isEnabled = state.isAddButtonEnabled()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each collector is started once per fragment instance from onCreate, not once per view
        // creation.
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.viewStates.collect(::handleState)
        }
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.events.collect(::handleSideEffect)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pass the navigation arguments on to the view model
        ArgumentsBinder.bindArguments(args, viewModel)

        adapter.attachTo(binding.itemsList)
        // Called only after the arguments are bound and the adapter is attached to the list.
        viewModel.applyDishData()
        with(binding) {
            actionButton.setOnClickListener { viewModel.addToCart() }
            // thumbnailImage lowers the count and iconImage raises it.
            thumbnailImage.setOnClickListener { viewModel.decreaseDishCount() }
            iconImage.setOnClickListener { viewModel.increaseDishCount() }
            // Pad the bottom of the content by the window insets
            ViewCompat.setOnApplyWindowInsetsListener(contentFrame) { v, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Only the bottom padding follows the system bar insets; returning CONSUMED stops
                // the insets from being passed on to child views.
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, insets.bottom)
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ListScreenBinding2 {
        // Both parameters are unused: the layout is inflated from the fragment's context with no
        // parent container.
        return ListScreenBinding2.inflate(LayoutInflater.from(context))
    }
}
