/*
 * Rebuilds the row list through a registry that calls back into the subclass. It then hands the
 * finished list to a single listener on the main thread.
 */
package datasource

import android.os.Handler
import android.os.Looper
import app.viewmodel.adapter.ViewModelRegistry
import builder.ViewModelBuilder
import logging.Logger
import ru.starksoft.differ.adapter.viewmodel.ViewModel

/**
 * Source of the rows of a differ list: subclasses fill the registry in buildViewModelList, and
 * every requestRebuild hands the new rows to the attached adapter on the main thread.
 */
abstract class AdapterDataSource : ViewModelBuilder.OnBuildAdapterListener {

    /**
     * Lazy, so the registry and its reference to this object are made on the first requestRebuild,
     * after subclass constructors have finished.
     */
    private val registry by lazy { ViewModelRegistry(this, Logger) }
    private val mainHandler = Handler(Looper.getMainLooper())
    private var onListChanged: ((List<ViewModel>) -> Unit)? = null

    fun setOnListChangedListener(listener: (List<ViewModel>) -> Unit) {
        onListChanged = listener
    }

    fun requestRebuild() {
        registry.rebuild()
        val viewModels = registry.getViewModels()
        // Off the main thread, the rebuild still runs on the caller's thread; only the listener
        // call is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) onListChanged?.invoke(viewModels)
        else mainHandler.post { onListChanged?.invoke(viewModels) }
    }
}
