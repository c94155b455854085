/*
 * Supplies the RxJava Scheduler from AppModule.provideIoScheduler, throwing NullPointerException
 * if it is null.
 */
package appdi;

import app.di.AppModule;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;

public final class IoSchedulerFactory {
  public static Scheduler provide(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideIoScheduler());
  }
}
