/*
 * Factory that yields the RemoteConfigManager from PerfDependencies.getRemoteConfigManager(),
 * which calls RemoteConfigManager.getInstance() on each request. The result passes through
 * Checks.checkNotNull, and get() delegates to the static provideRemoteConfigManager, so both paths
 * match.
 */
package dranetec;

import di.Checks;
import di.Factory;

import com.google.firebase.perf.config.RemoteConfigManager;

public final class RemoteConfigManagerFactory implements Factory {
    private final PerfDependencies module;

    public RemoteConfigManagerFactory(PerfDependencies module) {
        this.module = module;
    }

    public static RemoteConfigManagerFactory create(PerfDependencies module) {
        return new RemoteConfigManagerFactory(module);
    }

    public static RemoteConfigManager provideRemoteConfigManager(PerfDependencies module) {
        return Checks.checkNotNull(module.getRemoteConfigManager());
    }

    @Override
    public RemoteConfigManager get() {
        return provideRemoteConfigManager(module);
    }
}
