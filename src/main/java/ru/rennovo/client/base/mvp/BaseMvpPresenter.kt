/*
 * Base presenter that takes its router from the attached view and collects Rx subscriptions so
 * they are all disposed when the presenter is destroyed. Subscriptions added through either
 * addDisposable form share one lazily created CompositeDisposable.
 */
package ru.rennovo.client.base.mvp

import android.content.Context
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import logging.Logger
import com.github.terrakok.cicerone.Router
import ru.rennovo.client.App
import ru.rennovo.core.mvp.MvpPresenter
import ru.rennovo.core.mvp.MvpView
import routing.RouterProvider
import ru.rennovo.core.utils.ext.lazyNone

abstract class BaseMvpPresenter<V : MvpView<VS>, S, VS> : MvpPresenter<V, S, VS>(), RouterProvider {
    private var attachedRouter: Router? = null

    /**
     * Throws IllegalArgumentException if read before any view has attached.
     */
    override val router: Router
        get() = requireNotNull(attachedRouter)

    private val presenterDisposables by lazyNone { CompositeDisposable() }

    override fun attachView(view: V) {
        super.attachView(view)
        // This cast requires every attached view to implement RouterProvider.
        attachedRouter = (view as RouterProvider).router
        onViewAttached(view)
    }

    /** Called on every attach, after the router is set. */
    protected open fun onViewAttached(view: V) {}

    override fun onDestroy() {
        Logger.root.tag("BaseMvpPresenter").log("onDestroy %s", this)
        disposeAll()
        super.onDestroy()
    }

    @JvmName("addDisposableTo")
    protected fun Disposable.addDisposable() {
        presenterDisposables.add(this)
    }

    protected fun addDisposable(disposable: Disposable) = disposable.addDisposable()

    private fun disposeAll() {
        // After dispose, the CompositeDisposable immediately disposes anything added to it later.
        presenterDisposables.dispose()
    }

    protected val appContext: Context
        get() = App.appContext

    companion object
}
