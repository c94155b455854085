/*
 * Sets a window-insets listener on a view that moves the bottom system-bar inset into its padding
 * or margin. Each call replaces any inset listener set earlier on that view.
 */
package ru.rennovo.client.utils

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

fun View.keepBottomPaddingWithInsets(consume: Boolean = true) {
    // Captured once, so each inset pass adds to the original padding instead of stacking: 16 plus
    // a 48 inset gives 64 every time.
    val bottomPadding = paddingBottom

    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.updatePadding(bottom = bottomPadding + systemBars.bottom)

        if (consume) WindowInsetsCompat.CONSUMED else insets
    }
}

fun View.applyBottomMarginInsets() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        (v.layoutParams as ViewGroup.MarginLayoutParams).apply {
            bottomMargin = systemBars.bottom
        }.also {
            v.layoutParams = it
        }

        WindowInsetsCompat.CONSUMED
    }
}

fun View.applyBottomPaddingInsets(consume: Boolean = true) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Overwrites any existing bottom padding rather than adding to it.
        v.updatePadding(bottom = systemBars.bottom)
        if (consume) WindowInsetsCompat.CONSUMED else insets
    }
}
