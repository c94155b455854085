/*
 * Draws a text label as a square bitmap holding a filled brand-coloured circle with the text
 * centred inside, for use as a Yandex map image. getImage refreshes display metrics, sizes the
 * circle from the text's diagonal plus padding, then draws circle and text. The id is built from
 * the text alone.
 */
package ru.rennovo.client.screens.near.map.cluster

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.yandex.runtime.image.ImageProvider
import ru.rennovo.client.R
import ru.rennovo.core.utils.ext.lazyNone
import kotlin.math.abs
import kotlin.math.sqrt

class TextImageProvider(
    private val context: Context,
    private val text: String
) : ImageProvider() {

    private val windowManager by lazyNone {
        ContextCompat.getSystemService(context, WindowManager::class.java)!!
    }

    private val brand1Color by lazyNone {
        ContextCompat.getColor(context, R.color.brand1)
    }

    private val onBrand1PrimaryColor by lazyNone {
        ContextCompat.getColor(context, R.color.on_brand1_primary)
    }

    private val displayMetrics = DisplayMetrics()

    private val textPaint by lazyNone {
        Paint().apply {
            textSize = 15f * displayMetrics.density
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
            style = Paint.Style.FILL
            color = onBrand1PrimaryColor
        }
    }

    private val paint = Paint().apply {
        isAntiAlias = true
        color = this@TextImageProvider.brand1Color
    }

    override fun getId(): String = "text_$text"

    override fun getImage(): Bitmap {
        // Must run before textPaint is first read, because its lazy text size uses
        // displayMetrics.density, which is filled only here.
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val padding = 3 * displayMetrics.density

        val textWidth = textPaint.measureText(text)
        val fm = textPaint.fontMetrics
        val textHeight = abs(fm.bottom) + abs(fm.top)
        // Diagonal of the text bounds, so the circle encloses the whole text
        val textSize = sqrt(textWidth * textWidth + textHeight * textHeight)

        // Padding is added twice; e.g. width 30, height 40 give diagonal 50, and density 2 gives
        // radius 25 + 6 + 6 = 37 and size 74.
        val radius = textSize / 2 + padding + padding
        val size = (2 * radius + 0.5).toInt()

        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)

        canvas.drawCircle(
            (size / 2).toFloat(),
            (size / 2).toFloat(),
            radius,
            paint
        )

        canvas.drawText(
            text,
            (size / 2).toFloat(),
            (size / 2) - (fm.ascent + fm.descent) / 2,
            textPaint
        )

        return bitmap
    }

    private companion object
}
