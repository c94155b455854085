package ru.rennovo.core.widgets.snackbar

import android.animation.TimeInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator

/**
 * Interpolators created once when the object is first used and shared from then on.
 */
object Interpolators {
    val linearInterpolator: TimeInterpolator = LinearInterpolator()
    val fastOutSlowInInterpolator: TimeInterpolator = U0.b_2()
    private val fastOutLinearInInterpolator: TimeInterpolator = U0.a_2()
    val linearOutSlowInInterpolator: TimeInterpolator = U0.c_2()
    private val decelerateInterpolator: TimeInterpolator = DecelerateInterpolator()
}
