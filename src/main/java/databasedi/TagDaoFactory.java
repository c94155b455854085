/*
 * Supplies the TagDao that DatabaseModule.provideHistoryDao gets from the AppDatabase, throwing
 * NullPointerException if that method returns null.
 */
package databasedi;

import app.di2.DatabaseModule;
import dagger.internal.Preconditions;
import ru.rennovo.client.persistence.room.AppDatabase;
import ru.rennovo.client.persistence.room.TagDao;

public final class TagDaoFactory {
  public static TagDao provide(DatabaseModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideHistoryDao(appDatabase));
  }
}
