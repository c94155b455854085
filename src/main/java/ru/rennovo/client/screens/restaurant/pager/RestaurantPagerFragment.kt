/*
 * Shows a swipeable pager of cuisine pages with a tab strip, a collapsing app bar that carries the
 * delivery address, and an options menu with a search field and a cart badge. View states from the
 * view model are collected while the fragment is started and passed to handleState. handleState
 * toggles progress, expands the app bar, swaps the pager list and posts the address. It then
 * invalidates the options menu, so onCreateMenu rebuilds the search view and badge from the latest
 * state. Side effects select a tab or open the delivery info dialog, and every page selection is
 * reported back through onCuisineClicked. Per-view flags are reset in onDestroyView, and the
 * address title survives recreation through the saved bundle.
 */
package ru.rennovo.client.screens.restaurant.pager

import timber.log.Timber
import android.annotation.SuppressLint
import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuProvider
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager
import app.binding.ArgumentsBinder
import ui.menu.CartBadgeHelper
import com.google.android.material.tabs.TabLayout
import app.ui.binding.MainScreenBinding
import event.ConsumableEvent.Companion.applyOnceIfNotConsumed
import app.ui.window.KeyboardUtils
import mainthread.MainThreadChecker
import ru.rennovo.client.R
import mvi.SideEffect
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.navigation.etc.StackType
import ru.rennovo.client.screens.dialogs.DeliveryInfoDialogFragment
import ru.rennovo.client.screens.restaurant.pager.adapter.CuisinePagerAdapterItem
import ru.rennovo.client.screens.restaurant.pager.adapter.RestaurantDynamicPagerAdapter
import ru.rennovo.client.utils.viewLifecycleLazy
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine
import ru.rennovo.core.utils.ext.dpToPx
import ru.rennovo.core.utils.ext.forEachTab
import ru.rennovo.core.utils.ext.searchManager
import ru.rennovo.core.utils.ext.isDarkTheme
import app.navigation.NavigationScreen
import kotlin.math.abs

/**
 * Acts as its own MenuProvider. The registration in onViewCreated is bound to viewLifecycleOwner
 * at STARTED, so the menu callbacks only run while a view exists.
 */
class RestaurantPagerFragment : RestaurantPagerFragmentBase<MainScreenBinding>(), MenuProvider {
    /**
     * Must be assigned before searchManager or cuisinesPagerAdapter is first read, otherwise the
     * lateinit access throws.
     */
    lateinit var appContext: Context
    private val viewModel by viewModels<RestaurantPagerViewModel>()
    private val navArgs: RestaurantPagerFragmentArgs by navArgs()

    /**
     * Keep title for set it to view after recreation from config change or from death without view
     * destroying
     */
    private var title = ""

    private val searchManager: SearchManager by viewLifecycleLazy {
        appContext.searchManager
    }

    /**
     * Built on childFragmentManager, so the cuisine pages are child fragments; onReselected
     * searches those same fragments.
     */
    private val cuisinesPagerAdapter: RestaurantDynamicPagerAdapter by viewLifecycleLazy {
        RestaurantDynamicPagerAdapter(appContext, childFragmentManager)
    }

    /**
     * Cleared in onDestroyView so the destroyed view's action item is not kept.
     */
    private var menuItem: MenuItem? = null
    /**
     * Starts false for each view, so the first state after view creation pushes the current list
     * into the adapter even if refreshAdapter was already consumed.
     */
    private var tabsInitialized = false

    companion object {
        /**
         * Wraps cuisineId in the generated args bundle, which navArgs later reads back.
         */
        fun newInstance(cuisineId: Int) =
            RestaurantPagerFragment().apply {
                arguments =
                    RestaurantPagerFragmentArgs.RestaurantPagerFragmentArgsBuilder(cuisineId).build().toBundle()
            }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): MainScreenBinding {
        return MainScreenBinding.inflate(inflater, container, false)
    }

    override fun bottomMenuEnabled() = true

    override val stackType get() = StackType.FOOD

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the collectors below start, so the view model has its arguments before any
        // state is handled.
        ArgumentsBinder.bindArguments(navArgs, viewModel)

