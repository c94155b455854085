/*
 * Forwards each list-diff update to the matching range notification on a RecyclerView adapter,
 * logging it first at debug level under one fixed tag. DelegateListAdapter builds one of these
 * around itself and hands it to its AsyncListDiffer, so every change to the adapter's list reaches
 * RecyclerView here.
 */
package adapter

import timber.log.Timber
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ListUpdateCallback

class AdapterUpdateCallback(
  private val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
) : ListUpdateCallback {

  override fun onInserted(position: Int, count: Int) {
    Timber.tag("CustomAdapterListUpdateCallback")
      .d("[ADAPTER] onInserted position = %s count = %s", position, count)
    adapter.notifyItemRangeInserted(position, count)
  }

  override fun onRemoved(position: Int, count: Int) {
    Timber.tag("CustomAdapterListUpdateCallback")
      .d("[ADAPTER] onRemoved position = %s count = %s", position, count)
    adapter.notifyItemRangeRemoved(position, count)
  }

  override fun onChanged(position: Int, count: Int, payload: Any?) {
    Timber.tag("CustomAdapterListUpdateCallback")
      .d("[ADAPTER] onChanged position = %s count = %s payload = %s", position, count, payload)
    // The payload is passed through unchanged, so it reaches the payload-taking onBindViewHolder
    // and lets a delegate do a partial rebind.
    adapter.notifyItemRangeChanged(position, count, payload)
  }

  override fun onMoved(fromPosition: Int, toPosition: Int) {
    Timber.tag("CustomAdapterListUpdateCallback")
      .d("[ADAPTER] onMoved fromPosition = %s toPosition = %s", fromPosition, toPosition)
    // RecyclerView has no ranged move notification, so this moves a single item.
    adapter.notifyItemMoved(fromPosition, toPosition)
  }

  companion object
}
