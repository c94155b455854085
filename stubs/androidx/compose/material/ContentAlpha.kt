/*
 * Stand-in for Compose Material's ContentAlpha (androidx.compose.material:material is not served
 * here): the alpha levels that dim content text, only the members the app calls.
 */
package androidx.compose.material

import androidx.compose.runtime.Composable

object ContentAlpha {
    /**
     * Fixed at 1f here; Compose Material gives 0.87f for dark content on a light theme.
     */
    val high: Float
        @Composable get() = 1f

    val disabled: Float
        @Composable get() = 0.38f
}
