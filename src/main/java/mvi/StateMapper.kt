package mvi

/**
 * Responsible for mapping [S] to [VS],
 * [VS] -> View State
 * */
interface StateMapper<S, VS : Any> {
  /**
   * Runs once per accepted state, inside StateViewModel's setter, before the new state is stored.
   */
  fun S.toViewState(): VS
}
