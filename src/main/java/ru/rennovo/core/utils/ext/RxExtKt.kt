/*
 * RxJava 3 helpers that move subscription work onto the IO scheduler and delivery onto the Android
 * main thread, skip emitter calls after disposal, and wrap a call as a Single.
 */
package ru.rennovo.core.utils.ext

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.schedulers.Schedulers

fun Completable.ioToMain(): Completable {
    // subscribeOn sets where upstream work starts and observeOn sets where downstream callbacks
    // run, so background work yields main-thread results.
    return subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

fun <T : Any> Flowable<T>.ioToMain(): Flowable<T> {
    return subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

fun <T : Any> Observable<T>.ioToMain(): Observable<T> {
    return subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

fun <T : Any> Single<T>.ioToMain(): Single<T> {
    return subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

fun <T : Any> ObservableEmitter<T>.runIfNotDisposed(runIfNotDisposed: (ObservableEmitter<T>) -> Unit) {
    // Once the subscriber has disposed, the action is skipped.
    if (!isDisposed) {
        runIfNotDisposed.invoke(this)
    }
}

fun <T : Any> SingleEmitter<T>.runIfNotDisposed(runIfNotDisposed: (SingleEmitter<T>) -> Unit) {
    if (!isDisposed) {
        runIfNotDisposed.invoke(this)
    }
}

fun <T : Any> createSingle(block: () -> T?): Single<T> {
    return Single.create { emitter: SingleEmitter<T> ->
        try {
            // A null from block fails requireNotNull, so it reaches subscribers through onError as
            // IllegalArgumentException, like any exception block throws.
            emitter.onSuccess(requireNotNull(block.invoke()))
        } catch (throwable: Throwable) {
            emitter.onError(throwable)
        }
    }
}

/** Results are handed on on the main thread, wherever the work ran. */
fun <T : Any> Observable<T>.toObservable(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

/**
 * Unlike ioToMain, only observeOn is applied, so upstream work stays on whatever thread
 * subscribes.
 */
fun <T : Any> Single<T>.toSingle(): Single<T> = observeOn(AndroidSchedulers.mainThread())

fun Completable.toCompletable(): Completable = observeOn(AndroidSchedulers.mainThread())
