package app.rx

import io.reactivex.rxjava3.disposables.CompositeDisposable

import io.reactivex.rxjava3.disposables.Disposable

/**
 * Lets `target += disposable` call add on the receiver with that disposable.
 */
operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    add(disposable)
}
