/*
 * Supplies the ShoppingCartDao that DatabaseModule.provideSettingsDao gets from the AppDatabase,
 * throwing NullPointerException if that method returns null.
 */
package databasedi;

import app.di2.DatabaseModule;
import dagger.internal.Preconditions;
import ru.rennovo.client.persistence.room.AppDatabase;
import ru.rennovo.client.persistence.room.ShoppingCartDao;

public final class ShoppingCartDaoFactory {
  public static ShoppingCartDao provide(DatabaseModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsDao(appDatabase));
  }
}
