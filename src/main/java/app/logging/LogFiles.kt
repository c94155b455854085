/*
 * Zips log paths into the fixed file cacheDir/logs/logs.zip, creating the folder first, and turns
 * a file into a content Uri under the packageName.cache_provider FileProvider authority.
 */
package app.logging

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException
import zip.ZipUtils

object LogFiles {
    @Throws(IOException::class)
    @JvmStatic fun zipFiles(context: Context, files: Array<String>): File {
        // The target path never changes, so every call writes to the same logs.zip.
        return getLogsDirectory(context).also {
            ZipUtils.zip(files, it.toString())
        }
    }

    @JvmStatic fun getLogsDirectory(context: Context): File {
        File("${context.cacheDir}", "logs").run {
            if (!exists()) {
                mkdirs()
            }
            return File(this, "logs.zip")
        }
    }

    @JvmStatic fun getFileUri(context: Context, file: File): Uri = FileProvider.getUriForFile(context, "${context.packageName}.cache_provider", file)
}
