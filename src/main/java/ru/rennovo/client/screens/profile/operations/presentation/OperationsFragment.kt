/*
 * Shows the profile's list of operations and renders whatever OperationsViewModel emits. onCreate
 * starts two collectors, one for view states and one for side effects, each run through
 * repeatOnLifecycleCoroutine at STARTED. handleState pushes each state's items into the adapter,
 * picks a loading indicator and toggles the error and empty layouts. Pull-to-refresh and the error
 * layout's main button both call loadData(false), and adapter item clicks go to onItemClick.
 */
package ru.rennovo.client.screens.profile.operations.presentation

import adapters.OperationsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ListScreenBinding5
import ru.rennovo.client.R
import mvi.SideEffect
import ru.rennovo.client.helpers.RecyclerViewHelper.setupWithAdapter
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.navigation.etc.StackType
import scrolling.scrollToTop
import timber.log.Timber
import swiperefresh.setOnRefresh
import views.show
import ru.rennovo.client.screens.restaurant.list.ErrorSideEffect
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine
import mainthread.MainThreadChecker

@Keep
class OperationsFragment : OperationsFragmentBase<ListScreenBinding5>() {

    private val viewModel: OperationsViewModel by viewModels()

    /**
     * Created with the fragment rather than with its view, so the same adapter instance is
     * attached again in onViewCreated whenever the view is rebuilt.
     */
    private val adapter: OperationsAdapter = OperationsAdapter { item -> viewModel.onItemClick(item) }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ListScreenBinding5 {
        return ListScreenBinding5.inflate(inflater, container, false)
    }

    override fun bottomMenuEnabled(): Boolean {
        return true
    }

    override val stackType: StackType
        get() = StackType.PROFILE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // States and side effects are collected in separate coroutines, so neither stream waits on
        // the other.
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.viewStates.collect(::handleState)
        }

        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.events.collect(::handleSideEffect)
        }
    }

    override fun onErrorLayoutMainButtonClick(view: View, errorAction: Int) {
        viewModel.loadData(false)
    }

    // Scrolls the list back to its start unless it is already there.
    override fun onReselected(): Boolean {
        // The cast throws if the layout manager is not a LinearLayoutManager. If item 3 is the
        // first fully visible row, the list scrolls to 0 and the method returns true; at 0, or at
        // -1 when no row is fully visible, nothing happens and it returns false.
        val scrolled: Boolean = (requireBinding().operationsRecyclerView.layoutManager as LinearLayoutManager)
                .findFirstCompletelyVisibleItemPosition() >= 1
        if (scrolled) requireBinding().operationsRecyclerView.scrollToTop(0)
        return scrolled
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = requireBinding()

        binding.operationsSwipeRefreshLayout.setOnRefresh { viewModel.loadData(false) }

        binding.operationsRecyclerView.setupWithAdapter(adapter)

        viewModel.bindRecyclerView(binding.operationsRecyclerView)

        // This button opens the top-up screen rather than reloading.
        binding.retryButton.setOnClickListener {
            router.navigateTo(Screens.topUpScreen())
        }
    }

    override fun updateActionBar(actionBar: ActionBar) {
        actionBar.setTitle(R.string.operations_toolbarTitle)
        super.updateActionBar(actionBar)
    }

    override val errorLayoutDestinationViewGroup: ViewGroup
        get() = requireBinding().operationsContent

    private fun handleSideEffect(sideEffect: SideEffect) {
        Timber.tag(TAG).e("handleSideEffect() called with: sideEffect = %s", sideEffect)

        // Only ErrorSideEffect produces visible feedback; any other side effect is just logged.
        if (sideEffect is ErrorSideEffect) {
            showErrorMessage(sideEffect.message)
        }
    }

    private fun handleState(state: OperationsUiState) {
        // The rest of this method touches views, so it first checks that it runs on the main
        // thread.
        MainThreadChecker.checkOnMainThread()

        Timber.tag(TAG).e("handleState() called with: state = %s", state)

        toggleErrorLayout(state.showErrorLayout)

        adapter.submitItems(state.adapterData)

        val binding = requireBinding()

        // With no items yet, loading shows the full-screen progress. With items, only the swipe
        // spinner shows, so the list stays visible. When not loading, both indicators are hidden.
        if (state.loading) {
            if (state.adapterData.isEmpty()) {
                showFullScreenProgress()
            } else {
                binding.operationsSwipeRefreshLayout.isRefreshing = true
            }
        } else {
            hideFullScreenProgress()
            binding.operationsSwipeRefreshLayout.isRefreshing = false
        }

        // The empty stub follows its own flag, independent of the loading branch above.
        binding.operationsEmptyStub.show(state.showEmptyLayout)
    }

    companion object {
        private const val TAG = "OperationsFragment"
    }
}
