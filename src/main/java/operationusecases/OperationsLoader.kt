/*
 * Implements GetOperations by asking the repository for its next page. The subscription is moved
 * onto the injected IO scheduler, so the repository's work does not run on the caller's thread.
 */
package operationusecases

import app.operation.OperationModel
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import repository.OperationsRepository
import usecase.GetOperations

/** Loads the next page of the account operations on the IO scheduler. */
class OperationsLoader(
    private val repository: OperationsRepository,
    private val ioScheduler: Scheduler,
) : GetOperations {

    override fun invoke(): Single<List<OperationModel>> = repository.loadOperations().subscribeOn(ioScheduler)
}
