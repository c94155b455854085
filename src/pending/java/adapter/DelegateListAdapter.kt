package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.c_2
import androidx.recyclerview.widget.h_2
import b6.d_2

open class DelegateListAdapter<T> @JvmOverloads constructor(
    diffCallback: h_2.f_2<T>,
    protected val delegatesManager: d_2<List<T>> = d_2()
) : RecyclerView.Adapter<RecyclerView.E_2>() {
    /**
     * The differ reports changes back into this adapter through the callback.
     */
    private val differ = androidx.recyclerview.widget.d_2(AdapterUpdateCallback(this), c_2.a_2(diffCallback).a())

    override fun A(holder: RecyclerView.E_2): Boolean {
        return delegatesManager.g(holder)
    }

    override fun B(holder: RecyclerView.E_2) {
        delegatesManager.h(holder)
    }

    override fun C(holder: RecyclerView.E_2) {
        delegatesManager.i(holder)
    }

    override fun D(holder: RecyclerView.E_2) {
        delegatesManager.j(holder)
    }

    /**
     * Count, view type and binding all read differ.b(), so they see the same list. Caching it here
     * could let them disagree.
     */
    val items: List<T>
        get() = differ.b()

    fun submitItems(items: List<T>) {
        differ.e(items)
    }

    override fun j() = differ.b().size

    override fun l(position: Int) =
        delegatesManager.d(differ.b(), position)

    override fun w(holder: RecyclerView.E_2, position: Int) {
        // No payloads are passed here. The overload below passes the list it receives.
        delegatesManager.e(differ.b(), position, holder, null)
    }

    override fun x(holder: RecyclerView.E_2, position: Int, payloads: List<Any?>) {
        delegatesManager.e(differ.b(), position, holder, payloads)
    }

    override fun y(parent: ViewGroup, viewType: Int): RecyclerView.E_2 =
        delegatesManager.f(parent, viewType)
}
