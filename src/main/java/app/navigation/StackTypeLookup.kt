package app.navigation

import ru.rennovo.client.navigation.etc.StackType

/**
 * findStackTypeById throws NullPointerException when no StackType has the given menuItemId.
 */
object StackTypeLookup {
    /**
     * Поиск типа стека по id пункта меню
     */
    fun findStackTypeById(menuItemId: Int): StackType = StackType.entries.find { it.menuItemId == menuItemId }!!
}
