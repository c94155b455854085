package app.datastore

import android.content.Context

import java.io.File

/**
 * Returns the file at `datastore/<fileName>` in the application's files directory.
 */
fun Context.dataStoreFile(fileName: String): File =
    File(this.applicationContext.filesDir, "datastore/$fileName")
