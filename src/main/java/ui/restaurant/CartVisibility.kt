/*
 * Shows or hides the binding's cart container through animateVisibility with a fixed duration of
 * 200.
 */
package ui.restaurant

import animation.animateVisibility
import app.ui.binding.FourTextBinding

/**
 * Расширение для анимированного скрытия/показа корзины
 */
fun FourTextBinding.animateCartVisibility(show: Boolean) {
    cartContainer.animateVisibility(
        show = show,
        duration = 200L
    )
}
