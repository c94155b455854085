/*
 * Glide bitmap transformation that repaints every visible pixel of an image in one solid colour,
 * keeping its alpha as a silhouette. The colour depends on theme and selection: black in light
 * theme; in dark theme black when selected and white otherwise. The cache key mixes the package
 * name, the given name, the theme and the selection. As a result, each theme and selection variant
 * of the same name gets its own disk cache entry.
 */
package ru.rennovo.client.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import ru.rennovo.core.utils.ext.isDarkTheme
import ru.rennovo.core.utils.ext.lazyNone

class TintTransformation(
    private val context: Context,
    private val name: String,
    private val isSelected: Boolean
) : BitmapTransformation() {

    /**
     * Both colours are resolved once per instance, on first use.
     */
    private val blackColor: Int by lazyNone { ContextCompat.getColor(context, android.R.color.black) }
    private val whiteColor: Int by lazyNone { ContextCompat.getColor(context, android.R.color.white) }


    /**
     * The theme is read when the key is computed, so a theme switch produces a new key instead of
     * reusing the other theme's tinted bitmap.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        val key = (context.packageName
                + name
                + (if (context.isDarkTheme()) "dark" else "light")
                + (if (isSelected) "selected" else "unselected"))
        messageDigest.update(key.toByteArray(Charsets.UTF_8))
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // The pooled bitmap has the requested output size, but the source is drawn unscaled at the
        // origin, so differing sizes are cropped or padded.
        val result = pool.get(outWidth, outHeight, toTransform.config)
        val isDarkTheme = context.isDarkTheme()
        val canvas = Canvas(result)
        val paint = Paint()
        // SRC_ATOP keeps the source's alpha and replaces its colour, so transparent areas stay
        // transparent.
        paint.colorFilter = PorterDuffColorFilter(
            if (isDarkTheme) {
                if (isSelected) blackColor else whiteColor
            } else {
                blackColor
            }, PorterDuff.Mode.SRC_ATOP
        )
        canvas.drawBitmap(toTransform, 0f, 0f, paint)
        return result
    }

}
