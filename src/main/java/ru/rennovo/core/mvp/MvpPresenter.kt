/*
 * Holds a screen's source state, maps it to a view state through ViewStateMapper and pushes it to
 * whichever view is attached. A strict lifecycle is enforced through the main-thread check:
 * onCreate, then attachView and detachView in alternation, then onDestroy only from the detached
 * state. Any other order throws IllegalStateException. Subclasses call updateState, which caches
 * both states so that a later attachView can replay the last view state to a new view.
 */
package ru.rennovo.core.mvp

import timber.log.Timber
import mainthread.MainThreadChecker
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * Презентер.
 *
 * При добавлении нового состояния ([S]) вызывать
 * метод [updateState] с новым состоянием.
 * @param V View, которая получает [VS].
 * @param S Исходное состояние.
 * @param VS Состояние отображения.
 */
abstract class MvpPresenter<V : MvpView<VS>, S, VS> : ViewStateMapper<S, VS> {
    companion object {
        private const val TAG = "MvpPresenter"
    }

    /**
     * Состояние.
     */
    enum class PresenterState {
        INITIAL_STATE,
        CREATED,
        ATTACHED,
        DETACHED,
        DESTROYED
    }

    private var view: V? = null
    private var lastState: S? = null
    private var lastViewState: VS? = null

    /**
     * Never reset, so onFirstViewAttach runs once per presenter even when views from recreated
     * fragments attach later.
     */
    private var firstViewAttached = false
    private var state = PresenterState.INITIAL_STATE

    /**
     * Cancelled in onDestroy, and a cancelled scope cannot be restarted, so the presenter is not
     * reusable after destruction.
     */
    private val scope = MainScope()

    /** Метод вызывается при первом присоединении View.
     * @param view MvpView.
     */
    protected open fun onFirstViewAttach(view: V) {
        Timber.tag(TAG).d("onFirstViewAttach() called with: view = %s", view)
    }

    open fun onCreate() {
        Timber.tag(TAG).d("onCreate() called")
        transitionState(listOf(PresenterState.INITIAL_STATE), PresenterState.CREATED)
    }

    open fun onDestroy() {
        Timber.tag(TAG).d("onDestroy() called")
        // Calling onDestroy while still attached, or straight after onCreate, fails this check
        // before the scope is cancelled.
        transitionState(listOf(PresenterState.DETACHED), PresenterState.DESTROYED)
        scope.cancel()
        this.view = null
    }

    /**
     * @param view MvpView.
     */
    open fun attachView(view: V) {
        Timber.tag(TAG).d("attachView() called with: view = %s", view)
        transitionState(listOf(PresenterState.CREATED, PresenterState.DETACHED), PresenterState.ATTACHED)
        this.view = view
        if (!firstViewAttached) {
            firstViewAttached = true
            onFirstViewAttach(view)
        }
        // Replays the cached view state, so a re-attached view shows the current screen without
        // the subclass recomputing it.
        lastViewState?.let { viewState ->
            MainThreadChecker.checkOnMainThread()
            Timber.tag(TAG).d("attachView: lastViewState is not null, applying it")
            view.render(viewState)
        }
    }

    open fun detachView() {
        Timber.tag(TAG).d("detachView() called")
        transitionState(listOf(PresenterState.ATTACHED), PresenterState.DETACHED)
        view = null
    }

    /**
     * Получение текущей View.
     * @return current view.
     */
    protected fun getView(): V? {
        MainThreadChecker.checkOnMainThread()
        return view
    }

    /**
     * @return Последнее состояние.
     */
    protected fun getLastState(): S = requireNotNull(lastState)

    /** Изменение состояние и его отображение на View.
     * @param state Состояние для изменения.
     */
    protected fun updateState(state: S) {
        MainThreadChecker.checkOnMainThread()
        // Compares with ==, so a data-class state equal in content to the last one is dropped
        // without mapping or rendering.
        if (isSameState(state)) {
            // Avoid repeated View updates
            return
        }
        // Mapping runs before the fields are written, so if map throws, lastState and
        // lastViewState stay as they were.
        val viewState = state.map()
        lastState = state
        lastViewState = viewState
        // While no view is attached, the new state is still cached and reaches the view on the
        // next attachView.
        val presentView = getView()
        if (presentView != null) {
            presentView.render(viewState)
        } else {
            Timber.tag(TAG).w("No view attached, no changes on View")
        }
    }

    /**
     * Введение переходного состояния и блокировка неверных состояний.
     * @param expectedStates Ожидаемое состояние.
     * @param nextState Новое состояние.
     */
    private fun transitionState(expectedStates: List<PresenterState>, nextState: PresenterState) {
        Timber.tag(TAG).d("checkAndSetState() called with: expected = %s, next = %s", expectedStates, nextState)
        MainThreadChecker.checkOnMainThread()
        check(state in expectedStates) {
            "Wrong previous state: $state, expected $expectedStates"
        }
        state = nextState
    }

    private fun isSameState(newState: S): Boolean {
        val r = lastState == newState
        if (r) {
            Timber.tag(TAG).w("Trying to render equal State: lastState=$lastState, newState=$newState")
        }
        return r
    }

    /**
     * Goes through getView, so even logging this presenter runs the main-thread check.
     */
    override fun toString(): String = "MvpPresenter(view=${getView()}, internalState=$state)"
}
