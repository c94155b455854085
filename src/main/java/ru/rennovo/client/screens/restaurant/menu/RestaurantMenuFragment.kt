/*
 * Shows a restaurant's menu under a collapsing header: a grid of categories and dishes, a row of
 * category tabs, a cart panel and toolbar actions. The navigation arguments are bound into the
 * view model in onCreate. From then on its state flow redraws the header, cart panel, list and
 * tabs, and its effect flow opens dish details, scrolls the list, selects tabs, rebuilds the
 * toolbar menu and shows errors. Tabs and list stay in step both ways: picking a tab asks the view
 * model to scroll, and a settled scroll reports the visible category back. App bar offset
 * listeners switch fonts, chips and status bar icon colour as the header collapses.
 */
package ru.rennovo.client.screens.restaurant.menu

import timber.log.Timber
import adapter.AdapterItem
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.MenuProvider
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.animateVisibility
import animation.animateVisibility as fadeVisibility
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.binding.ArgumentsBinder
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import app.ui.binding.CollapsingDetailBinding
import navigation.BackPressHandler
import ui.restaurant.RecyclerGridConfigurer
import ui.restaurant.animateCartVisibility
import ru.rennovo.client.R
import mvi.SideEffect
import ru.rennovo.client.common.AppBarStateChangeListener
import ru.rennovo.client.model.dto.restaurant.Restaurant
import ru.rennovo.client.navigation.etc.StackType
import ru.rennovo.client.screens.restaurant.common.adapter.RestaurantMenuAdapter
import ru.rennovo.client.screens.restaurant.common.adapter.delegates.MenuCategoryAdapterItem
import ru.rennovo.client.screens.restaurant.common.adapter.delegates.MenuDishAdapterItem
import ru.rennovo.client.screens.restaurant.dish.details.DishDetailsDialogFragment
import ru.rennovo.client.screens.restaurant.dish.details.etc.DishData
import ru.rennovo.client.utils.viewLifecycleLazy
import ru.rennovo.core.utils.SystemUiIconColor
import ru.rennovo.core.utils.ext.isDarkTheme
import ru.rennovo.core.utils.ext.isExpanded
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine
import ru.rennovo.core.utils.ext.lazyNone
import ru.rennovo.core.utils.ext.setTextOrGone
import scroll.SmoothScroller
import scroll.smoothScrollTo
import systembars.setStatusBarIconColor as applySystemUiIconColor

