/*
 * Stores at most one selected item id per variant group, so selecting another item in a group
 * replaces the previous one.
 */
package ru.rennovo.client.screens.restaurant.dish.details.etc

import java.util.HashMap

class VariantSelections {
  private val selected = HashMap<Int, Int>() // groupId -> itemId

  @Synchronized
  fun isSelected(id: Int, groupId: Int): Boolean = selected[groupId] == id

  @Synchronized
  fun select(id: Int, groupId: Int) {
    selected[groupId] = id
  }

  fun selectDefaults(variants: DishVariants?) {
    variants?.items?.forEach { (_, items) ->
      items.firstOrNull { it.required }?.let {
        selected[it.groupId] = it.id
      }
    }
  }
}
