/*
 * Implements GetOperationsCount by reading the repository's total count synchronously, with no Rx
 * or scheduler involved.
 */
package operationusecases

import repository.OperationsRepository
import usecase.GetOperationsCount

/** The total number of operations that the server last reported. */
class OperationsObserver(private val repository: OperationsRepository) : GetOperationsCount {

    override fun invoke(): Int = repository.getTotalCount()
}
