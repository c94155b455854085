/*
 * Gives a file system path for a Uri so that it can be read as a plain file.
 */
package utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * A file path for a picked image: a file Uri gives its own path, a content Uri (the photo picker)
 * is copied into the cache first.
 */
object UriPathResolver {

    fun getRealPath(context: Context, uri: Uri): String? {
        if (uri.scheme == "file") return uri.path
        // Takes the provider's display name, falling back to the Uri's last segment; null when
        // neither exists.
        val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        } ?: uri.lastPathSegment ?: return null
        // Only the final name part is kept, so the copy sits directly in cache/attachments; a
        // second file with the same name overwrites the first.
        val file = File(File(context.cacheDir, "attachments").apply { mkdirs() }, File(name).name)
        val input = context.contentResolver.openInputStream(uri) ?: return null
        input.use { stream -> file.outputStream().use { stream.copyTo(it) } }
        return file.absolutePath
    }
}
