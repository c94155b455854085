/*
 * Factory that yields the SessionManager from PerfDependencies.getSessionManager(), which looks it
 * up via SessionManager.getInstance() on each call, passed through Checks.checkNotNull. get() and
 * the static provideSessionManager follow the same path.
 */
package dranetec;

import di.Checks;
import di.Factory;

import com.google.firebase.perf.session.SessionManager;

public final class SessionManagerFactory implements Factory {
    private final PerfDependencies module;

    public SessionManagerFactory(PerfDependencies module) {
        this.module = module;
    }

    public static SessionManagerFactory create(PerfDependencies module) {
        return new SessionManagerFactory(module);
    }

    public static SessionManager provideSessionManager(PerfDependencies module) {
        return Checks.checkNotNull(module.getSessionManager());
    }

    @Override
    public SessionManager get() {
        return provideSessionManager(module);
    }
}
