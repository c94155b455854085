// Stand-in for androidx.room:room-rxjava3, which the registry does not serve: only the members the
// generated DAOs call. Each block runs on Room's own connection (performBlocking); a Flowable runs
// its query again whenever Room's InvalidationTracker reports a change in one of its tables.
package androidx.room.rxjava3

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

object RxRoom {

    @JvmStatic
    fun <T : Any> createFlowable(
        db: RoomDatabase,
        inTransaction: Boolean,
        tableNames: Array<String>,
        block: (SQLiteConnection) -> T?,
    ): Flowable<T> =
        Flowable.create<Unit>({ emitter ->
            val observer = object : InvalidationTracker.Observer(tableNames) {
                override fun onInvalidated(tables: Set<String>) {
                    if (!emitter.isCancelled) emitter.onNext(Unit)
                }
            }
            db.invalidationTracker.addObserver(observer)
            emitter.setCancellable { db.invalidationTracker.removeObserver(observer) }
            emitter.onNext(Unit)
        }, BackpressureStrategy.LATEST)
            .concatMapMaybe { Maybe.fromCallable { performBlocking(db, true, inTransaction, block) } }

    @JvmStatic
    fun createCompletable(
        db: RoomDatabase,
        isReadOnly: Boolean,
        inTransaction: Boolean,
        block: (SQLiteConnection) -> Unit,
    ): Completable = Completable.fromAction { performBlocking(db, isReadOnly, inTransaction, block) }

    @JvmStatic
    fun <T : Any> createSingle(
        db: RoomDatabase,
        isReadOnly: Boolean,
        inTransaction: Boolean,
        block: (SQLiteConnection) -> T?,
    ): Single<T> = Single.fromCallable {
        // An empty result fails here with NoSuchElementException; Room's own RxRoom signals
        // EmptyResultSetException.
        performBlocking(db, isReadOnly, inTransaction, block) ?: throw NoSuchElementException("Query returned empty result set")
    }
}
