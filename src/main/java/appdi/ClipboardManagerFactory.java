/*
 * Supplies the ClipboardManager that AppModule.provideClipboardManager gets for a Context,
 * throwing NullPointerException if that method returns null.
 */
package appdi;

import android.content.ClipboardManager;
import android.content.Context;
import app.di.AppModule;
import dagger.internal.Preconditions;

public final class ClipboardManagerFactory {
  public static ClipboardManager provide(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideClipboardManager(context));
  }
}
