/*
 * Shows group-order items as swipeable cards in a ViewPager, each with an accept button and an
 * optional decline button whose taps go to one registered listener. updateData replaces the whole
 * list and notifies the pager. Because getItemPosition returns POSITION_NONE, every page is then
 * rebuilt through instantiateItem. Each built card is stored under its item id so getCardViewAt
 * can return it. The first card's elevation becomes the base that sets every card's maximum
 * elevation.
 */
package ru.rennovo.client.screens.myorders.list.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import app.ui.binding.CardActionBinding
import ru.rennovo.client.R
import viewmodels.GroupOrderItemViewModel

class GroupOrderCardPagerAdapter(private val context: Context) : PagerAdapter() {

    /**
     * Set only while it is still 0f, from the card being instantiated. If that card's own
     * elevation is 0, it stays 0 and the next card is tried.
     */
    var baseElevation = 0f
        private set

    /**
     * Keyed by item id, not by pager position. An entry is overwritten when the same id is
     * instantiated again, and destroyItem leaves the map unchanged.
     */
    private val viewCacheMap: HashMap<Int, CardView> = HashMap()
    private val data: ArrayList<GroupOrderItemViewModel> = ArrayList()
    private var onItemClickListener: OnItemClickListener? = null

    fun interface OnItemClickListener {
        enum class Action {
            ACTION_ACCEPT, ACTION_DECLINE
        }

        fun onItemClick(data: GroupOrderItemViewModel, action: Action)
    }

    @SuppressLint("LongLogTag")
    private fun bind(groupOrderItemViewModel: GroupOrderItemViewModel, binding: CardActionBinding) {
        // Both listeners capture this card's view model and do nothing until
        // setOnItemClickListener has been called.
        binding.primaryButton.setOnClickListener {
            onItemClickListener?.onItemClick(groupOrderItemViewModel, OnItemClickListener.Action.ACTION_ACCEPT)
        }

        binding.secondaryButton.setOnClickListener {
            onItemClickListener?.onItemClick(groupOrderItemViewModel, OnItemClickListener.Action.ACTION_DECLINE)
        }

        binding.titleText.text = groupOrderItemViewModel.title()
        // When canDecline is false, the decline button is hidden and its text cleared, and the
        // accept button switches to the "anyway" label.
        binding.secondaryButton.visibility = if (groupOrderItemViewModel.canDecline()) View.VISIBLE else View.GONE
        binding.primaryButton.text = context.getString(if (groupOrderItemViewModel.canDecline()) R.string.action_create_group_order else R.string.action_create_group_order_anyway)
        binding.secondaryButton.text = if (groupOrderItemViewModel.canDecline()) context.getString(R.string.action_cancel) else ""

        // The load is tied to the card's root view, and the gradient placeholder shows until the
        // image arrives.
        Glide.with(binding.root).load(groupOrderItemViewModel.imageUrl()).placeholder(R.drawable.shape_white_gray_gradient).into(binding.icon)
    }

    fun updateData(groupOrderItemViewModels: List<GroupOrderItemViewModel>) {
        data.clear()
        data.addAll(groupOrderItemViewModels)
        notifyDataSetChanged()
    }

    /**
     * Reads the id of the item now at this position, so a position outside the data throws. It
     * returns null if that item's card was never instantiated.
     */
    fun getCardViewAt(position: Int): CardView? = viewCacheMap[data[position].id()]

    override fun getCount(): Int = data.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = CardActionBinding.inflate(LayoutInflater.from(container.context), container, false)
        container.addView(binding.root)

        val viewModel = data[position]
        bind(viewModel, binding)

        // Example: if the first card has elevation 4f, baseElevation becomes 4f and every card
        // gets maxCardElevation 4f × 8 = 32f.
        viewCacheMap[viewModel.id()] = binding.root.apply {
            if (baseElevation == 0f) {
                baseElevation = cardElevation
            }
            maxCardElevation = baseElevation * MAX_ELEVATION_FACTOR
        }

        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    /**
     * instantiateItem returns the card's root view as the page key, so an identity check is
     * enough.
     */
    override fun isViewFromObject(view: View, other: Any): Boolean = view === other

    // Recreate every page whenever the data set changes
    override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    companion object {
        private const val TAG = "GroupOrderCardPagerAdapter"
        const val MAX_ELEVATION_FACTOR: Int = 8
    }
}
