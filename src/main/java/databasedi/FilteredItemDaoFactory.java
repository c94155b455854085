/*
 * Supplies the FilteredItemDao that DatabaseModule.provideProfileDao gets from the AppDatabase,
 * throwing NullPointerException if that method returns null.
 */
package databasedi;

import app.di2.DatabaseModule;
import dagger.internal.Preconditions;
import ru.rennovo.client.persistence.room.AppDatabase;
import ru.rennovo.client.persistence.room.FilteredItemDao;

public final class FilteredItemDaoFactory {
  public static FilteredItemDao provide(DatabaseModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideProfileDao(appDatabase));
  }
}
