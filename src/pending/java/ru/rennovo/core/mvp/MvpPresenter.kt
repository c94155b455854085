package ru.rennovo.core.mvp

import A9.a_2
import Z8.h_2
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

    private var firstViewAttached = false
    private var state = PresenterState.INITIAL_STATE

    private val scope = MainScope()

    /** Метод вызывается при первом присоединении View.
     * @param view MvpView.
     */
    protected open fun onFirstViewAttach(view: V) {
        a_2.q(TAG).a("onFirstViewAttach() called with: view = %s", view)
    }

    open fun onCreate() {
        a_2.q(TAG).a("onCreate() called")
        transitionState(listOf(PresenterState.INITIAL_STATE), PresenterState.CREATED)
    }

    open fun onDestroy() {
        a_2.q(TAG).a("onDestroy() called")
        transitionState(listOf(PresenterState.DETACHED), PresenterState.DESTROYED)
        scope.cancel()
        this.view = null
    }

    /**
     * @param view MvpView.
     */
    open fun attachView(view: V) {
        a_2.q(TAG).a("attachView() called with: view = %s", view)
        transitionState(listOf(PresenterState.CREATED, PresenterState.DETACHED), PresenterState.ATTACHED)
        this.view = view
        if (!firstViewAttached) {
            firstViewAttached = true
            onFirstViewAttach(view)
        }
        lastViewState?.let { viewState ->
            h_2.a()
            a_2.q(TAG).a("attachView: lastViewState is not null, applying it")
            view.render(viewState)
        }
    }

    open fun detachView() {
        a_2.q(TAG).a("detachView() called")
        transitionState(listOf(PresenterState.ATTACHED), PresenterState.DETACHED)
        view = null
    }

    /**
     * Получение текущей View.
     * @return current view.
     */
    protected fun getView(): V? {
        h_2.a()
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
        h_2.a()
        if (isSameState(state)) {
            // Avoid repeated View updates
            return
        }
        val viewState = state.map()
        lastState = state
        lastViewState = viewState
        val presentView = getView()
        if (presentView != null) {
            presentView.render(viewState)
        } else {
            a_2.q(TAG).o("No view attached, no changes on View")
        }
    }

    /**
     * Введение переходного состояния и блокировка неверных состояний.
     * @param expectedStates Ожидаемое состояние.
     * @param nextState Новое состояние.
     */
    private fun transitionState(expectedStates: List<PresenterState>, nextState: PresenterState) {
        a_2.q(TAG).a("checkAndSetState() called with: expected = %s, next = %s", expectedStates, nextState)
        h_2.a()
        check(state in expectedStates) {
            "Wrong previous state: $state, expected $expectedStates"
        }
        state = nextState
    }

    private fun isSameState(newState: S): Boolean {
        val r = lastState == newState
        if (r) {
            a_2.q(TAG).o("Trying to render equal State: lastState=$lastState, newState=$newState")
        }
        return r
    }

    override fun toString(): String = "MvpPresenter(view=${getView()}, internalState=$state)"
}
