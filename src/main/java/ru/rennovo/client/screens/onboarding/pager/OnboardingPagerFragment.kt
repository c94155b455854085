/*
 * Shows a paged onboarding screen whose pages and button label come from OnboardingPagerViewModel.
 * While the fragment is started it collects view states, which fill the adapter once and set the
 * button label, and side effects, which move the pager forward. Button taps and page selections go
 * back to the view model, which decides whether to advance or to leave onboarding. Page changes
 * are reported only through the listener added in setupPager.
 */
package ru.rennovo.client.screens.onboarding.pager

import logging.Logger
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager
import app.ui.binding.OnboardingBinding
import mvi.SideEffect
import ru.rennovo.client.navigation.etc.StackType
import ru.rennovo.client.screens.onboarding.pager.adapter.OnboardingPagerAdapter
import ru.rennovo.client.utils.viewLifecycleLazy
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine
import ru.rennovo.core.utils.ext.dpToPx

class OnboardingPagerFragment : HiltOnboardingPagerFragment<OnboardingBinding>() {
    override val stackType: StackType get() = StackType.COMMON
    override fun bottomMenuEnabled(): Boolean = false
    
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): OnboardingBinding {
        return OnboardingBinding.inflate(inflater, container, false)
    }

    private val viewModel by viewModels<OnboardingPagerViewModel>()
    /**
     * Built lazily from childFragmentManager so the page fragments are children of this fragment.
     */
    private val pagerAdapter by viewLifecycleLazy { OnboardingPagerAdapter(childFragmentManager) }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts in onCreate but runs only while STARTED, which comes after onViewCreated, so
        // handleState can rely on requireBinding and the adapter set up in setupPager.
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.viewStates.collect { state ->
                handleState(state)
            }
        }

        // Side effects use their own collection, so a SelectNextPage is handled even while a state
        // is being processed in the other coroutine.
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.events.collect { sideEffect ->
                handleSideEffect(sideEffect)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPager()
        // The tap only notifies the view model; it answers either with SelectNextPage or by
        // leaving onboarding, and the fragment never changes the page itself.
        requireBinding().nextButton.setOnClickListener {
            viewModel.onNextButtonClicked()
        }
    }

    override fun updateActionBar(actionBar: ActionBar) {
        super.updateActionBar(actionBar)
        actionBar.setDisplayHomeAsUpEnabled(false)
        actionBar.setDisplayShowTitleEnabled(false)
        actionBar.setDisplayShowHomeEnabled(true)
    }

    private fun handleState(state: OnboardingPagerUiState) {
        Logger.tag("OnboardingPagerFragment").log("handleState() called with: state = %s", state)

        // Pages are filled only while the adapter is empty, so later states that change only the
        // button label do not reset the pages.
        if (pagerAdapter.count == 0) {
            pagerAdapter.setData(state.adapterData)
        }
        requireBinding().nextButton.text = state.nextButtonText
    }

    private fun handleSideEffect(sideEffect: SideEffect) {
        Logger.tag("OnboardingPagerFragment").log("handleSideEffect() called with: sideEffect = %s", sideEffect)
        // Uses the nullable binding, so a side effect arriving without a view is ignored instead
        // of throwing.
        when (sideEffect) {
            is SelectNextPage -> binding?.viewPager?.advanceToNextPage()
        }
    }

    private fun setupPager() {
        val binding = requireBinding()
        val viewPager = binding.viewPager
        viewPager.adapter = pagerAdapter
        // The gap between pages is set in density-independent units, converted to pixels here.
        viewPager.pageMargin = 6.dpToPx()
        // Keeps one page on each side of the current one alive.
        viewPager.offscreenPageLimit = 1
        viewPager.addOnPageChangeListener(PageChangeListener())
        val dotsIndicator = binding.dotsIndicator
        // Attached after the adapter is set so the indicator reads the page count from it.
        dotsIndicator.setViewPager(viewPager)
    }

    private fun ViewPager.advanceToNextPage() {
        // Animated move to the next index; the page listener then reports it, e.g. from 0 to 1
        // makes onPageSelected(1) call viewModel.onPageChanged(1).
        setCurrentItem((this.currentItem + 1), true)
    }

    @SuppressLint("LongLogTag")
    private inner class PageChangeListener : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) = Unit

        /**
         * Only page selections matter; swipes and button-driven moves both reach the view model
         * here.
         */
        override fun onPageSelected(position: Int) {
            viewModel.onPageChanged(position)
        }

        override fun onPageScrollStateChanged(state: Int) = Unit
    }

    companion object
}
