/*
 * Supplies the PagedItemDao that DatabaseModule.provideOrderDao gets from the AppDatabase,
 * throwing NullPointerException if that method returns null.
 */
package databasedi;

import app.di2.DatabaseModule;
import dagger.internal.Preconditions;
import ru.rennovo.client.persistence.room.AppDatabase;
import ru.rennovo.client.persistence.room.PagedItemDao;

public final class PagedItemDaoFactory {
  public static PagedItemDao provide(DatabaseModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideOrderDao(appDatabase));
  }
}
