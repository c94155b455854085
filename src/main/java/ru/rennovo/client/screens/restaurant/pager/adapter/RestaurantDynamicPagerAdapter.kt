/*
 * Fragment pager adapter whose pages come from CuisinePagerAdapterItem entries. Each item maps to
 * a Parcelable FragmentIdentifier, tagged by cuisine id, that creates either a supplier list or a
 * restaurant list fragment. updateList fills an empty adapter directly; otherwise it diffs the old
 * and new identifiers to add or remove pages. saveState and restoreState carry the item list and
 * the last primary position, and TabCustomViewHelper reads that position when tinting tab icons.
 */
package ru.rennovo.client.screens.restaurant.pager.adapter

import mainthread.MainThreadChecker
import timber.log.Timber

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import diff.CacheMerger

import ru.rennovo.client.base.viewpager.DynamicFragmentPagerAdapter
import ru.rennovo.client.screens.restaurant.list.RestaurantsListFragment
import ru.rennovo.client.screens.supplier.presentation.SuppliersListFragment
import ru.rennovo.core.utils.ext.addAllClearing
import ru.rennovo.core.utils.ext.lazyNone

class RestaurantDynamicPagerAdapter(context: Context, fm: FragmentManager) : DynamicFragmentPagerAdapter(fm) {

    /**
     * Page items in display order, index-aligned with the base class's fragment identifiers;
     * getPageTitle and getAdapterItem index into it directly, so an out-of-range position throws.
     */
    private val data: MutableList<CuisinePagerAdapterItem> = ArrayList()
    /**
     * Set only from setPrimaryItem and restoreState; TabCustomViewHelper uses it to decide whether
     * a tab icon is drawn as selected.
     */
    var selectedPosition: Int = 0
        private set

    fun getAdapterItem(position: Int): CuisinePagerAdapterItem = data[position]

    /**
     * Created on first access and bound to this adapter, so it reads the adapter's current data
     * and selectedPosition.
     */
    val tabCustomViewHelper: TabCustomViewHelper by lazyNone { TabCustomViewHelper(context, this) }

    private fun deepConsistencyCheck() {
    }

    override fun getPageTitle(position: Int): CharSequence {
        return data[position].title
    }

