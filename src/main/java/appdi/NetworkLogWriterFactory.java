/*
 * Supplies the FileLogTree that LoggingModule.provideNetworkLogTree builds from a Context,
 * throwing NullPointerException if it yields null.
 */
package appdi;

import android.content.Context;
import app.di.LoggingModule;
import app.logging.FileLogTree;
import dagger.internal.Preconditions;

public final class NetworkLogWriterFactory {
  public static FileLogTree provide(LoggingModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkLogTree(context));
  }
}
