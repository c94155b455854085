package app.rx

import G6.a_2

import io.reactivex.rxjava3.disposables.Disposable

/**
 * Lets `target += disposable` call b on the receiver with that disposable.
 */
fun a_2.plusAssign(disposable: Disposable) {
    b(disposable)
}
