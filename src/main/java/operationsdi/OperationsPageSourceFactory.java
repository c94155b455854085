/*
 * Static entry point that delegates to OperationsModule.providePageSource, so each call yields a
 * new page store.
 */
package operationsdi;

import app.operation.OperationModel;
import app.paging.PagedData;

public final class OperationsPageSourceFactory {
    private OperationsPageSourceFactory() {}

    public static PagedData<OperationModel> provide(OperationsModule instance) {
        return instance.providePageSource();
    }
}
