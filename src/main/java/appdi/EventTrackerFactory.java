/*
 * Supplies the VibrationHelper that AppModule.provideKeyValueStorage creates from a Context,
 * throwing NullPointerException if it returns null.
 */
package appdi;

import android.content.Context;
import app.di.AppModule;
import dagger.internal.Preconditions;
import haptics.VibrationHelper;

public final class EventTrackerFactory {
  public static VibrationHelper provide(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideKeyValueStorage(context));
  }
}
