package ru.rennovo.client.base.mvp

import android.content.Context
import disposables.DisposableBag
import io.reactivex.rxjava3.disposables.Disposable
import logging.Logger
import routing.Router
import ru.rennovo.client.App
import ru.rennovo.core.mvp.MvpPresenter
import ru.rennovo.core.mvp.MvpView
import ru.rennovo.core.navigation.RouterProvider
import ru.rennovo.core.utils.ext.lazyNone

abstract class BaseMvpPresenter<V : MvpView<VS>, S, VS> : MvpPresenter<V, S, VS>(), RouterProvider {
    private var attachedRouter: Router? = null

    /**
     * Usable only after attachView. Before that, requireNotNull throws IllegalArgumentException.
     */
    override val router: Router
        get() = requireNotNull(attachedRouter)

    private val presenterDisposables by lazyNone { DisposableBag() }

    override fun attachView(view: V) {
        super.attachView(view)
        // The attached view must implement RouterProvider, or this cast throws ClassCastException.
        attachedRouter = (view as RouterProvider).router
    }

    override fun onDestroy() {
        Logger.root.tag("BaseMvpPresenter").log("onDestroy %s", this)
        // Disposes everything registered through addDisposable before the base teardown runs.
        disposeAll()
        super.onDestroy()
    }

    protected fun Disposable.addDisposable() {
        presenterDisposables.add(this)
    }

    private fun disposeAll() {
        presenterDisposables.dispose()
    }

    protected val appContext: Context
        get() = App.applicationContext()

    companion object
}
