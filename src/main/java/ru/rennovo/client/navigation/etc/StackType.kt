package ru.rennovo.client.navigation.etc

import ru.rennovo.client.R

/**
 * Bottom navigation tabs: each holds its item id in R.menu.bottom_navigation. COMMON screens
 * belong to no tab.
 */
enum class StackType(val menuItemId: Int) {
    FOOD(R.id.menu_food),
    NEAR(R.id.menu_near),
    REVERSE_PAY(R.id.menu_reverse_pay),
    ORDERS(R.id.menu_orders),
    PROFILE(R.id.menu_profile),
    COMMON(0),
}
