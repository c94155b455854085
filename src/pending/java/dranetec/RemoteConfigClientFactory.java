/*
 * Factory that returns the Provider stored in a PerfDependencies module for remote config, passed
 * through Checks.checkNotNull. The Provider is handed on without being invoked here, so its value
 * is obtained only when a consumer calls it. get() delegates to the static
 * provideRemoteConfigClientProvider.
 */
package dranetec;

import di.Checks;
import di.Factory;
import inject.Provider;

public final class RemoteConfigClientFactory implements Factory {
    private final PerfDependencies module;

    public RemoteConfigClientFactory(PerfDependencies module) {
        this.module = module;
    }

    public static RemoteConfigClientFactory create(PerfDependencies module) {
        return new RemoteConfigClientFactory(module);
    }

    public static Provider<com.google.firebase.remoteconfig.c_2> provideRemoteConfigClientProvider(PerfDependencies module) {
        return Checks.checkNotNull(module.getRemoteConfigClientProvider());
    }

    @Override
    public Provider<com.google.firebase.remoteconfig.c_2> get() {
        return provideRemoteConfigClientProvider(module);
    }
}
