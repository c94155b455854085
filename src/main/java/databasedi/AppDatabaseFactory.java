/*
 * Supplies the AppDatabase that DatabaseModule.provideDatabase creates from a Context, throwing
 * NullPointerException if that method returns null.
 */
package databasedi;

import android.content.Context;
import app.di2.DatabaseModule;
import dagger.internal.Preconditions;
import ru.rennovo.client.persistence.room.AppDatabase;

public final class AppDatabaseFactory {
  public static AppDatabase provide(DatabaseModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase(context));
  }
}
