/*
 * Rebuilds a list of ViewModel2 items on a single background thread and posts a copy of it to the
 * view's adapter on the main thread. refresh queues a rebuild, onViewModelListChanged fills the
 * list, and onDestroy stops the executor and drops pending posts.
 */
package ru.rennovo.client.base.presenter

import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import callbacks.ActionListener
import callbacks.BaseDiffAdapter
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import logging.Logger
import app.mvp.view.ListAdapterView
import viewmodel.ViewModel2

@Deprecated("Too old")
abstract class BaseAdapterPresenter<V: ListAdapterView> : BasePresenter<V>(), ActionListener, BaseDiffAdapter.ReusedListListener {

    companion object {
        private const val TAG = "BaseAdapterPresenter"
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    private val viewModels = mutableListOf<ViewModel2>()

    private val viewModelsById = SparseArray<ViewModel2?>()

    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Items with id 0 stay in the list but are left out of the id lookup, and a later item with a
     * repeated id replaces the earlier one.
     */
    private fun indexViewModels() {
        viewModelsById.clear()
        for (vm in viewModels) {
            val id = vm.id
            if (id != 0) {
                viewModelsById.put(id, vm)
            }
        }
    }

    private fun buildViewModelList() {
        viewModels.clear()
        try {
            onViewModelListChanged(viewModels, viewModelsById)
            indexViewModels()
        } catch (e: Throwable) {
            Logger.tag(TAG).error(e, "buildViewModelList failed ")
        }
        // A copy is posted because a later rebuild clears viewModels on the executor while the
        // view may still hold the list.
        val list: List<ViewModel2> = ArrayList(viewModels)
        mainHandler.post { pushListToView(list) }
    }

    private fun pushListToView(list: List<ViewModel2>) {
        viewState!!.updateAdapter(list)
    }

    override fun onDestroy() {
        executor.shutdown()
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    // Builds the list in the background and hands it to the view on the main thread
    open fun refresh() {
        executor.execute { this.buildViewModelList() }
    }
}
