/*
 * Shows the profile screen as a pull-to-refresh list driven by ProfileViewModel. onCreate starts
 * two collectors, one for view states and one for one-off side effects. Each state stops the
 * refresh spinner, toggles the error layout, submits list items, sets the full-screen progress and
 * sets the toolbar title. Side effects open the QR payment screen, an error message or auto-pay
 * dialogs whose buttons call back into the view model. The bottom system-bar inset is read in
 * onViewCreated and kept in a field for those dialogs.
 */
package ru.rennovo.client.screens.profile.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import logging.Logger
import app.ui.binding.RefreshListBinding
import swiperefresh.setOnRefresh
import scrolling.scrollToTop
import mvi.SideEffect
import adapter.AdapterItem
import ru.rennovo.client.helpers.RecyclerViewHelper.setupWithAdapter
import ru.rennovo.client.navigation.etc.StackType
import ru.rennovo.client.screens.common.dialogs.MaterialDialogFactory
import ru.rennovo.client.screens.profile.common.dialogs.ProfileMaterialDialogFactory.showAutoPayDialog
import ru.rennovo.client.screens.profile.common.dialogs.ProfileMaterialDialogFactory.showAutoPayInfoDialog
import ru.rennovo.client.screens.profile.main.adapter.ProfileAdapter
import ru.rennovo.client.screens.qrcode.payment.QrPaymentFragment
import ru.rennovo.client.utils.viewLifecycleLazy
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine
import mainthread.MainThreadChecker
import ru.rennovo.client.R

@Keep
class ProfileFragment : ProfileFragmentBase<RefreshListBinding>() {

    companion object {
        const val TAG = "ProfileFragment"
    }

    override val stackType: StackType
        get() = StackType.PROFILE

    override val isUpIconVisible: Boolean
        get() = false

    override fun bottomMenuEnabled(): Boolean = true

    private val viewModel: ProfileViewModel by viewModels()
    /**
     * Built through viewLifecycleLazy and given the view model, so list item actions can call into
     * it.
     */
    private val adapter: ProfileAdapter by viewLifecycleLazy { ProfileAdapter(viewModel) }
    /**
     * requireBinding makes this valid only while the view exists; error content is placed inside
     * profileContent.
     */
    override val errorLayoutDestinationViewGroup: FrameLayout
        get() = requireBinding().profileContent

    /**
     * Stays 0 until the first insets pass arrives, so a dialog shown before then gets no extra
     * bottom padding.
     */
    private var bottomInsets: Int = 0

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): RefreshListBinding = RefreshListBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both collectors use the same STARTED state, so states and side effects are handled under
        // the same lifecycle condition.
        val state = Lifecycle.State.STARTED
        repeatOnLifecycleCoroutine(state) {
            viewModel.viewStates.collect(::handleState)
        }

        repeatOnLifecycleCoroutine(state) {
            viewModel.events.collect(::handleSideEffect)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireBinding()
        binding.profileSwipeRefreshLayout.setOnRefresh {
            viewModel.refresh()
        }
        binding.profileRecyclerView.setupWithAdapter(adapter)
        // Remember the bottom inset so dialogs can pad their footer above it
        ViewCompat.setOnApplyWindowInsetsListener(binding.coordinator) { _: View, windowInsets: WindowInsetsCompat ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            bottomInsets = insets.bottom
            // The insets are returned unconsumed, so child views still receive them.
            windowInsets
        }
    }

    override fun onErrorLayoutMainButtonClick(view: View, errorAction: Int) {
        viewModel.refresh()
    }

    override fun onReselected(): Boolean {
        requireBinding().profileRecyclerView.scrollToTop(0)
        return true
    }

    private fun handleState(state: ProfileUiState) {
        // Every step below touches views, so this must run on the main thread.
        MainThreadChecker.checkOnMainThread()
        // The spinner is cleared on every new state, whether the refresh succeeded or failed.
        binding?.profileSwipeRefreshLayout?.isRefreshing = false
        toggleErrorLayout(show = state.showErrorLayout)
        updateAdapter(state.adapterData)
        // Order matters: updateAdapter always calls hideFullScreenProgress, and this line then
        // applies state.loading. With loading = true the progress is shown again after the items
        // are submitted.
        manageFullScreenProgress(show = state.loading)
        updateToolbarTitle(state.toolbarTitle)
    }

    private fun updateAdapter(adapterData: List<AdapterItem>) {
        // The spinner is reset again on a later main-loop pass. The null-safe binding covers a
        // view destroyed before the post runs.
        requireBinding().profileSwipeRefreshLayout.post {
            binding?.profileSwipeRefreshLayout?.isRefreshing = false
        }
        adapter.submitItems(adapterData)
        hideFullScreenProgress()
    }

    private fun updateToolbarTitle(title: String) {
        (requireActivity() as AppCompatActivity).supportActionBar?.setTitle(title)
    }

    private fun handleSideEffect(sideEffect: SideEffect) {
        // Every side effect is logged before it is dispatched.
        Logger.tag("ProfileFragment").log("handleSideEffect() called with: sideEffect = %s", sideEffect)
        when (sideEffect) {
            is ErrorSideEffect -> {
                // On this side effect the fragment opens QrPaymentFragment through the parent
                // fragment manager.
                QrPaymentFragment.show(parentFragmentManager)
            }

            is ErrorMessage -> {
                showErrorMessage(sideEffect.message)
            }

            is ShowAutoPayDialog -> {
                // The bottom inset sizes the footer. Changing the card goes straight to
                // openCommonSelectCard, while disabling first asks for confirmation.
                showAutoPayDialog(
                    cardId = sideEffect.cardId,
                    cardPan = sideEffect.cardPan,
                    cardImage = sideEffect.cardImage,
                    bottomInsets = bottomInsets,
                    changeCardCallback = viewModel::openCommonSelectCard,
                    disableAutoPayCallback = {
                        // Ask for confirmation before disabling post-payment
                        with(MaterialDialogFactory) {
                            // Only action2, the "yes" button, calls disablePostPayment. The "no"
                            // button has no callback here.
                            this@ProfileFragment.showMaterialDialog(
                                title = getString(R.string.disable_auto_pay_title),
                                action2Text = getString(R.string.disable_auto_pay_yes),
                                action1Text = getString(R.string.disable_auto_pay_no),
                                action2Callback = viewModel::disablePostPayment,
                            )
                        }
                    },
                )
            }

            is ShowAutoPayInfoDialog -> {
                // The info dialog's action asks the view model to bind a card for auto-pay.
                showAutoPayInfoDialog(bottomInsets = bottomInsets) { viewModel.bindCardForAutoPay() }
            }
        }
    }

}
