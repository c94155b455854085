/*
 * Builds the Room AppDatabase and hands out its DAOs, with a callback that only logs database
 * lifecycle events. provideDatabase supplies the AppDatabase that every DAO provider takes as
 * input. Each provider just returns one DAO from it, so the return type, not the method name,
 * shows which DAO it gives.
 */
package app.di2

import android.content.Context
import androidx.room.RoomDatabase
import androidx.room.Room
import androidx.sqlite.db.SupportSQLiteDatabase
import logging.Logger
import ru.rennovo.client.persistence.room.AppDatabase
import ru.rennovo.client.persistence.room.CuisineDao
import ru.rennovo.client.persistence.room.FilteredItemDao
import ru.rennovo.client.persistence.room.ItemDao
import ru.rennovo.client.persistence.room.PagedItemDao
import ru.rennovo.client.persistence.room.ShoppingCartDao
import ru.rennovo.client.persistence.room.TagDao

class DatabaseModule {

    /**
     * Room calls onCreate when the database file is first created, onOpen on each open and
     * onDestructiveMigration after the destructive fallback rebuilds the tables; each override
     * calls super and then logs under the RoomModule tag.
     */
    class DatabaseCallback : RoomDatabase.Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)
            Logger.log.tag("RoomModule").log("onCreate() called with: db = [%s]", db)
        }

        override fun onOpen(db: SupportSQLiteDatabase) {
            super.onOpen(db)
            Logger.log.tag("RoomModule").log("onOpen() called with: db = [%s]", db)
        }

        override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
            super.onDestructiveMigration(db)
            Logger.log.tag("RoomModule").log("onDestructiveMigration() called with: db = [%s]", db)
        }
    }

    fun provideUserDao(appDatabase: AppDatabase): ItemDao {
        return appDatabase.itemDao()
    }

    fun provideCartDao(appDatabase: AppDatabase): CuisineDao {
        return appDatabase.cuisineDao()
    }

    fun provideOrderDao(appDatabase: AppDatabase): PagedItemDao {
        return appDatabase.pagedItemDao()
    }

    fun provideProfileDao(appDatabase: AppDatabase): FilteredItemDao {
        return appDatabase.filteredItemDao()
    }

    fun provideSettingsDao(appDatabase: AppDatabase): ShoppingCartDao {
        return appDatabase.shoppingCartDao()
    }

    fun provideHistoryDao(appDatabase: AppDatabase): TagDao {
        return appDatabase.tagDao()
    }

    fun provideDatabase(context: Context): AppDatabase {
        // allowMainThreadQueries turns off Room's exception for main-thread access, and
        // fallbackToDestructiveMigration drops and recreates tables, losing stored rows, when no
        // migration covers a version change.
        return Room.databaseBuilder(context, AppDatabase::class.java, "user_data.db")
            .allowMainThreadQueries()
            .fallbackToDestructiveMigration()
            .addCallback(DatabaseCallback())
            .build()
    }

    companion object
}
