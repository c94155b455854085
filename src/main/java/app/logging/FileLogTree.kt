/*
 * Appends each Timber log call as a timestamped line to a file in a logs folder under the app's
 * files directory. log hands the text to appendToFile, which locks the tree, resolves the file
 * through writableLogFile and opens it in append mode for that one line.
 */
package app.logging

import android.annotation.SuppressLint
import android.content.Context
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import timber.log.Timber

@SuppressLint("LogNotTimber")
class FileLogTree(context: Context, fileName: String) : Timber.Tree() {
    private val logDirectory: File by lazy { File(context.filesDir, "logs") }
    private val logFile: File by lazy { File(logDirectory, fileName) }
    private val dateFormat: SimpleDateFormat by lazy { SimpleDateFormat("yyyy.MM.dd HH:mm:ss", java.util.Locale.US) }

    private val writableLogFile: File
        get() = synchronized(this) {
            // Checked on every write, so the folder comes back if something deletes it between
            // lines.
            ensureDirectory(logDirectory)
            logFile
        }

    private fun ensureDirectory(logDirectory: File) {
        if (!logDirectory.exists()) {
            logDirectory.mkdirs()
        }
    }

    private fun appendToFile(text: String) {
        // The lock keeps lines from different threads from interleaving and lets only one thread
        // at a time use the shared SimpleDateFormat, which is not thread-safe.
        synchronized(this) {
            try {
                FileWriter(writableLogFile, true).use { writer ->
                    writer.write(dateFormat.format(Date()))
                    writer.write(": ")
                    writer.write(text)
                    writer.write("\n")
                    writer.flush()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    override fun isLoggable(tag: String?, priority: Int): Boolean = true

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (isLoggable(tag, priority)) {
            // A null tag is written as the text null; priority and t are not recorded.
            appendToFile("$tag: $message")
        }
    }

    private companion object
}
