package app.navigation

import ru.rennovo.client.navigation.etc.StackType

interface NavigationScreen {
    /**
     * Nullable, so a screen may declare no stack type.
     */
    val stackType: StackType?

    // Обработка повторного выбора пункта меню
    fun onReselected(): Boolean

    fun bottomMenuEnabled(): Boolean
}
