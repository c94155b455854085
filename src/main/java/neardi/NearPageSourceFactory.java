/*
 * Static entry point that delegates to NearModule.providePageSource, so each call yields a new
 * page store.
 */
package neardi;

import app.paging.PagedData;
import restaurant.CachedRestaurant;

public final class NearPageSourceFactory {
    private NearPageSourceFactory() {}

    public static PagedData<CachedRestaurant> provide(NearModule instance) {
        return instance.providePageSource();
    }
}
