/*
 * Manages the log files in filesDir/logs. init plants the given Timber trees, deletes the whole
 * folder once it reaches 2 MiB, and wraps the default uncaught exception handler. sendLogs zips
 * the folder's files on the executor and opens a share chooser for the zip; compressLogs zips
 * synchronously on the caller's thread.
 */
package app.logging

import android.content.Context
import android.content.Intent
import android.text.format.Formatter
import androidx.core.content.ContextCompat
import files.FileUtils
import java.io.File
import java.io.IOException
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import timber.log.Timber

class LogsManager(
    private val context: Context,
    private val loggerTrees: Array<Timber.Tree>,
    private val compressLogsExecutor: Executor = Executors.newSingleThreadExecutor()
) {
    private val logFolder: File
        get() = File(context.filesDir, "logs")

    val logsSize: Long
        get() = FileUtils.folderSize(logFolder)

    fun sendLogs(errorListener: (Exception) -> Unit) {
        compressLogsExecutor.execute {
            try {
                // An empty or missing folder ends the task quietly: no zip, no chooser, and
                // errorListener is not called.
                val zipFile = listLogFiles().takeIf { it.isNotEmpty() }?.let { files ->
                    LogFiles.zipFiles(context, files)
                } ?: return@execute
                Intent().run {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_STREAM, LogFiles.getFileUri(context, zipFile))
                    type = "text/*"
                    Intent.createChooser(this, "Share logs").apply {
                        // Needed because context may not be an Activity, and starting an activity
                        // from such a context requires a new task.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                }.let { ContextCompat.startActivity(context, it, null) }
            } catch (e: Exception) {
                Timber.tag("LogsManager").d(e, "compressAndSendLogs failed")
                // Runs on the executor thread, not the thread that called sendLogs.
                errorListener(e)
            }
        }
    }

    @Throws(IOException::class)
    fun compressLogs(): File {
        listLogFiles().let { files ->
            LogFiles.zipFiles(context, files)
        }
        // Returns cacheDir/logs/logs.zip, the file zipFiles just wrote.
        return LogFiles.getLogsDirectory(context)
    }

    fun init() {
        installTrees()
        // Runs after installTrees so its size message reaches the planted trees.
        trimLogFolder()
        installUncaughtHandler()
    }

    private fun trimLogFolder() {
        logFolder.run {
            val totalSize = FileUtils.folderSize(this)
            Timber.tag("LogsManager").d("ensureLogFolder: totalSize=%s", Formatter.formatShortFileSize(context, totalSize))
            // Example: 2,100,000 bytes is at least 2,097,152, so the folder and all its files are
            // deleted.
            if (totalSize >= MAX_LOG_SIZE) {
                deleteRecursively()
            }
        }
    }

    /**
     * listFiles gives null for a missing folder, which becomes an empty array.
     */
    private fun listLogFiles(): Array<String> = logFolder.listFiles()?.map { it.toString() }?.toTypedArray() ?: emptyArray()

    private fun installTrees() = Timber.plant(*loggerTrees)

    private fun installUncaughtHandler() {
        val oldHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread: Thread, throwable: Throwable ->
            Timber.tag("UncaughtExceptionHandler").d(throwable, "Uncaught exception caught!")
            // Passes the crash on to the earlier handler so its handling still runs; if none was
            // set, nothing more happens.
            oldHandler?.uncaughtException(thread, throwable)
        }
    }

    private companion object {
        private const val MAX_LOG_SIZE: Long = 1024 * 1024 * 2 // 2Mb
    }
}
