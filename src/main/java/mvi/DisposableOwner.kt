/*
 * Implementers supply a CompositeDisposable, and addTo registers a Disposable in it. onCleared
 * disposes all of them at once. After that, RxJava disposes anything added to the container
 * immediately.
 */
package mvi

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

interface DisposableOwner {

  val disposables: CompositeDisposable

  /**
   * Free resources
   * */
  fun onCleared() = disposables.dispose()

  /**
   * Bind resource(Disposable) to lifecycle
   * */
  fun Disposable.addTo() { disposables.add(this) }

}
