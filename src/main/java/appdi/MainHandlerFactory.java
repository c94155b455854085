/*
 * Supplies the Handler from AppModule.provideMainHandler, throwing NullPointerException if that
 * method returns null.
 */
package appdi;

import android.os.Handler;
import app.di.AppModule;
import dagger.internal.Preconditions;

public final class MainHandlerFactory {
  public static Handler provide(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMainHandler());
  }
}
