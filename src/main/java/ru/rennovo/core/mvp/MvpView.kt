package ru.rennovo.core.mvp

/**
 * Отображение.
 * @param VS Состояние отображения.
 */
interface MvpView<VS> {
    /**
     * Отображение.
     * @param viewState Состояние отображения.
     */
    fun render(viewState: VS)
}
