/*
 * Installs a global RxJava error handler that logs every error reaching it, then sorts it by type.
 * Missing onError handlers are rethrown, undeliverable errors are unwrapped to their cause, and
 * I/O and interruption errors are dropped. NullPointer, IllegalArgument and IllegalState errors go
 * to the current thread's uncaught exception handler, and other types are only logged.
 */
package ru.rennovo.client.utils

import timber.log.Timber
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException
import io.reactivex.rxjava3.exceptions.UndeliverableException
import java.io.IOException

object RxErrorHandlers {

    fun installRxErrorHandler() {
        RxJavaPlugins.setErrorHandler(RxErrorHandler)
    }

    private object RxErrorHandler : Consumer<Throwable> {
        override fun accept(rxError: Throwable) {
            Timber.tag("RxJavaErrorHandler").e(rxError, "RxJava exception caught")

            var e = rxError
            if (e is OnErrorNotImplementedException) {
                throw e
            }

            if (e is UndeliverableException) {
                // Falls back to the wrapper itself when it has no cause.
                e = e.cause ?: e
            }

            if (e is IOException || e is InterruptedException) {
                return
            }

            if (e is NullPointerException || e is IllegalArgumentException) {
                Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(
                    Thread.currentThread(), e
                )
                return
            }

            if (e is IllegalStateException) {
                Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(
                    Thread.currentThread(), e
                )
                return
            }
        }
    }

}