        // The collectors are launched in onCreate but only run while STARTED and restart on each
        // start. handleState needs the binding, which is only available during that window.
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.viewStates.collect {
                handleState(it)
            }
        }

        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.events.collect {
                handleSideEffect(it)
            }
        }
    }

    /**
     * Runs again after each invalidateOptionsMenu, and handleState calls that for every state, so
     * the search view is rebuilt and refilled from the view model each time.
     */
    @SuppressLint("RestrictedApi")
    override fun onCreateMenu(
        menu: Menu,
        menuInflater: MenuInflater,
    ) {
        menuInflater.inflate(R.menu.menu_cuisine_statment, menu)
        val searchableInfo = searchManager.getSearchableInfo(requireActivity().componentName)
        menuItem = menu.findItem(R.id.menu_search)
        val search = menuItem?.actionView as SearchView

        val queryFromViewModel = viewModel.getSearchSubject().value

        // A non-empty saved query reopens search. The action view is expanded first, then the text
        // is set with submit=false, so no search is submitted.
        if (!queryFromViewModel.isNullOrEmpty()) {
            menuItem?.expandActionView()
            search.setQuery(queryFromViewModel, false)
            // This delayed call fires after the query listener below is attached, so it also sends
            // the same query to viewModel.search.
            search.postDelayed({ search.setQuery(queryFromViewModel, false) }, 200)
        }

        val searchAutoComplete =
            search.findViewById<SearchView.SearchAutoComplete>(androidx.appcompat.R.id.search_src_text)
        val closeButton = search.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)
        search.setSearchableInfo(searchableInfo)
        search.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(s: String): Boolean {
                    search.clearFocus()
                    return true
                }

                // Every keystroke goes to the view model; submitting only drops focus and starts
                // no separate search.
                override fun onQueryTextChange(query: String): Boolean {
                    viewModel.search(query)
                    return true
                }
            },
        )

        // Clears the view model query. Returning true tells SearchView the close was handled,
        // overriding its default close handling.
        search.setOnCloseListener {
            viewModel.search("")
            true
        }

        searchAutoComplete.setHint(getString(R.string.search_menu_items_hint))
        searchAutoComplete.setHintTextColor(ContextCompat.getColor(searchAutoComplete.context, R.color.palette_hint))
        // Change search close button image
        closeButton.setImageResource(R.drawable.ic_clear)

        // Reads the latest emitted state without suspending; before any emission the badge gets 0.
        val filterCount = viewModel.viewStates.replayCache.firstOrNull()?.filterCount ?: 0

        // Passes onMenuItemSelected as the click callback, so tapping the cart item opens the
        // filter screen.
        CartBadgeHelper.bindCartBadge(
            requireContext(),
            menu,
            filterCount,
            ::onMenuItemSelected,
        )
    }

    /**
     * Resetting tabsInitialized makes the next view apply the list and custom tab views again.
     */
    override fun onDestroyView() {
        tabsInitialized = false
        menuItem = null

        super.onDestroyView()
    }

    /**
     * Only the delivery-time cart item is handled; returning false lets other menu providers
     * handle the rest.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        val id = menuItem.itemId

        if (id == R.id.shopping_cart_delivery_time) {
            router.navigateTo(Screens.filterScreen())
            return true
        }
        return false
    }

    /**
     * A child page gets the first chance, and find stops at the first NavigationScreen that
     * returns true. Otherwise the first tab is selected and the app bar expanded. With no tabs at
     * all this returns false.
     */
    override fun onReselected(): Boolean {
        val screenFragment =
            childFragmentManager.fragments.find {
                (it as? NavigationScreen)?.onReselected() == true
            }

        if (screenFragment != null) return true

        val rootTab = requireBinding().restaurantTabLayout.getTabAt(0) ?: return false

        rootTab.select()

        expandAppBar()

        return super.onReselected()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same "title" key that onViewCreated reads back.
        outState.putString("title", title)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.STARTED)

        setupViewPager()

        val binding = requireBinding()
        val textView = binding.restaurantTitleTextView
        setupMarquee(textView)

        // verticalOffset runs from 0 (expanded) to -totalScrollRange (collapsed). For a range of
        // 200 and an offset of -50, factor is 0.25 and alpha is 0.75. At full collapse alpha is 0,
        // so the keyboard is hidden and focus cleared.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
            // Fade the toolbar out while the app bar collapses
            val allScroll = appBar.totalScrollRange
            val factor = 1f / allScroll * abs(verticalOffset)
            val alpha = 1 - factor

            toolbar?.alpha = alpha

            if (alpha == 0f) {
                KeyboardUtils.hideKeyboardFromView(view)
                appBar.clearFocus()
            }

            // Both the toolbar and the location button open the location screen. Toolbar taps only
            // take effect while applyAddress keeps it enabled.
            binding.apply {
                toolbar.setOnClickListener {
                    router.navigateTo(Screens.myLocationScreen(false))
                }

                restaurantLocationButton.setOnClickListener {
                    router.navigateTo(Screens.myLocationScreen(false))
                }
            }
        })

        // Shows the saved title immediately, before the first state's delayed applyAddress
        // replaces it.
        savedInstanceState?.let {
            title = it.getString("title").orEmpty()
            binding.restaurantTitleTextView.text = title
            cuisinesPagerAdapter.notifyDataSetChanged()
        }
    }

    /**
     * A marquee only scrolls on a single-line view that is selected; a repeat limit of -1 makes it
     * scroll forever.
     */
    private fun setupMarquee(textView: TextView) {
        with(textView) {
            ellipsize = TextUtils.TruncateAt.MARQUEE
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            setSingleLine(true)
            isSelected = true
            marqueeRepeatLimit = -1
        }
    }

    /**
     * setupWithViewPager builds tabs from the adapter's pages. The icon-swapping tab listener is
     * attached only in the dark theme.
     */
    private fun setupViewPager() {
        val binding = requireBinding()
        val viewPager = binding.viewPager

        with(viewPager) {
            adapter = cuisinesPagerAdapter
            // Leaves a 6 dp gap between neighbouring pages; offscreenPageLimit 1 keeps one page
            // alive on each side.
            pageMargin = (6).dpToPx()
            offscreenPageLimit = 1
        }

        val tabLayout = binding.restaurantTabLayout

        tabLayout.setupWithViewPager(viewPager)

        // Each settled page change is reported to the view model by position.
        viewPager.addOnPageChangeListener(PageChangeListener(viewModel))

        val themeDetected = viewPager.context.isDarkTheme()

        if (themeDetected) {
            tabLayout.addOnTabSelectedListener(TabSelectedListener(cuisinesPagerAdapter))
        }
    }

    /**
     * The toolbar title is hidden because the address is shown in restaurantTitleTextView instead.
     */
    override fun updateActionBar(actionBar: ActionBar) {
        super.updateActionBar(actionBar)
        with(actionBar) {
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowTitleEnabled(false)
            setDisplayShowHomeEnabled(true)
        }
    }

    private fun handleState(state: RestaurantPagerUiState) {
        Timber.tag("RestaurantPagerFragment").d("handleState() called with: state = %s", state)

        requireBinding().restaurantProgressBar.isVisible = state.progress
        // Both consumable events run their block only while not yet consumed, so re-collecting the
        // same state after a restart does not repeat them.
        state.showAppBarAnimated.applyOnceIfNotConsumed {
            expandAppBar()
        }
        state.refreshAdapter.applyOnceIfNotConsumed {
            updateAdapter(state.cuisinePagerList)
        }
        // Each view gets a new adapter, so the current list and custom tab views are applied once
        // per view. updateAdapter also rebuilds them whenever the list is refreshed.
        if (tabsInitialized.not()) {
            updateAdapter(state.cuisinePagerList)
            tabsInitialized = true
        }
        showAddress(state.fullAddress, state.showLocationButton)
        // Forces onCreateMenu to run again, so the cart badge picks up this state's filterCount
        // from the replay cache.
        requireActivity().invalidateOptionsMenu()
    }

    private fun showAddress(
        fullAddress: String?,
        showLocationButton: Boolean,
    ) {
        // Posting waits 200 ms, and the binding is captured now, when the post is made.
        MainThreadChecker.checkOnMainThread()

        val binding = requireBinding()
        binding.restaurantTitleTextView.postDelayed({
            applyAddress(fullAddress, binding, showLocationButton)
        }, 200)
    }

    private fun applyAddress(
        fullAddress: String?,
        binding: MainScreenBinding,
        showLocationButton: Boolean,
    ) {
        // A null or empty address shows the undefined-address string instead.
        if (fullAddress.isNullOrEmpty()) {
            binding.restaurantTitleTextView.setText(R.string.undefined_address_error)
        } else {
            binding.restaurantTitleTextView.text = fullAddress
        }

        // Whatever text is shown, placeholder included, becomes the title saved in
        // onSaveInstanceState.
        title = binding.restaurantTitleTextView.text as String

        // The location button's visibility and the toolbar's enabled state always change together.
        if (showLocationButton) {
            binding.restaurantLocationButton.visibility = View.VISIBLE
            binding.toolbar.isEnabled = true
        } else {
            binding.restaurantLocationButton.visibility = View.GONE
            binding.toolbar.isEnabled = false
        }
    }

    /**
     * TabLayout rebuilds its tabs when the linked adapter's data changes, so custom tab views must
     * be set again after every list update.
     */
    private fun setupTabCustomViews() {
        MainThreadChecker.checkOnMainThread()

        requireBinding().restaurantTabLayout.forEachTab { index, tab ->
            tab.customView = cuisinesPagerAdapter.tabCustomViewHelper.getTabView(index)
        }
    }

    private fun expandAppBar() {
        MainThreadChecker.checkOnMainThread()
        // Safe-call on binding makes this a no-op when no view exists; the expansion is animated.
        binding?.appBar?.setExpanded(true, true)
    }

    private fun showDeliveryInfoDialog() {
        DeliveryInfoDialogFragment.show(childFragmentManager)
    }

    /**
     * Selecting a tab moves the linked ViewPager, which also triggers onCuisineClicked. An index
     * with no tab selects nothing.
     */
    private fun scrollTabToIndex(selectedIndex: Int) {
        MainThreadChecker.checkOnMainThread()
        binding?.apply {
            val tabLayout = restaurantTabLayout
            // Posted so the selection runs after tabs rebuilt by a pending list update exist.
            tabLayout.post {
                tabLayout.getTabAt(selectedIndex)?.select()
            }
        }
    }

    private fun handleSideEffect(sideEffect: SideEffect) {
        Timber.tag("RestaurantPagerFragment").d("handleSideEffect() called with: sideEffect = %s", sideEffect)
        MainThreadChecker.checkOnMainThread()
        // Only cart-total and info-popup effects are handled; any other effect is ignored.
        when (sideEffect) {
            is CartTotalItem -> {
                scrollTabToIndex(sideEffect.index)
            }
            is ShowInfoPopup -> {
                showDeliveryInfoDialog()
            }
            else -> {
            }
        }
    }

    /**
     * The list must be applied before setupTabCustomViews, since the tabs are recreated from it.
     */
    private fun updateAdapter(cuisinePagerAdapterItemList: List<CuisinePagerAdapterItem>) {
        MainThreadChecker.checkOnMainThread()
        cuisinesPagerAdapter.updateList(cuisinePagerAdapterItemList)
        setupTabCustomViews()
    }

    /**
     * Refreshes the icon on both the newly selected and the unselected tab, so both show their
     * current state.
     */
    private class TabSelectedListener(private val cuisinesPagerAdapter: RestaurantDynamicPagerAdapter) : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {}

        override fun onTabSelected(tab: TabLayout.Tab) {
            cuisinesPagerAdapter.tabCustomViewHelper.updateTabIcon(tab)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            cuisinesPagerAdapter.tabCustomViewHelper.updateTabIcon(tab)
        }
    }

    /**
     * Holds only the view model, not the fragment, and forwards nothing but page selection.
     */
    private class PageChangeListener(private val viewModel: RestaurantPagerViewModel) : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
            viewModel.onCuisineClicked(position)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }
}
