/*
 * Contract for loading all operation models as one asynchronous result.
 */
package usecase

import app.operation.OperationModel
import io.reactivex.rxjava3.core.Single

interface GetOperations {
    fun invoke(): Single<List<OperationModel>>
}
