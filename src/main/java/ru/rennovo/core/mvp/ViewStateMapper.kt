/*
 * Converts source state S to view state VS; MvpPresenter.updateState calls it.
 */
package ru.rennovo.core.mvp

interface ViewStateMapper<S, VS> {

    /**
     * Put your UI logic here.
     *
     * @receiver [S]
     * @return [VS]
     */
    fun S.map(): VS
}
