/*
 * Passes a Context plus the file and Crashlytics trees to LoggingModule.provideCompositeTree and
 * returns the resulting LogsManager. Both trees are parameters, so they are built before it. A
 * null result throws NullPointerException.
 */
package appdi;

import android.content.Context;
import app.di.LoggingModule;
import app.logging.CrashlyticsTree;
import app.logging.FileLogTree;
import app.logging.LogsManager;
import dagger.internal.Preconditions;

public final class LogsManagerFactory {
  public static LogsManager provide(LoggingModule instance, Context context, FileLogTree fileLoggerTree, CrashlyticsTree crashlyticsTree) {
    return Preconditions.checkNotNullFromProvides(instance.provideCompositeTree(context, fileLoggerTree, crashlyticsTree));
  }
}
