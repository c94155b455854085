/*
 * Answers the count query by delegating straight to the repository, on the caller's thread.
 */
package usecase

import repository.OperationsRepository

class GetOperationsCountImpl
constructor(
    private val operationsRepository: OperationsRepository
) : GetOperationsCount {

    override fun invoke() : Int {
        return operationsRepository.getTotalCount()
    }
}
