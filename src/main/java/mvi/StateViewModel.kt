package mvi

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import logging.Logger
import mainthread.MainThreadChecker

/**
 * ViewModel that contains a holder for state and side effects
 * State - contains all necessary info to build a ViewState.
 * */
abstract class StateViewModel<S : Any, VS : Any> : ViewModel(),
  StateMapper<S, VS>,
  DisposableOwner {



  /**
   * Null until state is first set. Reading state before then throws IllegalArgumentException.
   */
  private var stateField: S? = null
  private var viewState: VS? = null



  private var canPostDuplicate: Boolean = false

  override val disposables: CompositeDisposable = CompositeDisposable()


  /**
   * replay = 1 hands the latest view state to any new collector. The extra slot gives tryEmit room
   * while a collector lags.
   */
  private val viewStateChannel: MutableSharedFlow<VS> = MutableSharedFlow(replay = 1, extraBufferCapacity = 1)
  /**
   * Side effects are not replayed: a collector that attaches after an emission never sees it.
   */
  protected val stateChannel: MutableSharedFlow<SideEffect> = MutableSharedFlow(replay = 0, extraBufferCapacity = 1)

  private val stateEvents = stateChannel.asSharedFlow()
  private val viewStateFlow = viewStateChannel.asSharedFlow()





  /**
   * Override this to let equal states emit their view state again. canPostDuplicate is false by
   * default.
   */
  protected open val canPostDuplicateState: Boolean get() = canPostDuplicate

  protected var state: S
    get() = requireNotNull(stateField)
    set(value) {
      // Must be set on the main thread. The guard runs before any comparison or mapping.
      MainThreadChecker.checkOnMainThread()
      if (checkStateForEquality(value)) return
      // Mapping happens before the fields are written, so if it throws, the previous state and
      // view state stay in place.
      val newViewState = value.toViewState()
      stateField = value
      viewState = newViewState
      viewStateChannel.tryEmit(newViewState)
    }

  private fun checkStateForEquality(newState: S): Boolean {
    // On the first assignment stateField is null and the new state is not, so the first state is
    // always accepted.
    val areEqual = stateField == newState
    return if (areEqual && canPostDuplicateState) {
      Logger.tag("StateViewModel").debug("checkStateForEquality: states was equal, but canPostDuplicateState is true. Duplicate states are ALLOWED")
      false
    } else if (areEqual) {
      Logger.tag("StateViewModel").debug("checkStateForEquality: states was equal, but canPostDuplicateState is false. Duplicate states are NOT ALLOWED")
      true
    } else
      false
  }



  /** The state under the name the screens read it by. */
  protected val currentState: S get() = state

  /** Sets the state, as `state = newState` does. */
  @JvmName("setNewState")
  protected fun setState(newState: S) {
    state = newState
  }

  /** The side-effect channel: view models emit into it, fragments collect it. */
  val sideEffects: MutableSharedFlow<SideEffect> get() = stateChannel

  protected fun addDisposable(disposable: Disposable) {
    disposables.add(disposable)
  }

  @JvmName("addDisposableTo")
  protected fun addTo(disposable: Disposable) {
    disposables.add(disposable)
  }

  /** Frees the subscriptions; runs from onCleared. */
  protected open fun dispose() {
    super<DisposableOwner>.onCleared()
  }

  /**
   * Stream of side-effects
   * */
  val events get() = stateEvents

  /**
   * Stream of flow to the veiw
   * */
  val viewStates: SharedFlow<VS> get() = viewStateFlow

  /**
   * Both supertypes define onCleared, so each is called explicitly and disposables are released
   * along with the ViewModel.
   */
  public override fun onCleared() {
    super<ViewModel>.onCleared()
    dispose()
  }

  /**
   * Bind resource(Disposable) to lifecycle
   * */
  override fun Disposable.addTo() {
    disposables.add(this)
  }

  companion object

}
