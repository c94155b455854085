/*
 * Sums file lengths over a folder tree; a plain file gives its own length.
 */
package files

import java.io.File

object FileUtils {
    // Total size in bytes of the files under the folder; 0 when it is missing.
    @JvmStatic
    fun folderSize(folder: File): Long = folder.walkTopDown().filter { it.isFile }.sumOf { it.length() }
}
