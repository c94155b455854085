/*
 * Keeps presenters alive across fragment recreation by keying them on the GUID found in the view's
 * toString. BaseMvpFragment2 drives it. onCreate stores a presenter only when its key is new.
 * attachView and detachView forward to the stored presenter. onDestroy tears the presenter down
 * and drops its entry. Every lookup except onCreate requires an existing entry and fails
 * otherwise.
 */
package ru.rennovo.core.mvp

import timber.log.Timber

/**
 * Центральное хранилище для экземпляров Presenter.
 */
object PresenterStore {

    /**
     * Takes the first 8-4-4-4-12 hexadecimal group in any letter case. For example, a toString
     * containing (0f1e2d3c-4b5a-6978-8796-a5b4c3d2e1f0) yields that text without the parentheses.
     */
    private val GUID_REGEX = """([\da-f]{8}-(?:[\da-f]{4}-){3}[\da-f]{12})""".toRegex(RegexOption.IGNORE_CASE)

    private val presenters = HashMap<String, MvpPresenter<MvpView<Any>, *, Any>>()

    /** Получение ID фрагмента (GUID из поля mWho в toString()).
     * @param view MvpView.
     * @return Result.
     */
    private fun getViewGuid(view: MvpView<*>): String {
        // A view whose toString has no GUID, such as an MvpView that is not a Fragment, makes
        // every store method throw IllegalArgumentException.
        return GUID_REGEX.find(view.toString())?.groups?.get(1)?.value
            ?: throw IllegalArgumentException("View must be a Fragment with valid GUID (mWho field)")
    }

    /**
     * @param v MvpView
     * @param lazyPresenter MvpPresenter (function|object)
     * @return MvpPresenter
     */
    private fun getOrCreatePresenter(v: MvpView<*>, lazyPresenter: () -> MvpPresenter<MvpView<Any>, *, Any>): MvpPresenter<MvpView<Any>, *, Any> {
        return presenters.getOrPut(getViewGuid(v), lazyPresenter)
    }

    /**
     * @param v MvpView
     */
    private fun removePresenter(v: MvpView<*>) {
        presenters.remove(getViewGuid(v))
    }

    /**
     * @param v MvpView
     * @return MvpPresenter
     */
    private fun requirePresenter(v: MvpView<*>) = requireNotNull(presenters[getViewGuid(v)])

    /**
     * Дать View присоединиться к [MvpPresenter].
     * Пометить [MvpPresenter] как готовый к использованию.
     * @param view MvpView
     */
    fun attachView(view: MvpView<*>) {
        val presenter = requirePresenter(view)
        Timber.tag("PresenterStore").d("attachView: v=%s, p=%s", view, presenter)
        presenter.attachView(view as MvpView<Any>)
    }

    /**
     * Создаёт [MvpPresenter] для View, если его ещё нет, и вызывает у него onCreate.
     * @param view MvpView
     * @param lazyPresenter MvpPresenter (function|object)
     */
    fun onCreate(view: MvpView<*>, lazyPresenter: () -> MvpPresenter<*, *, *>) {
        // A restored fragment finds its old presenter here, and skipping onCreate for it matters:
        // that presenter is already past INITIAL_STATE and would throw.
        if (presenters[getViewGuid(view)] == null) {
            val presenter = getOrCreatePresenter(view, lazyPresenter as () -> MvpPresenter<MvpView<Any>, *, Any>)
            Timber.tag("PresenterStore").d("onCreate: v=%s, p=%s", view, presenter)
            presenter.onCreate()
        }
    }

    /**
     * Уничтожает [MvpPresenter] View и удаляет его из хранилища.
     *
     * @param view View
     */
    fun onDestroy(view: MvpView<*>) {
        // requireNotNull throws IllegalArgumentException when no presenter is stored for this
        // view.
        val presenter = requirePresenter(view)
        Timber.tag("PresenterStore").d("onDestroy: v=%s, p=%s", view, presenter)
        presenter.onDestroy()
        // Removal follows onDestroy, so if the presenter's state check throws, the entry remains
        // in the map.
        removePresenter(view)
    }

    /**
     * Отсоединяет View от [MvpPresenter].
     * @param view View
     */
    fun detachView(view: MvpView<*>) {
        val presenter = requirePresenter(view)
        Timber.tag("PresenterStore").d("detachView: v=%s, p=%s", view, presenter)
        presenter.detachView()
    }

    /**
     * Если [MvpPresenter] не существует, бросается исключение.
     * @param view MvpView
     * @return MvpPresenter
     */
    fun <T : MvpPresenter<*, *, *>> findPresenter(view: MvpView<*>): T =
        presenters[getViewGuid(view)] as? T ?: error("Presenter not found, this means, that onCreate method did not called")
}
