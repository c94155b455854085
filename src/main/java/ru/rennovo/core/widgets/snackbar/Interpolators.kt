/*
 * Shared interpolator instances for snackbar animations, created once and reused. Only the linear,
 * fast-out-slow-in and linear-out-slow-in ones are reachable from outside this object.
 */
package ru.rennovo.core.widgets.snackbar

import android.animation.TimeInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator

object Interpolators {
    val linearInterpolator: TimeInterpolator = LinearInterpolator()
    /**
     * Easing that starts fast and settles slowly.
     */
    val fastOutSlowInInterpolator: TimeInterpolator = androidx.interpolator.view.animation.FastOutSlowInInterpolator()
    private val fastOutLinearInInterpolator: TimeInterpolator = androidx.interpolator.view.animation.FastOutLinearInInterpolator()
    val linearOutSlowInInterpolator: TimeInterpolator = androidx.interpolator.view.animation.LinearOutSlowInInterpolator()
    private val decelerateInterpolator: TimeInterpolator = DecelerateInterpolator()
}
