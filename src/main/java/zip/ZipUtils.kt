/*
 * Packs the listed files into one flat zip archive, and each entry takes the file's base name, so
 * the directories in its path are not kept.
 */
package zip

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipUtils {
    // Writes the given files into one zip archive at zipPath, each under its own name.
    @Throws(IOException::class)
    @JvmStatic
    fun zip(files: Array<String>, zipPath: String) {
        ZipOutputStream(FileOutputStream(zipPath)).use { out ->
            for (path in files) {
                val file = File(path)
                // Paths that do not exist or that name a directory are skipped without an error,
                // so the archive can be empty.
                if (!file.isFile) continue
                out.putNextEntry(ZipEntry(file.name))
                file.inputStream().use { it.copyTo(out) }
                out.closeEntry()
            }
        }
    }
}
