/*
 * Contract that returns the total operation count synchronously as an Int.
 */
package usecase

interface GetOperationsCount {
    fun invoke() : Int
}
