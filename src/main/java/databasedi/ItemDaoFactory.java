/*
 * Supplies the ItemDao that DatabaseModule.provideUserDao gets from the AppDatabase, throwing
 * NullPointerException if that method returns null.
 */
package databasedi;

import app.di2.DatabaseModule;
import dagger.internal.Preconditions;
import ru.rennovo.client.persistence.room.AppDatabase;
import ru.rennovo.client.persistence.room.ItemDao;

public final class ItemDaoFactory {
  public static ItemDao provide(DatabaseModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserDao(appDatabase));
  }
}
