/*
 * Keeps every page's fragment in the fragment manager under the page's tag. instantiateItem
 * reattaches that fragment or adds a new one, and destroyItem only detaches it. One update pass
 * collects all of this in one transaction, which finishUpdate commits at once, and only the
 * primary page's menu is visible. getItemPosition tells the pager which fragments remain and
 * where, and the identifier list is saved and restored with the pager's state.
 */
package ru.rennovo.client.base.viewpager

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.PagerAdapter
import app.common.HashableKey
import ru.rennovo.core.utils.ext.addAllClearing

/**
 * A pager over a list of pages that may change while it is shown. Each page is a fragment made
 * from its identifier and kept in the fragment manager under the identifier's tag.
 */
abstract class DynamicFragmentPagerAdapter(private val fragmentManager: FragmentManager) : PagerAdapter() {

    /** One page: the tag of its fragment, its arguments, and how to make the fragment. */
    abstract class FragmentIdentifier(val tag: String, val args: Bundle) : Parcelable, HashableKey {

        abstract fun createFragment(): Fragment

        override fun keyString(): String = tag

        // A page stays the same page while its tag does.
        override fun computeHash(): Int = tag.hashCode()
    }

    protected val fragmentIdentifiers: MutableList<FragmentIdentifier> = ArrayList()

    /**
     * Collects the attaches, adds and detaches of one update pass; it is null between passes.
     */
    private var transaction: FragmentTransaction? = null
    private var primaryItem: Fragment? = null

    /**
     * With notify false, the pager learns of the new pages only at a later notifyDataSetChanged;
     * ViewPager throws if it sees the count change before that.
     */
    fun addFragments(identifiers: List<FragmentIdentifier>, notify: Boolean) {
        fragmentIdentifiers.addAll(identifiers)
        if (notify) notifyDataSetChanged()
    }

    fun removeFragmentByTag(tag: String, notify: Boolean) {
        fragmentIdentifiers.removeAll { it.tag == tag }
        // The fragment is removed immediately rather than detached, so a later page with the same
        // tag is created fresh instead of reattaching this one.
        fragmentManager.findFragmentByTag(tag)?.let { fragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss() }
        if (notify) notifyDataSetChanged()
    }

    override fun getCount(): Int = fragmentIdentifiers.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val identifier = fragmentIdentifiers[position]
        val transaction = currentTransaction()
        // Reusing by tag keeps each page's fragment, with its saved state, across detach and
        // attach.
        val fragment = fragmentManager.findFragmentByTag(identifier.tag)?.also { transaction.attach(it) }
            ?: identifier.createFragment().also { transaction.add(container.id, it, identifier.tag) }
        // Hides the menu of every page except the primary one, so only the visible page
        // contributes menu items.
        if (fragment !== primaryItem) fragment.setMenuVisibility(false)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        currentTransaction().detach(obj as Fragment)
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        val fragment = obj as Fragment
        if (fragment !== primaryItem) {
            primaryItem?.setMenuVisibility(false)
            fragment.setMenuVisibility(true)
            primaryItem = fragment
        }
    }

    override fun finishUpdate(container: ViewGroup) {
        // Committing now makes the added fragments' views exist when the pager next calls
        // isViewFromObject; allowing state loss keeps a pass after onSaveInstanceState from
        // throwing.
        transaction?.commitNowAllowingStateLoss()
        transaction = null
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = (obj as Fragment).view === view

    /** A page whose identifier is gone leaves the pager; the others may move. */
    override fun getItemPosition(obj: Any): Int {
        // With pages A, B and C and B removed, A gets 0, C gets 1 and B gets POSITION_NONE, so the
        // pager destroys B and moves C.
        val position = fragmentIdentifiers.indexOfFirst { it.tag == (obj as Fragment).tag }
        return if (position < 0) POSITION_NONE else position
    }

    /**
     * Saves only the identifiers; the fragments themselves stay in the fragment manager under
     * their tags.
     */
    override fun saveState(): Parcelable? = Bundle().apply { putParcelableArrayList(KEY_IDENTIFIERS, ArrayList(fragmentIdentifiers)) }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        val bundle = state as? Bundle ?: return
        // The loader is set so the FragmentIdentifier subclasses can be unparcelled.
        bundle.classLoader = loader
        @Suppress("DEPRECATION")
        bundle.getParcelableArrayList<FragmentIdentifier>(KEY_IDENTIFIERS)?.let { fragmentIdentifiers.addAllClearing(it, true) }
        // The restored pages change the count, which the pager checks on its next measure.
        notifyDataSetChanged()
    }

    private fun currentTransaction(): FragmentTransaction =
        transaction ?: fragmentManager.beginTransaction().also { transaction = it }

    companion object {
        private const val KEY_IDENTIFIERS = "fragmentIdentifiers"
    }
}
