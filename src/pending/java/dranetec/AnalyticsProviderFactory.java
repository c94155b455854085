/*
 * Wraps a PerfDependencies module as a Factory for the analytics Provider. The static
 * provideAnalyticsProvider reads the module's provider and returns it through Checks.checkNotNull,
 * and get() delegates to it, so static and instance calls take the same path. The Provider is
 * handed on without being invoked.
 */
package dranetec;

import analytics.AnalyticsClient;
import di.Checks;
import di.Factory;
import inject.Provider;

public final class AnalyticsProviderFactory implements Factory {
    private final PerfDependencies module;

    public AnalyticsProviderFactory(PerfDependencies module) {
        this.module = module;
    }

    public static AnalyticsProviderFactory create(PerfDependencies module) {
        return new AnalyticsProviderFactory(module);
    }

    public static Provider<AnalyticsClient> provideAnalyticsProvider(PerfDependencies module) {
        return Checks.checkNotNull(module.getAnalyticsProvider());
    }

    @Override
    public Provider<AnalyticsClient> get() {
        return provideAnalyticsProvider(module);
    }
}
