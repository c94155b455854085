/*
 * Holds the dish details dialog state: applyDishData seeds the count, ingredient and variant
 * holders from args.dishData and passes the dish to the options holder. Count buttons and adapter
 * clicks then change those holders and call updateUiState, which recomputes the formatted total
 * through DishPriceCalculator and writes a new state. addToCart sends a copy of the dish with the
 * shown count to the cart and emits CloseDishDetails whether the call completes or fails. args is
 * bound through @Arguments and must be set before any method that reads it runs.
 */
package ru.rennovo.client.screens.restaurant.dish.details

import logging.Logger
import dishoptions.DishOptionsHolder
import viewmodel.DishIngredientsViewModel
import viewmodel.DishVariantsViewModel
import dishcount.DishCountHolder
import app.cart.ShoppingCartModel
import android.os.Bundle
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import ru.rennovo.client.screens.restaurant.dish.details.etc.DishPriceCalculator
import ru.rennovo.client.screens.restaurant.dish.details.etc.IngredientCounts
import ru.rennovo.client.screens.restaurant.dish.details.etc.VariantSelections
import ru.rennovo.core.arguments.binder.Arguments
import ru.rennovo.core.utils.ext.ioToMain
import ru.rennovo.core.utils.ext.formatCurrency
import ru.starksoft.differ.adapter.viewmodel.ViewModel
import mvi.StateViewModel
import ru.starksoft.differ.adapter.OnClickListener
import java.util.concurrent.TimeUnit

class DishDetailsViewModel(
    private val adapterDataSource: DishOptionsHolder,
    private val ingredientsCountHolder: IngredientCounts,
    private val variantsCountHolder: VariantSelections,
    private val dishCountHolder: DishCountHolder,
    private val dishDataMapper: DishPriceCalculator,
    private val shoppingCartModel: ShoppingCartModel,
) : StateViewModel<DishDetailsUiState, DishDetailsUiState>(), OnClickListener {

    @Arguments
    private lateinit var args: DishDetailsDialogFragmentArgs

    companion object {}

    init {
        // Starts with the add button disabled and empty price and count until the first
        // updateUiState call.
        state = DishDetailsUiState(loading = true)
    }

    private fun refreshAdapter() {
        adapterDataSource.refreshAdapter()
    }

    private fun updateUiState() {
        val dishData = args.dishData
        // The count comes from the holder, not from dishData, so the price follows increments and
        // decrements.
        val totalCount = dishCountHolder.getCount(dishData.dishId)

        val ingredients = dishData.ingredients?.items
        val variants = dishData.variants?.items
        val updated = dishData.copy(count = totalCount)

        val totalPrice = dishDataMapper.calculateTotal(
            ingredients,
            variants,
            updated
        ).formatCurrency()

        // copy keeps loading and errorMessage as they are.
        state = 
            state.copy(
                totalPrice = totalPrice,
                oldPrice = dishData.oldPrice?.formatCurrency(),
                totalCount = totalCount.toString(),
                addButtonEnabled = true
            )
        
    }

    fun increaseDishCount() {
        dishCountHolder.increment(args.dishData.dishId)
        updateUiState()
    }

    fun decreaseDishCount() {
        dishCountHolder.decrement(args.dishData.dishId)
        updateUiState()
    }

    fun applyDishData() {
        val dishData = args.dishData
        // The count holder is seeded before updateUiState, so its getCount returns the dish's
        // initial count.
        dishCountHolder.setCount(dishData.dishId, dishData.count)
        ingredientsCountHolder.initFromIngredients(dishData.ingredients)
        variantsCountHolder.selectDefaults(dishData.variants)
        adapterDataSource.setDishData(dishData)

        updateUiState()
    }

    override fun DishDetailsUiState.toViewState(): DishDetailsUiState {
        return this
    }

    fun addToCart() {
        val currentState = state
        // Parses the count text back to Int; updateUiState must have run first, because the
        // initial empty text would not parse.
        val dishData = args.dishData.copy(count = currentState.getTotalCount().toInt())
        // The dialog closes on success and on failure alike; a failure is only logged.
        shoppingCartModel.addDishFromDataAsync(dishData)
            .subscribeBy(
                onError = { throwable ->
                    Logger
                        .tag("DishDetailsViewModel")
                        .d(throwable, "performAddToCart failed")
                    stateChannel.tryEmit(CloseDishDetails)
                },
                onComplete = {
                    stateChannel.tryEmit(CloseDishDetails)
                }
            ).addTo()
    }

    override fun onClick(
        position: Int,
        viewModel: ViewModel,
        eventId: Int,
        extras: Bundle
    ): Boolean {
        // Each branch casts viewModel to the row type it expects, so a row of another type throws
        // ClassCastException.
        when (eventId) {
            1 -> {
                val ingredientViewModel =
                    viewModel as DishIngredientsViewModel
                // The adapter is refreshed before the state, so rows show the new count together
                // with the new total.
                ingredientsCountHolder.increment(ingredientViewModel.index, ingredientViewModel.range)
                refreshAdapter()
                updateUiState()
            }

            2 -> {
                val ingredientViewModel =
                    viewModel as DishIngredientsViewModel
                ingredientsCountHolder.decrement(ingredientViewModel.index, ingredientViewModel.range)
                refreshAdapter()
                updateUiState()
            }

            3 -> {
                val variantsViewModel =
                    viewModel as DishVariantsViewModel
                variantsCountHolder.select(
                    variantsViewModel.id,
                    variantsViewModel.index
                )
                // Refresh and recalculation happen 300 ms after the selection rather than at once.
                Observable.timer(300, TimeUnit.MILLISECONDS)
                    .ioToMain()
                    .subscribe {
                        refreshAdapter()
                        updateUiState()
                    }.addTo()
            }

            4 -> {
                stateChannel.tryEmit(CloseDishDetails)
            }
        }
        // Reports the click as handled for every eventId, including ones that match no branch.
        return true
    }
}
