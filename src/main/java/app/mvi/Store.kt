/*
 * Runs a unidirectional loop: actions enter a publish relay, the reducer folds each one into the
 * latest state held in a behavior relay, and middlewares turn both streams into more actions fed
 * into the same relay. wire must run to start this loop; bind only connects a view, rendering
 * states and side effects on the UI scheduler and forwarding the view's actions.
 */
package app.mvi

import io.reactivex.rxjava3.disposables.CompositeDisposable
import logging.Logger
import app.rx.plusAssign
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import mvi.SideEffect
import ru.rennovo.core.mvi.State

/**
 * It is an implementation mvi-flow that has and handle next configuration:
 *
 *      1) reducer
 *      2) middleware
 *      3) processes actions
 *      4) stores state
 *      5) caches latest state
 */
public class Store<A : MviAction, S : State>(
    private val reducer: Reducer<S, A>,
    middlewareList: List<Middleware<A, S>>,
    private val uiScheduler: Scheduler,
    initialState: S,
) {
    private val middlewares = middlewareList
    /**
     * Seeded with initialState, so getLastState and a newly bound view have a state before any
     * action.
     */
    private val stateRelay: BehaviorRelay<S> = BehaviorRelay.createDefault(initialState)
    private val actionRelay: PublishRelay<A> = PublishRelay.create()

    init {
        Logger.tag(TAG).d("init called, initialState=%s", initialState)
    }

    /**
     * Subscribes all necessary listeners to start mvi-flow
     */
    public fun bind(
        view: MviView<A, S>
    ): Disposable {
        Logger.tag(TAG).d("bind() called with: view = %s", view)
        val disposables = CompositeDisposable()
        // Side effects are actions that also implement SideEffect; the view gets them here, and
        // the reducer and middlewares still see them.
        disposables.addAll(
            stateRelay
                .observeOn(uiScheduler)
                .distinctUntilChanged()
                .subscribe(view::render),
            actionRelay
                .observeOn(uiScheduler)
                .filter { it is SideEffect }
                .cast(SideEffect::class.java)
                .subscribe(view::handleSideEffect),
            view.actions()
                .subscribe(actionRelay::accept)
        )

        return disposables
    }

    /**
     * Returns latest saved state
     */
    public fun getLastState(): S? {
        Logger.tag(TAG).d("getLastState() called")
        return stateRelay.value
    }

    /**
     * Makes full mvi wiring.
     */
    public fun wire(): Disposable {
        Logger.tag(TAG).d("wire() called")
        val disposables = CompositeDisposable()
        // Each action is reduced against the state current at that moment; the seeded relay lets
        // the first action pair at once. Equal consecutive states are dropped.
        val stateChanges = actionRelay
            .withLatestFrom(stateRelay) { action, state -> reducer.reduce(state, action) }
            .distinctUntilChanged()
        disposables += stateChanges.subscribe { stateRelay.accept(it) }
        val sources = middlewares.map { it.transform(actionRelay, stateRelay) }
        // Middleware outputs re-enter actionRelay, so they are reduced and seen by every
        // middleware again.
        disposables += Observable.merge(sources).subscribe { actionRelay.accept(it) }
        return disposables
    }

    public companion object {
        private const val TAG = "Store"
    }
}
