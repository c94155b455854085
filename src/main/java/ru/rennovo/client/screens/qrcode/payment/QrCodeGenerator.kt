/*
 * Renders a string as a QR code image with rounded corners. ZXing encodes the text into a bit
 * matrix about 271 dp square. Each bit is mapped to a black or white pixel, and the pixels are
 * copied into an ARGB bitmap that is wrapped in a RoundedBitmapDrawable.
 */
package ru.rennovo.client.screens.qrcode.payment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import ru.rennovo.core.utils.ext.dpToPx

class QrCodeGenerator(private val context: Context) {

	/**
	 * Генерирует QR код из переданной строки
	 */
	fun generate(data: String): Drawable? {
		val writer = QRCodeWriter()
		var roundedBitmapDrawable: Drawable? = null
		try {
			val backgroundColor: Int = backgroundColor
			// Inverting white gives black, so set bits are drawn black on white.
			val foregroundColor = backgroundColor.invert()
			val size = 271.dpToPx()
			val bitMatrix = writer.encode(
				data,
				BarcodeFormat.QR_CODE,
				size,
				size
			)
			val width = bitMatrix.width
			val height = bitMatrix.height
			// Pixels are stored row by row at index y * width + x, which matches the stride of
			// width passed to setPixels.
			val pixels = IntArray(width * height)
			for (y in 0 until height) {
				val offset = y * width
				for (x in 0 until width) {
					pixels[offset + x] = if (bitMatrix[x, y]) foregroundColor else backgroundColor
				}
			}
			val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
			val drawable = RoundedBitmapDrawableFactory.create(context.resources, bitmap)
			drawable.cornerRadius = 20.dpToPx().toFloat()
			roundedBitmapDrawable = drawable
		} catch (e: Throwable) {
			e.printStackTrace()
		}
		// Null when encoding or bitmap creation throws; the error is only printed.
		return roundedBitmapDrawable
	}

	private val backgroundColor: Int
		get() = Color.WHITE

	private fun Int.invert() = Color.rgb(
		255 - Color.red(this),
		255 - Color.green(this),
		255 - Color.blue(this)
	)
}
