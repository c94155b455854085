/*
 * Each tab ties its bottom menu item to a root screen, which is fetched from Screens on every read
 * of screen.
 */
package ru.rennovo.client.navigation.etc

import com.github.terrakok.cicerone.Screen
import ru.rennovo.client.R
import ru.rennovo.client.navigation.Screens

/**
 * Bottom navigation tabs: each holds its item id in R.menu.bottom_navigation and its root screen.
 * COMMON screens belong to no tab.
 */
enum class StackType(val menuItemId: Int) {
    FOOD(R.id.menu_food),
    NEAR(R.id.menu_near),
    REVERSE_PAY(R.id.menu_reverse_pay),
    ORDERS(R.id.menu_orders),
    PROFILE(R.id.menu_profile),
    /**
     * COMMON has menu id 0 and a null screen, so lookups by menu item or by root screen must allow
     * for it.
     */
    COMMON(0),
    ;

    val screen: Screen?
        get() = when (this) {
            FOOD -> Screens.restaurantPagerScreen()
            NEAR -> Screens.nearRestaurantsScreen()
            REVERSE_PAY -> Screens.reversePayScreen()
            ORDERS -> Screens.myOrdersScreen()
            PROFILE -> Screens.profileScreen()
            COMMON -> null
        }
}
