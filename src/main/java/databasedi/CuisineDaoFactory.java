/*
 * Supplies the CuisineDao that DatabaseModule.provideCartDao gets from the AppDatabase, throwing
 * NullPointerException if that method returns null.
 */
package databasedi;

import app.di2.DatabaseModule;
import dagger.internal.Preconditions;
import ru.rennovo.client.persistence.room.AppDatabase;
import ru.rennovo.client.persistence.room.CuisineDao;

public final class CuisineDaoFactory {
  public static CuisineDao provide(DatabaseModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideCartDao(appDatabase));
  }
}
