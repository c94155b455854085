/*
 * Draws a PIN entry as one underline per field, with each typed character centered above its line,
 * a cursor in the next empty field and a centered hint. onDraw walks the fields left to right in
 * slices of singleFieldWidth, with the geometry and paints taken from the parent class.
 * bottomTextPadding, read from styled attributes at construction, lifts the text and the cursor
 * off the line.
 */
package ru.rennovo.core.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import ru.rennovo.core.utils.ext.px

public class LinePinCodeEditText @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet
) : PinCodeEditText(context, attr) {

    private val cursorWidth: Float = 5.px()
    private val highlightOffset: Float = 2.px()
    private var bottomTextPadding: Float = 0f

    /**
     * It exposes bottomTextPadding as is, and a change shows on the next draw.
     */
    public var bottomTextPaddingDp: Float
        get() = bottomTextPadding
        set(value) {
            bottomTextPadding = value
        }

    init {
        readStyledAttributes(attr)
    }

    override fun onDraw(canvas: Canvas) {
        for (i in 0 until numberOfFields) {
            val startX = i * singleFieldWidth
            // A distanceInBetween of -1 means unset and falls back to defaultDistanceInBetween.
            val padding = if (distanceInBetween == -1f) {
                defaultDistanceInBetween
            } else {
                distanceInBetween
            }
            val padding2 = padding / 2
            // Each line is inset by half the gap on both sides, so with singleFieldWidth 100 and a
            // gap of 20, field 1 runs from 110 to 190 and centers at 150.
            val baseline = startX + padding2
            val rightStartX = startX + singleFieldWidth - padding2
            val startY = ((height - yPadding)).toFloat()
            val rightY = startY
            val centerX = baseline + (rightStartX - baseline) / 2
            // The text baseline sits above the line by the line thickness, a quarter of the text
            // size and bottomTextPadding.
            val centerY = startY - lineThickness - textPaint.textSize / 4 - bottomTextPadding

            val char = charAt(i)
            // When every field is highlighted and the view has focus, all lines use
            // highlightPaint; otherwise they use fieldPaint.
            if (highlightAllFields() && hasFocus()) {
                /// Highlighting Field Line Condition
                canvas.drawLine(
                    baseline,
                    startY,
                    rightStartX,
                    rightY,
                    highlightPaint
                )
            } else {
                /// Normal Field Line Condition
                canvas.drawLine(
                    baseline,
                    startY,
                    rightStartX,
                    rightY,
                    fieldPaint
                )
            }
            if (char != null) {
                /// Drawing text above the lines
                canvas.drawText(
                    char.toString(),
                    centerX,
                    centerY,
                    textPaint
                )
            }
            // The elvis operator binds tighter than ==, so the cursor goes on the field whose
            // index equals the text length, which is the first empty one.
            if (hasFocus() && i == text?.length ?: 0 && shouldDrawCursor()) {
                /// Drawing Cursor
                drawCursor(
                    canvas,
                    centerX,
                    startY - highlightOffset - highLightThickness - bottomTextPadding,
                    cursorWidth,
                    cursorPaint
                )
            }

            // drawFieldLine draws the line again with highlightPaint over the one just drawn,
            // whenever highlightIfCurrent runs the block.
            highlightIfCurrent(i, text?.length) {
                drawFieldLine(canvas, baseline, startY, rightStartX, this)
            }
        }
        if (shouldDrawHint()) {
            hintPaint.textAlign = Paint.Align.CENTER
            canvas.drawText(
                hint.toString(),
                (width / 2).toFloat(),
                (height / 2).toFloat(),
                hintPaint
            )
        }
    }

    companion object {
        private fun drawFieldLine(
            canvas: Canvas,
            baseline: Float,
            startY: Float,
            rightStartX: Float,
            context: LinePinCodeEditText
        ) {
            canvas.drawLine(
                baseline,
                startY,
                rightStartX,
                startY,
                context.highlightPaint
            )
        }
    }

    private fun readStyledAttributes(attrs: AttributeSet) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            StyleableAttrs.attrsGroupB,
            0,
            0
        )
        // The TypedArray is recycled in finally even if reading fails, and a missing attribute
        // keeps 0.
        try {
            bottomTextPadding = typedArray.getDimension(
                StyleableAttrs.indexC,
                bottomTextPadding
            )
        } finally {
            typedArray.recycle()
        }
    }

}
