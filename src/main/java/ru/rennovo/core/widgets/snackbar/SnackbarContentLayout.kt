/*
 * A LinearLayout holding a snackbar message and action button, which picks between a row and a
 * stacked layout when measured. After the normal measure, it checks whether the message wraps and
 * whether the action is wider than maxInlineActionWidth. It then sets the orientation and message
 * padding, and measures again only if one of them changed. It also fades the message and action in
 * and out for the bar, and can blend the action text colour toward the surface colour.
 */
package ru.rennovo.core.widgets.snackbar

import com.google.android.material.R as MaterialR
import com.google.android.material.color.MaterialColors
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The bar treats this view as its content and calls it for the fade animations.
 */
class SnackbarContentLayout(
    context: Context,
    attrs: AttributeSet?
) :
    LinearLayout(context, attrs),
    ContentViewCallback {
    /**
     * Both views are looked up in onFinishInflate, so reading them before inflation completes
     * throws.
     */
    lateinit var messageView: TextView
        private set
    lateinit var actionView: Button
        private set

    /**
     * 0 disables stacking; set from outside through setMaxInlineActionWidth.
     */
    private var maxInlineActionWidth = 0

    override fun onFinishInflate() {
        super.onFinishInflate()
        messageView = findViewById<TextView>(MaterialR.id.snackbar_text)
        actionView = findViewById<Button>(MaterialR.id.snackbar_action)
    }

    /**
     * Once the orientation becomes VERTICAL, later measures skip this block, so the layout stays
     * stacked.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (orientation != LinearLayout.VERTICAL) {
            val l = resources.getDimensionPixelSize(MaterialR.dimen.design_snackbar_padding_vertical_2lines)
            val r = resources
                .getDimensionPixelSize(MaterialR.dimen.design_snackbar_padding_vertical)
            val multiLineVPadding: Int = l
            val singleLineVPadding: Int = r
            // A missing text layout, which happens before the text has been laid out, is treated
            // as a single line.
            val isMultiLine = messageView.layout?.lineCount.let {
                if (it != null) {
                    it > 1
                } else {
                    false
                }
            }
            val remeasure: Boolean
            // A multi-line message with a wide action is stacked vertically
            if (isMultiLine &&
                maxInlineActionWidth > 0 &&
                actionView.measuredWidth > maxInlineActionWidth
            ) {
                // Stacked: the bottom padding is the difference between the two dimensions.
                // Example: multi 24px and single 14px give top 24 and bottom 10.
                remeasure = updateOrientationAndPadding(
                    VERTICAL,
                    multiLineVPadding,
                    multiLineVPadding - singleLineVPadding
                )
            } else {
                val messagePadding: Int = if (isMultiLine) multiLineVPadding else singleLineVPadding
                remeasure = updateOrientationAndPadding(
                    HORIZONTAL,
                    messagePadding,
                    messagePadding
                )
            }

            // A changed orientation or padding makes the first pass stale, so the layout is
            // measured a second time.
            if (remeasure) super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    fun setMaxInlineActionWidth(width: Int) {
        maxInlineActionWidth = width
    }

    /**
     * Returns true if the orientation or the message's top or bottom padding was changed.
     */
    private fun updateOrientationAndPadding(
        orientation: Int, messagePadTop: Int,
        messagePadBottom: Int
    ): Boolean {
        var changed = false
        if (orientation != getOrientation()) {
            setOrientation(orientation)
            changed = true
        }
        if (messageView.paddingTop != messagePadTop ||
            messageView.paddingBottom != messagePadBottom
        ) {
            setVerticalPadding(messageView, messagePadTop, messagePadBottom)
            changed = true
        }
        return changed
    }

    /**
     * Starts from alpha 0 and fades to 1 after the delay. A hidden action button is left alone.
     */
    override fun animateContentIn(delay: Int, duration: Int) {
        messageView.alpha = 0f
        val l = duration.toLong()
        messageView.animate().alpha(1f).setDuration(l)
            .setStartDelay(delay.toLong()).start()

        if (actionView.visibility == VISIBLE) {
            actionView.alpha = 0f
            actionView.animate().alpha(1f).setDuration(l)
                .setStartDelay(delay.toLong()).start()
        }
    }

    /**
     * The mirror of animateContentIn: starts from alpha 1 and fades to 0.
     */
    override fun animateContentOut(delay: Int, duration: Int) {
        messageView.alpha = 1f
        val l = duration.toLong()
        messageView.animate().alpha(0f).setDuration(l)
            .setStartDelay(delay.toLong()).start()

        if (actionView.visibility == VISIBLE) {
            actionView.alpha = 1f
            actionView.animate().alpha(0f).setDuration(l)
                .setStartDelay(delay.toLong()).start()
        }
    }

    /**
     * An alpha of 1 leaves the colour as it is. Otherwise the current action colour is layered
     * over colorSurface at the given alpha. Because it reads the current colour, repeated calls
     * blend it further each time.
     */
    fun updateActionTextColorAlpha(
        actionTextColorAlphaFloat: Float
    ) {
        if (actionTextColorAlphaFloat == 1f) {
            return
        }
        val actionTextColor = actionView.currentTextColor
        val color = MaterialColors.layer(
            MaterialColors.getColor(
                this,
                com.google.android.material.R.attr.colorSurface
            ),
            actionTextColor, actionTextColorAlphaFloat
        )
        actionView.setTextColor(color)
    }

    companion object {
        /**
         * Changes only top and bottom, keeping start and end for relative padding, or left and
         * right otherwise.
         */
        private fun setVerticalPadding(
            view: View,
            topPadding: Int,
            bottomPadding: Int
        ) {
            if (view.isPaddingRelative) {
                view.setPaddingRelative(
                    view.getPaddingStart(), topPadding,
                    view.getPaddingEnd(), bottomPadding
                )
            } else {
                view.setPadding(
                    view.getPaddingLeft(), topPadding, view.getPaddingRight(),
                    bottomPadding
                )
            }
        }
    }
}
