/*
 * loadOperations yields a page asynchronously as a Single, while getTotalCount answers
 * synchronously.
 */
package repository

import app.operation.OperationModel
import io.reactivex.rxjava3.core.Single

/**
 * Source of the profile's operations history, loaded page by page.
 */
interface OperationsRepository {
    fun loadOperations(): Single<List<OperationModel>>

    fun getTotalCount(): Int
}
