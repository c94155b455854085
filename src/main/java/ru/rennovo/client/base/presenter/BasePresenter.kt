/*
 * Base Moxy presenter that keeps the attached view and its router, and disposes tracked Rx
 * subscriptions on destroy. attachView must run before router is read, because the router is taken
 * from the view cast to RouterProvider.
 */
package ru.rennovo.client.base.presenter

import io.reactivex.rxjava3.disposables.CompositeDisposable
import android.content.Context
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.MvpView
import io.reactivex.rxjava3.disposables.Disposable
import logging.Logger
import com.github.terrakok.cicerone.Router
import routing.RouterProvider
import ru.rennovo.client.App
import ru.rennovo.core.utils.ext.lazyNone

@Deprecated("Use MVVM or MVI")
abstract class BasePresenter<V: MvpView> : MvpPresenter<V>(), RouterProvider {

    companion object {
        private const val TAG = "BasePresenter"
    }

    private var attachedView: Any? = null

    private var routerOrNull: Router? = null

    private val compositeDisposable by lazyNone { CompositeDisposable() }

    override fun attachView(view: V) {
        super.attachView(view)
        attachedView = view
        // This throws ClassCastException if the view does not implement RouterProvider. detachView
        // does not reset the router, so it stays readable until the next attach.
        routerOrNull = (view as RouterProvider).router
        Logger.tag(TAG).debug("attachView: view=%s", view)
    }

    override fun detachView(view: V) {
        super.detachView(view)
        attachedView = null
        Logger.tag(TAG).debug("detachView: view=%s", view)
    }

    /**
     * This throws NullPointerException if it is read before the first attachView.
     */
    override val router: Router
        get() = routerOrNull!!

    override fun onDestroy() {
        Logger.tag(TAG).debug("onDestroy %s", this)
        disposeAll()
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        Logger.tag(TAG).debug("onFirstViewAttach %s", this)
    }

    protected fun Disposable.track() {
        compositeDisposable.add(this)
    }

    private fun disposeAll() {
        // clear disposes every tracked subscription but leaves the container usable, so track
        // still works after onDestroy.
        compositeDisposable.clear()
    }

    /**
     * The context comes from the application, so string lookups work even when no view is
     * attached.
     */
    protected val context: Context get() = App.appContext

    protected fun getString(stringResId: Int, vararg formatArgs: Any): String = context.getString(stringResId, *formatArgs)
}