    /**
     * Expects the Bundle produced by saveState; a null state or any other Parcelable fails the
     * cast. The class loader is set before reading so CuisinePagerAdapterItem can be deserialized,
     * and data is refilled before super restores the fragments.
     */
    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        val bundle = state as Bundle
        bundle.classLoader = loader
        val data = bundle.getSerializable(KEY_DATA) as ArrayList<CuisinePagerAdapterItem>
        this.data.addAllClearing(data, true)
        selectedPosition = bundle.getInt(KEY_SELECTED_POSITION, 0)
        super.restoreState(state, loader)
    }

    /**
     * Adds to the base class's Bundle, so super.saveState must return a Bundle; the list is copied
     * into an ArrayList so it can be stored as Serializable.
     */
    override fun saveState(): Parcelable? {
        val bundle = super.saveState() as Bundle
        bundle.putSerializable(KEY_DATA, ArrayList(data))
        bundle.putInt(KEY_SELECTED_POSITION, selectedPosition)
        return bundle
    }

    /**
     * Records the page the pager reports as current, so it survives saveState and drives the
     * selected tab icon.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        this.selectedPosition = position
    }

    /**
     * Must run on the main thread. An empty adapter is simply populated; otherwise identifiers
     * built from newData, tagged like pager:12 for cuisine 12, are diffed against the current
     * ones.
     */
    fun updateList(newData: List<CuisinePagerAdapterItem>) {
        MainThreadChecker.checkOnMainThread()
        Timber.tag(TAG).d("updateList: newDataSize=%s", newData.size)
        if (data.isEmpty()) {
            this.populate(newData)
            return
        } else {
            val currentFragmentIdentifiers = ArrayList(fragmentIdentifiers)
            val newFragmentIdentifiers = mapToFragmentIdentifierList(newData)
            val dishEntityList = CacheMerger.diff(currentFragmentIdentifiers, newFragmentIdentifiers)
            Timber.tag(TAG).d("updateList: calculateDiff = %s", dishEntityList)
            val added: Collection<*> = dishEntityList.inserted
            val updated: List<*> = dishEntityList.updated
            val removed: List<String> = dishEntityList.removedIds
            // Any insertion rebuilds data and identifiers wholesale from newData, so removals made
            // in the same update are reflected as well.
            if (added.isNotEmpty()) {
                data.addAllClearing(newData, true)
                fragmentIdentifiers.addAllClearing(newFragmentIdentifiers, true)
                Timber.tag(TAG).d("updateList: update finished, notifyDataSetChanged() called")
                notifyDataSetChanged()
            } else if (updated.isNotEmpty()) {
                // Any updated entry reported by the diff throws IllegalStateException before data
                // is touched.
                error("Don't know what to do with updated items, this is internal error")
            } else {
                // Only removals reach this branch; each removed id is used as a fragment tag.
                for (fragmentTag in removed) {
                    removeFragmentByTag(fragmentTag, false)
                }
            }

            // Runs after every branch that does not throw, keeping data aligned with newData.
            this.data.addAllClearing(newData, true)

            // An identical list yields an empty diff and skips the notification.
            if (added.isNotEmpty() || updated.isNotEmpty() || removed.isNotEmpty()) {
                notifyDataSetChanged()
            }
        }
        deepConsistencyCheck()
    }

    /**
     * On first load, items and their identifiers are appended together so their indexes line up.
     */
    private fun populate(newData: List<CuisinePagerAdapterItem>) {
        data.addAll(newData)
        addFragments(mapToFragmentIdentifierList(newData), true)
    }

    /**
     * Supplier items get SuppliersListFragment arguments with the flag fixed to false; other items
     * pass isTakeaway. Both use the same tag template, so the tag depends only on cuisineId.
     */
    private fun mapToFragmentIdentifierList(data: List<CuisinePagerAdapterItem>): List<FragmentIdentifier> {
        return data.map {
            if (it.isSupplier) {
                SuppliersListFragmentIdentifier(
                    TAG_TEMPLATE.format(it.cuisineId),
                    SuppliersListFragment.createArguments(it.cuisineId, false)
                )
            } else {
                RestaurantListFragmentIdentifier(
                    TAG_TEMPLATE.format(it.cuisineId),
                    RestaurantsListFragment.createArguments(it.cuisineId, it.isTakeaway)
                )
            }
        }
    }

    /**
     * Creates a restaurant list fragment from its stored arguments; equality and hash combine tag
     * and bundle.
     */
    private class RestaurantListFragmentIdentifier(
        tag: String,
        private val bundle: Bundle
    ) : FragmentIdentifier(tag, bundle) {

        override fun createFragment(): Fragment = RestaurantsListFragment.newInstance(bundle)

        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RestaurantListFragmentIdentifier) return false

            if (tag != other.tag) return false
            if (bundle != other.bundle) return false

            return true
        }

        override fun hashCode(): Int {
            var result = tag.hashCode()
            result = 31 * result + bundle.hashCode()
            return result
        }

        override fun toString(): String = "RestaurantListFragmentIdentifier(tag=$tag, bundle=$bundle)"

        /**
         * Writes the tag and then the bundle; createFromParcel reads them back in the same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(tag)
            dest.writeBundle(bundle)
        }

        /**
         * Throws NullPointerException if the parcel yields no tag or no bundle.
         */
        companion object CREATOR : Parcelable.Creator<RestaurantListFragmentIdentifier> {
            override fun createFromParcel(parcel: Parcel): RestaurantListFragmentIdentifier {
                return RestaurantListFragmentIdentifier(
                    parcel.readString()!!,
                    parcel.readBundle(RestaurantListFragmentIdentifier::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<RestaurantListFragmentIdentifier?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Mirrors RestaurantListFragmentIdentifier but creates a SuppliersListFragment; because equals
     * checks the exact class, the two kinds never compare equal.
     */
    private class SuppliersListFragmentIdentifier(
        tag: String,
        private val bundle: Bundle
    ) : FragmentIdentifier(tag, bundle) {

        override fun createFragment(): Fragment = SuppliersListFragment.newInstance(bundle)

        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SuppliersListFragmentIdentifier) return false

            if (tag != other.tag) return false
            if (bundle != other.bundle) return false

            return true
        }

        override fun hashCode(): Int {
            var result = tag.hashCode()
            result = 31 * result + bundle.hashCode()
            return result
        }

        override fun toString(): String = "SuppliersListFragmentIdentifier(tag=$tag, bundle=$bundle)"

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(tag)
            dest.writeBundle(bundle)
        }

        companion object CREATOR : Parcelable.Creator<SuppliersListFragmentIdentifier> {
            override fun createFromParcel(parcel: Parcel): SuppliersListFragmentIdentifier {
                return SuppliersListFragmentIdentifier(
                    parcel.readString()!!,
                    parcel.readBundle(SuppliersListFragmentIdentifier::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<SuppliersListFragmentIdentifier?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {

        private const val TAG = "RestaurantPagerAdapter"
        private const val TAG_TEMPLATE: String = "pager:%s"
        private const val KEY_DATA: String = "data"
        private const val KEY_SELECTED_POSITION: String = "selectedPosition"
    }
}
