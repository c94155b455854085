/*
 * Shared state and helpers for a PIN entry field. The text is capped at numberOfFields characters,
 * and the system cursor and background are hidden. Subclasses paint each field, its character or
 * the hint, and their own cursor in onDraw. The paints take the text color and size once, at
 * construction.
 */
package ru.rennovo.core.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import ru.rennovo.core.utils.ext.px

/**
 * An EditText shown as numberOfFields separate fields, one character each. Subclasses draw the
 * fields in onDraw with the paints and rules kept here.
 */
open class PinCodeEditText(context: Context, attr: AttributeSet) : AppCompatEditText(context, attr) {

    val numberOfFields: Int = 4
    /**
     * Recomputed from the current width, so it is 0 before layout; a 400 px view gives 100 px per
     * field.
     */
    val singleFieldWidth: Int get() = width / numberOfFields
    var distanceInBetween: Float = -1f
    val defaultDistanceInBetween: Float = 16.px()
    val yPadding: Int = 4.px().toInt()
    val lineThickness: Float = 1.px()
    val highLightThickness: Float = 2.px()
    var isHighlightAllFields: Boolean = false

    /**
     * Properties initialize top to bottom, so the thickness values above must stay declared before
     * the paints that read them.
     */
    val fieldPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        strokeWidth = lineThickness
    }
    val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = currentTextColor
        strokeWidth = highLightThickness
    }
    val cursorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = currentTextColor }
    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = currentTextColor
        textSize = this@PinCodeEditText.textSize
        textAlign = Paint.Align.CENTER
    }
    /**
     * Copies textPaint, keeping its size and centered alignment, and changes only the color.
     */
    val hintPaint = Paint(textPaint).apply { color = currentHintTextColor }

    init {
        // Typed and pasted text alike stop at numberOfFields characters.
        filters = arrayOf(InputFilter.LengthFilter(numberOfFields))
        isCursorVisible = false
        setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Null for a field that has no character yet.
     */
    fun charAt(index: Int): Char? = text?.getOrNull(index)

    fun highlightAllFields(): Boolean = isHighlightAllFields

    fun shouldDrawCursor(): Boolean = isEnabled

    fun shouldDrawHint(): Boolean = text.isNullOrEmpty() && !hint.isNullOrEmpty()

    /**
     * A vertical bar of the given width whose foot is at (x, bottomY), as tall as the text.
     */
    fun drawCursor(canvas: Canvas, x: Float, bottomY: Float, width: Float, paint: Paint) {
        // Changes the stroke width of the passed paint itself, and it stays changed after the
        // call.
        paint.strokeWidth = width
        canvas.drawLine(x, bottomY - textPaint.textSize, x, bottomY, paint)
    }

    /**
     * Runs the block for the field the next character goes into, while the view has focus.
     */
    fun highlightIfCurrent(index: Int, textLength: Int?, block: () -> Unit) {
        // The current field is the first empty one: with two characters typed, only index 2 runs
        // the block; null text counts as empty, so index 0 runs.
        if (hasFocus() && index == (textLength ?: 0)) block()
    }
}
