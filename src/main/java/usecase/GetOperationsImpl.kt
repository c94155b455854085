/*
 * Loads operations from the repository and subscribes on the injected IO scheduler. A failure
 * thrown while building the stream also reaches the caller as an error Single.
 */
package usecase

import app.operation.OperationModel
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import repository.OperationsRepository

class GetOperationsImpl
constructor(
    private val operationsRepository: OperationsRepository,
    private val ioScheduler: Scheduler
) : GetOperations {

    override fun invoke(): Single<List<OperationModel>> {
        return try {
            operationsRepository
                .loadOperations()
                .subscribeOn(ioScheduler)
        } catch (e: Throwable) {
            // loadOperations may throw before it returns a Single; the catch turns that into
            // Single.error.
            return Single.error(e)
        }
    }
}
