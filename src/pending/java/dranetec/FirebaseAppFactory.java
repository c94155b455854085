/*
 * Factory over a PerfDependencies module that returns the app object the module was constructed
 * with, passed through Checks.checkNotNull. get() delegates to the static provideFirebaseApp, so
 * both entry points share one path.
 */
package dranetec;

import di.Checks;
import di.Factory;

public final class FirebaseAppFactory implements Factory {
    private final PerfDependencies module;

    public FirebaseAppFactory(PerfDependencies module) {
        this.module = module;
    }

    public static FirebaseAppFactory create(PerfDependencies module) {
        return new FirebaseAppFactory(module);
    }

    public static com.google.firebase.f_2 provideFirebaseApp(PerfDependencies module) {
        return Checks.checkNotNull(module.getFirebaseApp());
    }

    @Override
    public com.google.firebase.f_2 get() {
        return provideFirebaseApp(module);
    }
}
