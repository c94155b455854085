/*
 * Prices a dish from its base price plus the chosen ingredients and variants. It also turns a Dish
 * into DishData, and DishData into a cart entity. Selections are read only from the injected
 * IngredientCounts and VariantSelections, so those holders must be filled (for example by
 * initFromIngredients and selectDefaults) before totals or cart items are built.
 */
package ru.rennovo.client.screens.restaurant.dish.details.etc

import app.cart2.ShoppingCartDishEntity
import app.hash.md5Hex
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import ru.rennovo.client.model.dto.menu.Dish
import ru.rennovo.client.persistence.room.entity.cart.ShoppingCartDishModifiers
import ru.rennovo.core.utils.ext.booleanToInt
import java.math.BigDecimal

class DishPriceCalculator(
  private val json: Json,
  private val ingredientsCountHolder: IngredientCounts,
  private val variantsCountHolder: VariantSelections,
) {

  /**
   * Returns the line total: (base price + ingredient sum + variant sum) × dish count. For example,
   * price 100, one ingredient at 20 with count 2, a variant at 30 and count 3 give (100 + 40 + 30)
   * × 3 = 510.
   */
  fun calculateTotal(
    ingredientsList: List<DishIngredients.IngredientsItem>?,
    variants: Map<String, List<DishVariants.VariantItem>>?,
    dishData: DishData,
  ): BigDecimal {
    val ingredientsSum = sumIngredients(ingredientsList)
    val variantsSum = sumVariants(variants)

    var total = dishData.price + ingredientsSum + variantsSum
    total *= dishData.count.toBigDecimal()

    return total
  }

  fun buildCartItem(dishData: DishData): ShoppingCartDishEntity {
    // Keeps only ingredients whose count in the holder is above zero and copies that count into
    // each item, so the stored modifiers reflect the current selection.
    val selectedIngredientsMappedWithQuantity = dishData.ingredients?.items?.filter { ingredientsCountHolder.getCount(it.id) > 0 }
      ?.map { it.copy(count = ingredientsCountHolder.getCount(it.id)) }

    val ingredientsList = selectedIngredientsMappedWithQuantity?.map { ShoppingCartDishModifiers.Ingredient(it.id, it.title, it.count) }
      ?: emptyList()

    val selectedVariants = buildSelectedVariants(dishData)
    val currentSelectedVariants = selectedVariants.values.flatten().map {
      ShoppingCartDishModifiers.Variant(
        id = it.id,
        groupId = it.groupId,
        name = it.title,
      )
    }

    val dishModifiers = ShoppingCartDishModifiers(ingredientsList, currentSelectedVariants)
    // The hash is taken from the serialised JSON, so cart rows with identical modifier JSON get
    // the same hash.
    val modifiersJson = json.encodeToString(dishModifiers)
    val modifiersHash = modifiersJson.md5Hex()

    val ingredientsPrice = sumIngredients(selectedIngredientsMappedWithQuantity)
    val variantsPrice = sumVariants(selectedVariants)

    // Unlike calculateTotal, these are unit prices, because the count is stored separately in
    // dishCount. oldPrice stays null when the dish has none.
    val finalPrice = dishData.price + ingredientsPrice + variantsPrice
    val finalOldPrice = dishData.oldPrice?.let { it + ingredientsPrice + variantsPrice }

    return ShoppingCartDishEntity(
      id = 0,
      cartId = 0,
      dishId = dishData.dishId,
      dishName = dishData.title,
      dishImage = dishData.image,
      dishDescription = dishData.description.take(300),
      dishPrice = finalPrice,
      dishOldPrice = finalOldPrice,
      dishCount = dishData.count,
      dishModifierHash = modifiersHash,
      dishModifiers = modifiersJson,
      dishCalories = dishData.calories,
      dishPortion = dishData.portion.orEmpty(),
    )
  }

  fun fromDish(
    dish: Dish,
    restaurantId: Int,
    isSupplier: Boolean,
    dishCount: Int,
    searchQuery: String,
  ): DishData {
    // Groups are keyed by their title through associate, so if two groups share a title only the
    // last one is kept. A dish with no variants yields null rather than an empty map.
    val variants = if (dish.variants.isNotEmpty()) {
      DishVariants(
        dish.variants.associate {
          it.title to it.items.map { item ->
            DishVariants.VariantItem(
              id = item.id,
              groupId = it.variantId,
              required = it.required,
              title = item.name,
              price = item.price,
            )
          }
        },
      )
    } else {
      null
    }

    val ingredients = if (dish.ingredients.isNotEmpty()) {
      DishIngredients(
        title = "Добавки",
        items = dish.ingredients.map { ingredient ->
          DishIngredients.IngredientsItem(
            id = ingredient.ingredientId,
            title = ingredient.name,
            price = ingredient.price,
            count = ingredient.isDefault.booleanToInt(),
            countFrom = ingredient.minQuantity,
            countTo = ingredient.maxQuantity,
          )
        },
      )
    } else {
      null
    }

    return DishData(
      dishId = dish.dishId,
      restaurantId = restaurantId,
      image = dish.image,
      title = dish.name,
      description = dish.description,
      price = dish.price,
      oldPrice = dish.oldPrice,
      isSupplier = isSupplier,
      count = dishCount,
      calories = dish.calorie,
      portion = dish.portion,
      searchQuery = searchQuery,
      variants = variants,
      ingredients = ingredients,
    )
  }

  private fun sumIngredients(ingredientsList: List<DishIngredients.IngredientsItem>?): BigDecimal {
    var total = BigDecimal.valueOf(0)
    ingredientsList?.forEach {
      // Price is multiplied by the holder's count, not by the item's own count field. Ids missing
      // from the holder add zero.
      total += it.price * ingredientsCountHolder.getCount(it.id).toBigDecimal()
    }
    return total
  }

  private fun sumVariants(variants: Map<String, List<DishVariants.VariantItem>>?): BigDecimal {
    var total = BigDecimal.valueOf(0)
    variants?.forEach { (_, items) ->
      val selectedItem = items.firstOrNull { variantsCountHolder.isSelected(it.id, it.groupId) }
      total += selectedItem?.price ?: BigDecimal.ZERO
    }
    return total
  }

  private fun buildSelectedVariants(dishData: DishData): HashMap<String, List<DishVariants.VariantItem>> {
    val result = HashMap<String, List<DishVariants.VariantItem>>()
    // Groups with no selection are left out, and each kept group maps to a one-item list.
    dishData.variants?.items?.forEach { (key, items) ->
      val selected = items.firstOrNull { variantsCountHolder.isSelected(it.id, it.groupId) }
      if (selected != null) result[key] = listOf(selected)
    }
    return result
  }
}
