/*
 * Factory over a PerfDependencies module whose get() and static provideDraneTec both return
 * module.getDraneTec() through Checks.checkNotNull. The module fetches that value anew on each
 * call rather than keeping it in a field.
 */
package dranetec;

import di.Checks;
import di.Factory;

public final class DraneTecFactory implements Factory {
    private final PerfDependencies module;

    public DraneTecFactory(PerfDependencies module) {
        this.module = module;
    }

    public static DraneTecFactory create(PerfDependencies module) {
        return new DraneTecFactory(module);
    }

    public static com.google.firebase.perf.config.a_2 provideDraneTec(PerfDependencies module) {
        return Checks.checkNotNull(module.getDraneTec());
    }

    @Override
    public com.google.firebase.perf.config.a_2 get() {
        return provideDraneTec(this.module);
    }
}
