/*
 * Builds the logging trees: a FileLogTree writing to timber.txt, another writing to
 * network-log.txt, and a CrashlyticsTree. LogsManager receives the timber.txt tree and the
 * Crashlytics tree together in one array.
 */
package app.di

import android.content.Context
import app.logging.CrashlyticsTree
import app.logging.FileLogTree
import app.logging.LogsManager

class LoggingModule {
    fun provideCompositeTree(
        context: Context,
        fileLoggerTree: FileLogTree,
        crashlyticsSenderTree: CrashlyticsTree
    ): LogsManager {
        return LogsManager(context, arrayOf(fileLoggerTree, crashlyticsSenderTree))
    }

    fun provideFileLoggerTree(context: Context): FileLogTree = FileLogTree(context, LOG_FILENAME)

    fun provideNetworkLogTree(context: Context): FileLogTree = FileLogTree(context, "network-log.txt")

    fun provideCrashlyticsTree(): CrashlyticsTree = CrashlyticsTree()

    companion object {
        private const val LOG_FILENAME = "timber.txt"
    }
}
