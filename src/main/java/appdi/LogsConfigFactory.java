/*
 * Supplies the CrashlyticsTree built by LoggingModule.provideCrashlyticsTree, throwing
 * NullPointerException if that method returns null.
 */
package appdi;

import app.di.LoggingModule;
import app.logging.CrashlyticsTree;
import dagger.internal.Preconditions;

public final class LogsConfigFactory {
  public static CrashlyticsTree provide(LoggingModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCrashlyticsTree());
  }
}
