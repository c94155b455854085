/*
 * Keeps a RecyclerView list of ViewModel2 items in step with submitted lists by diffing each new
 * list against the current items and applying the result later on the main looper. submitList
 * queues lists in pendingLists, and only the head is ever diffed. When its posted result is
 * applied, the head is removed, its items replace the old ones, and the next queued list is diffed
 * against them. Every entry point except onDetachedFromRecyclerView checks for the main thread,
 * and items, the queue and the update listeners are touched under one lock. Item actions are
 * forwarded to the constructor's ActionListener.
 */
package callbacks

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import diffing.ListDiffCallback
import mainthread.MainThreadChecker
import ru.rennovo.client.base.viewholder.BaseViewHolder
import viewmodel.ViewModel2
import java.util.ArrayList
import java.util.Deque
import java.util.concurrent.ConcurrentLinkedDeque

@SuppressLint("LogNotTimber")
@Deprecated("Too old")
abstract class BaseDiffAdapter(onClickListener: ActionListener) : RecyclerView.Adapter<BaseViewHolder<*>>(), ActionListener {

    companion object

    // The head of the queue is the list whose diff is currently being computed or applied
    private val pendingLists: Deque<List<ViewModel2>> = ConcurrentLinkedDeque()
    /**
     * Bound to the main looper, so applyPendingUpdate runs on a later main-loop pass and items
     * stay unchanged until then.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    private val lock = Any()

    @Deprecated("")
    interface ReusedListListener {
        fun onViewModelListChanged(viewModelList: List<ViewModel2>, reusedViewModelList: SparseArray<ViewModel2?>)
    }

    @Deprecated("")
    interface ItemsUpdateListener {
        fun onItemsUpdated()
    }

    private val updateListeners: MutableList<ItemsUpdateListener> = ArrayList()
    private val items: MutableList<ViewModel2> = ArrayList()
    private var listener: ActionListener? = null

    protected fun getListener(): ActionListener? {
        return listener
    }

    init {
        MainThreadChecker.checkOnMainThread()
        listener = onClickListener
    }

    /**
     * Runs from the runnable posted by submitDiff. It drops the finished head, installs its items,
     * then starts the next queued list, which chains the queue until it is empty.
     */
    private fun applyPendingUpdate(newItems: List<ViewModel2>, diffResult: DiffUtil.DiffResult) {
        MainThreadChecker.checkOnMainThread()
        synchronized(lock) {
            if (!pendingLists.isEmpty()) {
                pendingLists.remove()
            }
            applyNewItems(newItems, diffResult)
            if (!pendingLists.isEmpty()) {
                submitDiff(pendingLists.peek())
            }
        }
    }

    /**
     * Items are swapped before dispatchUpdatesTo, so the adapter's notify calls and any rebinds
     * read the new list. Update listeners run last.
     */
    private fun applyNewItems(newItems: List<ViewModel2>, diffResult: DiffUtil.DiffResult) {
        synchronized(lock) {
            items.clear()
            items.addAll(newItems)
        }
        diffResult.dispatchUpdatesTo(this)
        notifyUpdateListeners()
    }

    private fun notifyUpdateListeners() {
        synchronized(lock) {
            for (updateListener in updateListeners) {
                updateListener.onItemsUpdated()
            }
        }
    }

    /**
     * Receives null when the queue's peek finds it empty. The diff is computed synchronously on
     * the calling main thread, between the current items and the new list.
     */
    private fun submitDiff(newItems: List<ViewModel2>?) {
        if (newItems == null) {
            return
        }

        MainThreadChecker.checkOnMainThread()
        synchronized(lock) {
            val diffResult = DiffUtil.calculateDiff(ListDiffCallback(items, newItems))
            // The result is applied later on the main thread
            handler.post { applyPendingUpdate(newItems, diffResult) }
        }
    }

    /**
     * An out-of-range position throws IllegalStateException. Its message dumps the size, the
     * position and every item.
     */
    fun getItem(position: Int): ViewModel2 {
        MainThreadChecker.checkOnMainThread()
        return synchronized(lock) {
            items.getOrNull(position) ?: error("viewModel is null, this isn't normal.\n" + "getItem: data.size=" + items.size + ", position=" + position + ", deepToString=" + items.toTypedArray().contentDeepToString())
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        MainThreadChecker.checkOnMainThread()
        synchronized(lock) {
            (holder as BaseViewHolder<ViewModel2>).setModel(getItem(position))
        }
    }

    /**
     * Trims the queue to its head before adding, so at most two lists wait. Example: A is being
     * diffed and B waits; submitting C removes B, leaving A and C, and C is diffed once A is
     * applied. On an empty queue, the new list becomes the head and is diffed at once.
     */
    fun submitList(newItems: List<ViewModel2>) {
        MainThreadChecker.checkOnMainThread()
        synchronized(lock) {
            while (pendingLists.size > 1) {
                pendingLists.removeLast()
            }
            pendingLists.add(newItems)
            if (pendingLists.size == 1) {
                submitDiff(pendingLists.peek())
            }
        }
    }

    /**
     * Passes this adapter's item at that position, not the viewModel argument. It returns false
     * when there is no listener.
     */
    override fun onViewAction(position: Int, viewModel: ViewModel2, action: Int, extra: Bundle): Boolean {
        return listener?.onViewAction(position, getItem(position), action, extra) == true
    }

    override fun getItemCount(): Int {
        MainThreadChecker.checkOnMainThread()
        return synchronized(lock) {
            items.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        MainThreadChecker.checkOnMainThread()
        return synchronized(lock) {
            // The view type comes from the item itself, so the same out-of-range error as getItem
            // applies.
            getItem(position).viewType
        }
    }

    /**
     * Clearing the queue and the handler's posted runnables means no diff result is applied after
     * detaching.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        pendingLists.clear()
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromRecyclerView(recyclerView)
    }
}
