/*
 * Runs the same pipeline as the instance-based compressor, but as a stateless singleton with a
 * fixed size limit. The steps are a bounds-only decode, power-of-two subsampling toward 800x800, a
 * full ARGB_8888 decode, then JPEG quality lowered by 5 from 100 until the encoded bytes fit. The
 * result is written to cacheDir/fileName. Callers pass the Context on every call.
 */
package ru.rennovo.client.helpers

import logging.Logger
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream

object ImageCompressor {

    fun compressAndSaveImage(context: Context, filePath: String, fileName: String): String {
        // Byte limit equal to 700 * 1024; the size log divides by 1024, so it reads as 700 in
        // those kb units.
        val maxSize = 716800
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, options)
        options.inSampleSize = calculateInSampleSize(options, 800, 800)
        options.inJustDecodeBounds = false
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        // On decode failure the method logs and returns the usual cache path without writing
        // anything there.
        var bitmap = BitmapFactory.decodeFile(filePath, options)
            ?: run {
                Logger.withTag("BitmapHelper").error(IllegalArgumentException("Unable to decode image"), "Error on decoding file")
                return "${context.cacheDir}/$fileName"
            }
        //определяем изначальное качество сжатия
        var compressQuality = 100
        var streamLength: Int
        //пытаемся сжать картинку, снижая качество, пока размер не станет меньше maxSize
        do {
            val bmpStream = ByteArrayOutputStream()
            Logger.withTag("BitmapHelper").debug("Quality: $compressQuality")
            bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpStream)
            val byteArray = bmpStream.toByteArray()
            streamLength = byteArray.size
            compressQuality -= 5
            Logger.withTag("BitmapHelper").debug("Size: %s kb", streamLength / 1024)
        } while (streamLength >= maxSize && compressQuality >= 0)
        val outputPath = "${context.cacheDir}/$fileName"
        try {
            Logger.withTag("BitmapHelper").debug("cacheDir: %s", context.cacheDir)
            val bmpStream = FileOutputStream(outputPath)
            bitmap.compress(Bitmap.CompressFormat.JPEG, maxOf(compressQuality, 0), bmpStream)
            bmpStream.flush()
            bmpStream.close()
        } catch (e: Exception) {
            Logger.withTag("BitmapHelper").error(e, "Error on saving file")
        }
        //возвращаем абсолютный путь до картинки
        return outputPath
    }

    /**
     * Returns 1 unless both halved sides exceed the request. Example: 1000x600 against 800x800
     * halves to 500x300, which fails the loop test at once, so no subsampling happens even though
     * the width exceeds 800.
     */
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // Размеры изображений в необработанном виде
        val height = options.outHeight
        val width = options.outWidth
        Logger.withTag("BitmapHelper").debug("image height: %s---image width: %s", height, width)
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2
            // Вычисляем наибольший inSampleSize, который будет степенью 2
            // и оставит полученные размеры больше, чем требуемые
            while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2
            }
        }
        Logger.withTag("BitmapHelper").debug("inSampleSize: %s", inSampleSize)
        return inSampleSize
    }
}