class RestaurantMenuFragment :
    RestaurantMenuFragmentBase<CollapsingDetailBinding>(),
    BackPressHandler,
    MenuProvider {

    private val viewModel: RestaurantMenuViewModel by viewModels()
    /**
     * Created on first access and kept for the fragment's whole life, so the same adapter and its
     * items survive view recreation; it hands user actions straight to the view model.
     */
    private val adapter: RestaurantMenuAdapter by lazyNone { RestaurantMenuAdapter(viewModel) }
    private val args by navArgs<RestaurantMenuFragmentArgs>()
    /**
     * Tied to the view lifecycle, so a new scroller is built for each view rather than holding a
     * context from a destroyed one.
     */
    private val smoothScroller: SmoothScroller by viewLifecycleLazy {
        SmoothScroller(
            requireContext(),
        )
    }

    override fun bottomMenuEnabled(): Boolean {
        return true
    }

    override val stackType get() = StackType.FOOD

    /**
     * Returning true consumes the back press. In a group order the user must confirm leaving, and
     * only the OK button calls router.exit(). In any other order false lets normal back handling
     * run.
     */
    override fun onBackPressed(): Boolean {
        if (viewModel.isGroupOrder()) {
            AlertDialog
                .Builder(requireActivity())
                .setMessage(getString(R.string.restaurant_menu_exit_question))
                .setPositiveButton(R.string.general_ok) { _, _ -> router.exit() }
                .setNegativeButton(R.string.general_cancel, null)
                .show()
            return true
        }
        return false
    }

    /**
     * Both flows are collected only while the fragment is at least STARTED, when the view exists,
     * so handleState can call requireBinding without a null check. refreshScreen runs once per
     * fragment instance, while loadData in onViewCreated runs for every new view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ArgumentsBinder.bindArguments(args, viewModel)
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.viewStates.collect(::handleState)
        }
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.events.collect(::handleSideEffect)
        }
        viewModel.refreshScreen()
    }

    /**
     * Dispatches one-shot effects from the view model. Branches that touch the view read the
     * nullable binding or the activity directly, because an effect may arrive around view
     * teardown.
     */
    private fun handleSideEffect(sideEffect: SideEffect) {
        Timber
            .tag("RestaurantMenu2Fragment")
            .d("handleSideEffect() called with: sideEffect = %s", sideEffect)
        when (sideEffect) {
            is DishData -> {
                DishDetailsDialogFragment.show(parentFragmentManager, sideEffect)
            }

            is ScrollToCategory -> {
                // A scroll failure is logged and swallowed, so a bad position from the view model
                // never crashes the screen; with no view the branch just returns.
                try {
                    val recycler = binding?.recycler ?: return
                    recycler.smoothScrollTo(sideEffect.position, scroller = smoothScroller)
                } catch (e: Throwable) {
                    Timber
                        .tag("RestaurantMenu2Fragment")
                        .e(e, "ScrollToCategory failed")
                }
            }

            is SelectCategoryEffect -> {
                selectTabByName(sideEffect.category)
            }

            is UpdateMenu -> {
                requireActivity().invalidateMenu()
            }

            is ErrorMessageEffect -> {
                showErrorMessage(sideEffect.message)
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun handleState(state: RestaurantMenuUiState) {
        Timber
            .tag("RestaurantMenu2Fragment")
            .d("handleState() called with: state = %s", state)
        val binding = requireBinding()
        Glide
            .with(requireActivity())
            .load(state.appBarImage)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.avatar)

        binding.restaurantProgressBar.fadeVisibility(state.loading)
        binding.footerText.text = state.toolbarTitle
        binding.restaurantSubTitle.text = state.toolbarSubTitle
        // Uses invisible rather than gone so a blank subtitle keeps its space and the header
        // layout does not jump.
        binding.restaurantSubTitle.isInvisible = state.toolbarSubTitle.isBlank()
        binding.restaurantRating.setTextOrGone(state.rating)

        binding.restaurantChipPaymentObed.isVisible = state.paymentObedVisible
        binding.restaurantChipDelivery.setTextOrGone(state.chipDelivery)
        binding.restaurantChipDeliveryPrice.setTextOrGone(state.chipDeliveryPrice)
        binding.restaurantChipMinOrderSum.setTextOrGone(state.chipMinOrderSum)

        val panel = binding.panel
        val sharedData = state.shoppingCartSharedData
        // Texts are only written when cart data exists. When it is null the old texts stay in
        // place but the panel is hidden by the next call.
        sharedData?.run {
            panel.fourth.text = total
            panel.third.text = orderFrom
            panel.first.text = deliveryPrice
            panel.second.text = deliveryTime
        }
        panel.animateCartVisibility(sharedData != null)

        adapter.submitItems(state.adapterData)
        // Tabs are built only once, on the first state that runs while the tab bar is empty. Later
        // states with other categories do not change them. Each tab keeps its plain text, which
        // selectTabByName and the scroll request match on, and gets a custom view whose title
        // TextView the selection listener recolours.
        if (binding.tabs.tabCount <= 0) {
            state.categories.forEach {
                val newTab = binding.tabs.newTab().setText(it)
                val inflate = layoutInflater.inflate(R.layout.tab_title_item, null)
                val title = inflate.findViewById<TextView>(R.id.title)
                title.text = it
                newTab.setCustomView(inflate)
                binding.tabs.addTab(newTab)
            }
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_menu, menu)
    }

    /**
     * Returning true marks an item as handled. checkout receives true from the toolbar cart button
     * and false from the cart panel in onViewCreated.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.action_search -> {
                viewModel.openMenuSearch()
                return true
            }

            R.id.action_menu_cart -> {
                viewModel.checkout(true)
                return true
            }

            R.id.action_favorite -> {
                // The favourite item is disabled before the request so repeated taps cannot send
                // it twice. onPrepareMenu never re-enables it. The current checked state is passed
                // so the view model knows which way to toggle.
                menuItem.isEnabled = false
                viewModel.onFavoriteMenuItemClicked(menuItem.isChecked)
                return true
            }
        }
        return false
    }

    /**
     * Reads the latest state from the flow's replay cache instead of waiting for a new one. Before
     * any state exists both flags fall back to false and the favourite item stays hidden. Example:
     * isFavoriteVisible true and isFavorite true give the filled icon tinted white and a checked
     * item. isFavorite false gives the untinted outline icon and an unchecked item.
     */
    override fun onPrepareMenu(menu: Menu) {
        super<MenuProvider>.onPrepareMenu(menu)
        val isGroupOrder = isGroupOrder
        val showFavoriteVisibleFlag = viewModel.viewStates.replayCache.firstOrNull()
        val shouldShow = showFavoriteVisibleFlag?.isFavoriteVisible ?: false
        menu.findItem(R.id.action_favorite)?.apply {
            isVisible = shouldShow
            if (shouldShow) {
                val preference = ContextCompat.getDrawable(
                    requireContext(),
                    if (isGroupOrder) {
                        R.drawable.ic_favorite_group_order
                    } else {
                        R.drawable.ic_favorite_group_order_outline
                    },
                )
                preference?.run {
                    if (isGroupOrder) {
                        setTint(ContextCompat.getColor(requireContext(), R.color.white))
                    }
                }
                isChecked = isGroupOrder
                icon = preference
            }
        }
    }

    /**
     * Despite its name, this returns the isFavorite flag of the latest replayed state, or false
     * before the first state.
     */
    private val isGroupOrder: Boolean
        get() = viewModel.viewStates.replayCache.firstOrNull()?.isFavorite ?: false

    private fun selectTabByName(categoryName: String) {
        Timber
            .tag("RestaurantMenu2Fragment")
            .d("selectTabByName() called with: categoryName = [%s]", categoryName)
        val binding = binding ?: return
        val tabCount = binding.tabs.tabCount
        // Matches by the tab's plain text, so the category name must equal the text set when the
        // tabs were built. Only the first match is selected, and an unknown name leaves the
        // selection unchanged.
        for (i in 0..tabCount) {
            val tabAt = binding.tabs.getTabAt(i)
            val text = tabAt?.text
            if (tabAt != null && text == categoryName) {
                // The tag marks a programmatic selection, so the tab listener does not scroll the list.
                tabAt.tag = "skip_adapter_update"
                tabAt.select()
                return
            }
        }
    }

    /**
     * The retry button on the error layout reloads data, whatever errorAction it carries.
     */
    override fun onErrorLayoutMainButtonClick(view: View, errorAction: Int) {
        viewModel.loadData()
    }

    /**
     * With the first visible position below 1 (already at the top, or -1 for an empty list) it
     * returns false and lets the caller handle the reselect. Otherwise it expands the header and
     * selects the first tab, which through the tab listener asks the view model to scroll to that
     * category. If the first tab is already selected, onTabReselected does nothing.
     */
    override fun onReselected(): Boolean {
        val binding = requireBinding()
        val manager = binding.recycler.layoutManager as GridLayoutManager
        if (manager.findFirstVisibleItemPosition() < 1) {
            return false
        }
        binding.restaurantAppBarLayout.setExpanded(true, true)
        binding.tabs.getTabAt(0)?.select()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        // Tying the menu provider to the view lifecycle at STARTED removes it again when the view
        // goes away, so a recreated view does not add the toolbar items twice.
        activity.addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.STARTED)
        this.activity?.let {
            // In the light theme the expanded header shows an image, so light status bar icons are
            // set here. onDestroyView sets dark icons again for the next screen.
            if (!it.isDarkTheme()) {
                it.applySystemUiIconColor(SystemUiIconColor.LIGHT)
            }
        }
        // The recycler must be set up before the tabs and header listeners, which read list
        // positions and adapter items.
        setupRecyclerView(requireBinding())
        setupTabs(requireBinding())
        setupHeader(requireBinding())
        viewModel.loadData()
        val binding = requireBinding()
        binding.panel.cartContainer.setOnClickListener { viewModel.checkout(false) }
        binding.restaurantSubTitle.setOnClickListener {
            // Comments open only while the header is fully expanded, so a tap on the subtitle
            // while it collapses does nothing.
            if (binding.restaurantAppBarLayout.isExpanded()) {
                viewModel.showComments(parentFragmentManager)
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CollapsingDetailBinding.inflate(inflater, container, false)

    override fun onDestroyView() {
        activity?.let {
            if (!it.isDarkTheme()) {
                it.applySystemUiIconColor(SystemUiIconColor.DARK)
            }
        }
        super.onDestroyView()
    }

    override fun updateActionBar(actionBar: ActionBar) {
        actionBar.title = null
        super.updateActionBar(actionBar)
    }

    private fun setupHeader(binding: CollapsingDetailBinding) {
        // The lambda is re-evaluated from the current state each time and yields the favourite
        // item's id only when isGroupOrder is true, otherwise an empty list.
        binding.restaurantAppBarLayout.addOnOffsetChangedListener(
            RestaurantToolbarListener(binding) {
                when (isGroupOrder) {
                    true -> listOf(R.id.action_favorite)
                    else -> emptyList()
                }
            },
        )
        binding.restaurantAppBarLayout.addOnOffsetChangedListener(ChipsVisibilityListener(binding))
        binding.restaurantAppBarLayout.addOnOffsetChangedListener(
            object : AppBarStateChangeListener() {
                // Fonts are loaded on the first state change and reused afterwards. The expanded
                // title is bold and the collapsed one medium.
                private val font600 by lazyNone {
                    ResourcesCompat.getFont(
                        requireContext(),
                        R.font.roboto_medium,
                    )
                }
                private val font700 by lazyNone {
                    ResourcesCompat.getFont(
                        requireContext(),
                        R.font.roboto_bold,
                    )
                }

                private val isDark
                    get() = activity?.isDarkTheme() ?: false

                override fun onStateChanged(
                    appBarLayout: AppBarLayout,
                    state: State,
                ) {
                    when (state) {
                        State.EXPANDED -> {
                            binding.footerText.typeface = font700
                            if (!isDark) {
                                activity?.applySystemUiIconColor(SystemUiIconColor.LIGHT)
                            }
                        }

                        State.COLLAPSED -> {
                            binding.footerText.typeface = font600
                            if (!isDark) {
                                activity?.applySystemUiIconColor(SystemUiIconColor.DARK)
                            }
                        }

                        State.IDLE -> Unit
                    }
                }
            },
        )
    }

    private fun setupRecyclerView(binding: CollapsingDetailBinding) {
        val recycler = binding.recycler
        // The grid setup looks up adapter items by position, so it reads the current list each
        // time rather than a copy. The cast below assumes setupGrid leaves a GridLayoutManager on
        // the recycler and throws if it does not.
        with(RecyclerGridConfigurer) { recycler.setupGrid { positionStart -> adapter.items[positionStart] } }
        recycler.adapter = adapter
        val manager = recycler.layoutManager as GridLayoutManager
        recycler.addOnScrollListener(CategorySyncScrollListener(manager))
    }

    private fun setupTabs(binding: CollapsingDetailBinding) {
        binding.tabs.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    tab.customView?.findViewById<TextView>(R.id.title)?.apply {
                        setTextColor(requireContext().getColor(R.color.colorActiveMenuTab))
                    }
                    // A tab carrying this tag was selected in code to follow the list. The tag is
                    // cleared, so a later tap on the same tab scrolls again, and no scroll request
                    // is sent, since the list is already there.
                    if (tab.tag == "skip_adapter_update") {
                        tab.tag = null
                        return
                    }
                    viewModel.scrollToCategory(tab.text.toString())
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    tab.customView?.findViewById<TextView>(R.id.title)?.apply {
                        setTextColor(requireContext().getColor(R.color.colorText))
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            },
        )
    }

    /**
     * Keeps the info chips visible only while the header is expanded. Both branches use INVISIBLE
     * rather than GONE, so the chip row keeps its space while hidden. Collapsing uses the explicit
     * 150 duration argument, and expanding uses the default fade.
     */
    class ChipsVisibilityListener(
        private val binding: CollapsingDetailBinding,
    ) : AppBarStateChangeListener(
            10,
        ) {

        override fun onStateChanged(
            appBarLayout: AppBarLayout,
            state: State,
        ) {
            when (state) {
                State.EXPANDED -> binding.restaurantChipsContainer.fadeVisibility(
                    true,
                    hiddenVisibility = View.INVISIBLE,
                )

                State.COLLAPSED -> binding.restaurantChipsContainer.animateVisibility(false, 150L, View.INVISIBLE)

                State.IDLE -> Unit
            }
        }
    }

    /**
     * Reports the category under the viewport once a scroll settles, so the view model can move
     * the tab selection to match. It runs from the current scroll state alone and needs no
     * separate bookkeeping of positions.
     */
    inner class CategorySyncScrollListener(
        private val manager: GridLayoutManager,
    ) : RecyclerView.OnScrollListener() {
        /**
         * Direction of the most recent onScrolled delta. A scroll that ends with a zero delta
         * counts as downward.
         */
        private var scrollingUp = false

        override fun onScrollStateChanged(
            recyclerView: RecyclerView,
            newState: Int,
        ) {
            super.onScrollStateChanged(recyclerView, newState)
            // Only the idle state acts, so one report is made per settled scroll, not one per
            // frame.
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            val list = adapter.items
            // Scrolling up uses the top item and scrolling down the last fully visible one, so the
            // category entering the screen is the one reported. Example: after an upward fling
            // stops with items 12 to 20 on screen, item 12 decides the category.
            when (scrollingUp) {
                true -> notifyVisibleCategory(list, manager.findFirstVisibleItemPosition())

                false -> notifyVisibleCategory(list, manager.findLastCompletelyVisibleItemPosition())
            }
        }

        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int,
        ) {
            super.onScrolled(recyclerView, dx, dy)
            scrollingUp = dy < 0
        }

        private fun notifyVisibleCategory(
            previousViewModels: List<AdapterItem>,
            lastVisibleItemPosition: Int,
        ) {
            // getOrNull turns the -1 the layout manager returns for an empty list, or a stale
            // position, into no report. A category header reports its own title, a dish reports
            // its category, and any other item type reports nothing.
            val item = previousViewModels.getOrNull(lastVisibleItemPosition)
            if (item is MenuCategoryAdapterItem) {
                viewModel.selectCategory(item.title)
                return
            }
            if (item is MenuDishAdapterItem) {
                viewModel.selectCategory(item.category)
                return
            }
        }
    }

    /**
     * Each factory builds the navigation argument bundle that onCreate hands to ArgumentsBinder.
     * Arguments a factory does not set keep the defaults of the generated argument class.
     */
    companion object Factory {
        /**
         * The message parameter is not put into the bundle.
         */
        fun createForOrder(
            restaurantId: Int,
            groupOrderId: Int,
            message: String,
            isMyOrder: Boolean = false,
        ) = RestaurantMenuFragment().apply {
            arguments =
                RestaurantMenuFragmentArgs
                    .Builder()
                    .setRestaurantId(restaurantId)
                    .setGroupOrderId(groupOrderId)
                    .setMyGroupOrder(isMyOrder)
                    .build()
                    .toBundle()
        }

        fun createForHash(hash: String) =
            RestaurantMenuFragment().apply {
                arguments =
                    RestaurantMenuFragmentArgs
                        .Builder()
                        .setOrderHash(hash)
                        .build()
                        .toBundle()
            }

        fun createForRestaurant(
            restaurant: Restaurant,
            cuisineId: Int,
        ) = RestaurantMenuFragment().apply {
            arguments =
                RestaurantMenuFragmentArgs
                    .Builder()
                    .setRestaurant(restaurant)
                    .setCuisineId(cuisineId)
                    .build()
                    .toBundle()
        }

        fun createForSupplierOrder(
            restaurant: Restaurant,
            cuisineId: Int,
            formattedDate: String,
            isSupplier: Boolean,
            timeMills: Long,
            supplierOrderId: Int,
        ) = RestaurantMenuFragment().apply {
            arguments =
                RestaurantMenuFragmentArgs
                    .Builder()
                    .setRestaurant(restaurant)
                    .setCuisineId(cuisineId)
                    .setFormattedDate(formattedDate)
                    .setSupplier(isSupplier)
                    .setOrderDate(timeMills)
                    .setSupplierOrderId(supplierOrderId)
                    .build()
                    .toBundle()
        }
    }
}
