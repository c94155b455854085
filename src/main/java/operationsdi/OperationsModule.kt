/*
 * Every providePageSource call makes a new paged store built with PER_PAGE, so sharing one store
 * depends on calling it once.
 */
package operationsdi

import app.operation.OperationModel
import app.paging.PagedData

/**
 * One page store of balance operations, shared by OperationsRepositoryImpl (fills it) and OperationsViewModel (shows it).
 */
class OperationsModule {

    fun providePageSource(): PagedData<OperationModel> = PagedData(PER_PAGE)

    companion object {
        const val PER_PAGE = 20
    }
}
