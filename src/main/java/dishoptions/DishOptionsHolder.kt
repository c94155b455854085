/*
 * Turns one dish's data, plus the shared stores of picks and counts, into list rows. setDishData
 * stores the dish and starts a rebuild, which calls back into buildViewModelList. That method
 * reads the current selections and counts only while it builds. A later change to them therefore
 * shows only after refreshAdapter.
 */
package dishoptions

import app.viewmodel.adapter.ViewModelRegistry
import datasource.AdapterDataSource
import ru.rennovo.client.screens.restaurant.dish.details.etc.DishData
import ru.rennovo.client.screens.restaurant.dish.details.etc.IngredientCounts
import ru.rennovo.client.screens.restaurant.dish.details.etc.VariantSelections
import ru.rennovo.core.utils.ext.formatCurrency
import viewmodel.DishHeaderViewModel
import viewmodel.DishIngredientsViewModel
import viewmodel.DishTitleViewModel
import viewmodel.DishVariantsViewModel

/**
 * The rows of the dish details sheet: the header, then each variant group and the add-ons under
 * their titles, showing the current picks and counts.
 */
class DishOptionsHolder(
    private val ingredientCounts: IngredientCounts,
    private val variantSelections: VariantSelections,
) : AdapterDataSource() {

    /**
     * Null until setDishData is called; a rebuild before then adds no rows.
     */
    private var dishData: DishData? = null

    fun setDishData(dishData: DishData) {
        this.dishData = dishData
        refreshAdapter()
    }

    fun refreshAdapter() = requestRebuild()

    override fun buildViewModelList(viewModelReused: ViewModelRegistry) {
        val dish = dishData ?: return
        // A portion of "300 г" and 450 calories give "300 г · 450 ккал"; a blank portion and 0
        // calories give an empty line.
        val portionAndCalories = listOfNotNull(dish.portion?.takeIf { it.isNotBlank() }, dish.calories.takeIf { it > 0 }?.let { "$it ккал" })
            .joinToString(" · ")
        viewModelReused.add(DishHeaderViewModel(dish.image, dish.title, dish.description, portionAndCalories))
        // Each group pair gives a title row followed by one row per option, and each option is
        // marked selected within its own group.
        dish.variants?.items?.forEach { (groupTitle, items) ->
            viewModelReused.add(DishTitleViewModel(groupTitle))
            items.forEach {
                viewModelReused.add(
                    DishVariantsViewModel(it.groupId, it.id, it.title, variantSelections.isSelected(it.id, it.groupId), "+" + it.price.formatCurrency())
                )
            }
        }
        dish.ingredients?.let { ingredients ->
            viewModelReused.add(DishTitleViewModel(ingredients.title))
            ingredients.items.forEach {
                // Each row gets the allowed range countFrom..countTo and the count currently held
                // for that ingredient.
                viewModelReused.add(
                    DishIngredientsViewModel(it.id, it.countFrom..it.countTo, it.title, "+" + it.price.formatCurrency(), ingredientCounts.getCount(it.id))
                )
            }
        }
    }
}
