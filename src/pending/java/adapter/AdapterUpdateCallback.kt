package adapter

import A9.a_2
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.s_2

/**
 * Positions and counts pass through unchanged, so the adapter's list must match the differ's list
 * one-to-one.
 */
class AdapterUpdateCallback(
  private val adapter: RecyclerView.Adapter<RecyclerView.E_2>
) : s_2 {

  override fun a(position: Int, count: Int) {
    // Each callback logs under the same tag before forwarding its arguments to the adapter.
    a_2.a.q("CustomAdapterListUpdateCallback")
      .o("[ADAPTER] onInserted position = %s count = %s", position, count)
    adapter.t(position, count)
  }

  override fun b(position: Int, count: Int) {
    a_2.a.q("CustomAdapterListUpdateCallback")
      .o("[ADAPTER] onRemoved position = %s count = %s", position, count)
    adapter.u(position, count)
  }

  override fun c(position: Int, count: Int, payload: Any?) {
    a_2.a.q("CustomAdapterListUpdateCallback")
      .o("[ADAPTER] onChanged position = %s count = %s payload = %s", position, count, payload)
    adapter.s(position, count, payload)
  }

  override fun d(fromPosition: Int, toPosition: Int) {
    a_2.a.q("CustomAdapterListUpdateCallback")
      .o("[ADAPTER] onMoved fromPosition = %s toPosition = %s", fromPosition, toPosition)
    adapter.r(fromPosition, toPosition)
  }

  companion object
}
