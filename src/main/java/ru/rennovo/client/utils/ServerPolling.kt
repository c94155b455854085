/*
 * Repeats a caller-supplied request on a fixed interval and hands each response to the callback on
 * the Android main thread. start subscribes one interval chain held in the CompositeDisposable and
 * stop clears it. The shared active flag blocks a second start and drops responses that arrive
 * after stop. The first error ends the chain.
 */
package ru.rennovo.client.utils

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import logging.Logger
import app.rx.plusAssign
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import mainthread.MainThreadChecker

/**
 * Класс, который периодически отправляет запрос к серверной ручке.
 *
 * @param T Тип, с которым будет работать [serverPollingCallback].
 */
class ServerPolling<T : Any>(
    private val serverPollingCallback: PollingCallback<T>,
    private val pollingDelaySeconds: Int = 2
) {

    private val disposables = CompositeDisposable()
    /**
     * Set by start and cleared by stop and on error; ensureStarted relies on it to restart polling
     * after a failure.
     */
    private val active = AtomicBoolean(false)

    /**
     * Интерфейс, который нужно реализовать вызывающему классу.
     */
    interface PollingCallback<T : Any> {
        /**
         * Сделать запрос к серверу.
         */
        fun request(): Observable<T>

        /**
         * Вызывается при успешном ответе от сервера.
         */
        fun onResponse(response: T)

        /**
         * Вызывается при ошибке.
         */
        fun onError(error: Throwable)
    }

    fun start() {
        if (active.get()) {
            Logger.tag(TAG).debug("Polling already started")
            return
        }

        active.set(true)

        // The first tick fires at once, then every pollingDelaySeconds; with the default of 2,
        // requests go out at 0, 2 and 4 s. flatMap does not wait for a request to finish, so a
        // slow one can overlap the next.
        disposables += Observable
            .interval(0, pollingDelaySeconds.toLong(), TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .flatMap {
                MainThreadChecker.checkNotOnMainThread()
                serverPollingCallback.request()
            }
            .observeOn(Schedulers.io())
            .onErrorResumeNext(io.reactivex.rxjava3.functions.Function {
                // On any upstream error, one more request runs and its items are emitted before
                // the original error is re-signalled. If that request fails too, its own error is
                // delivered instead.
                MainThreadChecker.checkNotOnMainThread()
                serverPollingCallback.request().concatWith(Observable.error(it))
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    MainThreadChecker.checkOnMainThread()
                    Logger.tag(TAG).error(it, "start() failed")
                    active.set(false)
                    serverPollingCallback.onError(it)
                },
                onNext = {
                    MainThreadChecker.checkOnMainThread()
                    with (active.get()) {
                        Logger.tag(TAG).debug("start: pollingActive=%s, result=%s", this, it)
                        // Responses already queued for the main thread when stop runs are
                        // discarded here.
                        if (this) {
                            serverPollingCallback.onResponse(response = it)
                        }
                    }
                }
            )
    }

    fun ensureStarted() {
        if (!active.get()) {
            start()
        }
    }

    fun stop() {
        active.set(false)
        // clear disposes the subscription but leaves the composite usable, so start can add a new
        // chain later.
        disposables.clear()
    }

    companion object {
        private const val TAG = "ServerPolling"
    }
}
