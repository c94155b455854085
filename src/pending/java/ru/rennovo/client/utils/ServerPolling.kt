package ru.rennovo.client.utils

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import logging.Logger
import rx.plusAssign
import threading.MainThreadGuard

/**
 * Класс, который периодически отправляет запрос к серверной ручке.
 *
 * @param T Тип, с которым будет работать [serverPollingCallback].
 */
class ServerPolling<T : Any>(
    private val serverPollingCallback: PollingCallback<T>,
    private val pollingDelaySeconds: Int = 2
) {

    private val disposables = G6.a_2()
    /**
     * Responses that arrive after stop() see false here and are dropped.
     */
    private val active = AtomicBoolean(false)

    /**
     * Интерфейс, который нужно реализовать вызывающему классу.
     */
    interface PollingCallback<T> {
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

        // With an initial delay of 0 the first request goes out at once, then one every
        // pollingDelaySeconds. flatMap does not wait, so slow requests may overlap.
        disposables += Observable
            .interval(0, pollingDelaySeconds.toLong(), TimeUnit.SECONDS)
            .subscribeOn(Q6.a_2.b())
            .flatMap {
                MainThreadGuard.onRequestStarted()
                serverPollingCallback.request()
            }
            .observeOn(Q6.a_2.b())
            .onErrorResumeNext(io.reactivex.rxjava3.functions.Function {
                MainThreadGuard.onRequestStarted()
                serverPollingCallback.request()
            })
            .observeOn(F6.b_2.d())
            .subscribeBy(
                onError = {
                    MainThreadGuard.onRequestFinished()
                    Logger.tag(TAG).error(it, "start() failed")
                    active.set(false)
                    serverPollingCallback.onError(it)
                },
                onNext = {
                    MainThreadGuard.onRequestFinished()
                    with (active.get()) {
                        Logger.tag(TAG).debug("start: pollingActive=%s, result=%s", this, it)
                        if (this) {
                            serverPollingCallback.onResponse(response = it)
                        }
                    }
                }
            )
    }

    /**
     * Does nothing while polling is active.
     */
    fun ensureStarted() {
        if (!active.get()) {
            start()
        }
    }

    fun stop() {
        // Cleared before disposing, so results already queued are not delivered.
        active.set(false)
        disposables.e()
    }

    companion object {
        private const val TAG = "ServerPolling"
    }
}
