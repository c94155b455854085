/*
 * Supplies the Clock from AppModule.provideClock, throwing NullPointerException if it is null.
 */
package appdi;

import app.di.AppModule;
import dagger.internal.Preconditions;
import time.Clock;

public final class TimeSourceFactory {
  public static Clock provide(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideClock());
  }
}
