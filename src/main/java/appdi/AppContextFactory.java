/*
 * Supplies the Context that AppModule.provideApplicationContext derives from the Application,
 * throwing NullPointerException when that method yields null.
 */
package appdi;

import android.app.Application;
import android.content.Context;
import app.di.AppModule;
import dagger.internal.Preconditions;

public final class AppContextFactory {
  public static Context provide(AppModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationContext(application));
  }
}
