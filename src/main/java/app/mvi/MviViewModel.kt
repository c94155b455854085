/*
 * Keeps one Store alive across view re-creation and connects views to it. The store is created
 * lazily and wired once, on the first bind, after any saved state has been restored. Each bind
 * subscribes the given view; unbind drops only those view subscriptions, and the wiring runs until
 * onDestroy, which onCleared calls. saveState writes the store's latest state under one Bundle
 * key, and a later bind with that Bundle reads it back into lastState.
 */
package app.mvi

import android.os.Bundle
import androidx.lifecycle.ViewModel
import logging.Logger
import io.reactivex.rxjava3.disposables.Disposable
import ru.rennovo.core.mvi.State
import ru.rennovo.core.utils.ext.lazyNone

public abstract class MviViewModel<A : MviAction, S : State> : ViewModel(), ViewBinder<A, S> {

    private val store: Store<A, S> by lazyNone { this.createStore() }

    private val wiring by lazyNone {
        store.wire()
    }

    private var bindingDisposable: Disposable? = null
    private var lastState: S? = null

    override fun onCleared() {
        Logger.tag("ViewModelBinder").d("onCleared() called")
        onDestroy()
    }

    override fun unbind() {
        Logger.tag("ViewModelBinder").d("unbind() called")
        bindingDisposable?.dispose()
    }

    override fun bind(
        view: MviView<A, S>,
        savedInstanceState: Bundle?,
    ) {
        Logger.tag("ViewModelBinder").d("bind() called with: view = %s, savedInstanceState = %s", view, savedInstanceState)
        if (savedInstanceState != null) onRestoreLastState(savedInstanceState)
        // Reading the lazy value creates the store and runs wire() only on the first bind; later
        // binds reuse the same wiring.
        wiring.isDisposed
        bindingDisposable = store.bind(view)
    }

    override fun saveState(
        outState: Bundle
    ) {
        Logger.tag("ViewModelBinder").d("onSaveLastState() called with: outState = %s", outState)
        val state = store.getLastState()
        if (state != null) outState.putSerializable(STATE, state)
    }

    protected fun getLastState(): S? {
        return this.lastState
    }

    public open fun onDestroy() {
        Logger.tag("ViewModelBinder").d("onDestroy() called")
        wiring.dispose()
    }

    protected abstract fun createStore(): Store<A, S>


    private fun onRestoreLastState(savedInstanceState: Bundle) {
        Logger.tag("ViewModelBinder").d("onRestoreLastState() called with: savedInstanceState = %s", savedInstanceState)
        val savedState = savedInstanceState.getSerializable(STATE)
        // Unchecked cast; a missing or non-State value leaves lastState null.
        lastState = if (savedState is State) savedState as S else null
        Logger.tag("ViewModelBinder").d("onRestoreLastState: savedState = %s", lastState)
    }

    private companion object {
        private const val STATE = "state"
    }
}
