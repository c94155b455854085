/*
 * Adapts a function to DataStore's CorruptionHandler, returning whatever it builds from the
 * corruption exception as replacement data.
 */
package app.datastore2

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

class FunctionCorruptionHandler<T>(
    private val produceNewData: (CorruptionException) -> T,
) : CorruptionHandler<T> {
    override suspend fun handleCorruption(ex: CorruptionException): T = produceNewData(ex)
}
