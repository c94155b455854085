/*
 * Holds the four collaborators passed to its constructor and exposes them, plus three values
 * looked up on demand, through package-private getters that the factory classes in this package
 * call. Four getters return the stored fields unchanged, handing out Provider objects without
 * invoking them. getDraneTec, getRemoteConfigManager and getSessionManager ignore the fields and
 * call static methods on each request.
 */
package dranetec;

import analytics.AnalyticsClient;
import inject.Provider;
import installations.InstallationsApi;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

public class PerfDependencies {
    private final com.google.firebase.f_2 firebaseApp;
    private final InstallationsApi installations;
    private final Provider<com.google.firebase.remoteconfig.c_2> remoteConfigClient;
    private final Provider<AnalyticsClient> analyticsProvider;

    public PerfDependencies(
            com.google.firebase.f_2 firebaseApp,
            InstallationsApi installations,
            Provider<com.google.firebase.remoteconfig.c_2> remoteConfigClient,
            Provider<AnalyticsClient> analyticsProvider
    ) {
        this.firebaseApp = firebaseApp;
        this.installations = installations;
        this.remoteConfigClient = remoteConfigClient;
        this.analyticsProvider = analyticsProvider;
    }

    com.google.firebase.perf.config.a_2 getDraneTec() {
        return com.google.firebase.perf.config.a_2.g();
    }

    com.google.firebase.f_2 getFirebaseApp() {
        return firebaseApp;
    }

    InstallationsApi getInstallations() {
        return installations;
    }

    Provider<com.google.firebase.remoteconfig.c_2> getRemoteConfigClientProvider() {
        return remoteConfigClient;
    }

    /**
     * Calls RemoteConfigManager.getInstance() on every request, so nothing is kept here and the
     * result is whatever that static accessor returns.
     */
    RemoteConfigManager getRemoteConfigManager() {
        return RemoteConfigManager.getInstance();
    }

    SessionManager getSessionManager() {
        return SessionManager.getInstance();
    }

    Provider<AnalyticsClient> getAnalyticsProvider() {
        return analyticsProvider;
    }
}
