/*
 * Supplies the InstallationsApi held by a PerfDependencies module. The static provideInstallations
 * returns the module's stored value through Checks.checkNotNull, and the instance get() delegates
 * there, so a create(module) factory and a direct static call give the same object.
 */
package dranetec;

import di.Checks;
import di.Factory;
import installations.InstallationsApi;

public final class InstallationsFactory implements Factory {
    private final PerfDependencies module;

    public InstallationsFactory(PerfDependencies module) {
        this.module = module;
    }

    public static InstallationsFactory create(PerfDependencies module) {
        return new InstallationsFactory(module);
    }

    public static InstallationsApi provideInstallations(PerfDependencies module) {
        return Checks.checkNotNull(module.getInstallations());
    }

    @Override
    public InstallationsApi get() {
        return provideInstallations(module);
    }
}
