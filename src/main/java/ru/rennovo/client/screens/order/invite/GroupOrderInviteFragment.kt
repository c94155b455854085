/*
 * Shows a searchable list of people for a group order and renders whatever state
 * GroupOrderInviteViewModel publishes. onCreate passes the navigation arguments to the view model,
 * registers collectors for its state and event flows, and then calls start. Search text, the
 * action button and dialog confirmations all go back to the view model, which answers through
 * those same two flows. The collectors belong to the fragment's lifecycle, while the adapter is
 * scoped to each view.
 */
package ru.rennovo.client.screens.order.invite

import timber.log.Timber
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import app.binding.ArgumentsBinder
import app.ui.binding.SearchListBinding
import mvi.SideEffect
import ru.rennovo.client.R
import ru.rennovo.client.helpers.RecyclerViewHelper
import ru.rennovo.client.screens.common.dialogs.MaterialDialogFactory
import ru.rennovo.client.screens.order.invite.adapter.GroupOrderInviteAdapter
import ru.rennovo.client.utils.keepBottomPaddingWithInsets
import ru.rennovo.client.utils.viewLifecycleLazy
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine

@Keep
class GroupOrderInviteFragment : BaseInjectFragment<SearchListBinding>() {

    private val viewModel: GroupOrderInviteViewModel by viewModels()
    private val args: GroupOrderInviteFragmentArgs by navArgs()

    /**
     * The adapter gets the view model itself rather than separate callbacks.
     */
    private val adapter: GroupOrderInviteAdapter by viewLifecycleLazy { GroupOrderInviteAdapter(viewModel) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model receives the navigation arguments before the base class is set up
        ArgumentsBinder.bindArguments(args, viewModel)
        super.onCreate(savedInstanceState)
        // Both collectors only run while the fragment is at least STARTED, so states or events
        // that reach them before then are not rendered until it is.
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.viewStates.collect(::handleState)
        }
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.events.collect(::handleSideEffect)
        }

        // Called only after both collectors are registered.
        viewModel.start()
    }

    override fun onErrorLayoutMainButtonClick(view: View, errorAction: Int) {
        // Any error action retries by running the same start again; errorAction is ignored.
        viewModel.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireBinding()
        RecyclerViewHelper.configure(
            binding.recyclerView,
            adapter,
        )
        // Turning off item animations means each submitted list is shown without change
        // animations.
        binding.recyclerView.itemAnimator = null

        // Only text changes are passed to the view model. Returning false keeps the SearchView's
        // default handling, and submitting adds nothing.
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                viewModel.onSearchQueryChanged(newText)
                return false
            }
        })
        // Gives the list focus instead of the search field.
        binding.recyclerView.requestFocus()

        binding.actionButton.setOnClickListener {
            viewModel.inviteColleague()
        }
        binding.container.keepBottomPaddingWithInsets()
    }

    override fun updateActionBar(actionBar: ActionBar) {
        actionBar.title = getString(R.string.invite_group_order)
        super.updateActionBar(actionBar)
    }

    private fun handleState(state: GroupOrderInviteUiState) {
        Timber.tag(TAG).d("handleState() called with: state = %s", state)
        val binding = requireBinding()

        binding.progressBar.isVisible = state.loading
        binding.actionButton.isEnabled = state.inviteButtonEnabled

        // The not-found block appears only when search is visible and the text is not null or
        // blank.
        binding.contentLayout.isVisible = state.searchVisible && !state.notFoundText.isNullOrBlank()
        binding.titleText.text = state.notFoundText
        // The container whose bottom padding follows the insets is shown only when the invite
        // button should be.
        binding.container.isVisible = state.inviteButtonVisible
        binding.searchView.isVisible = state.searchVisible

        // Every state submits the adapter's full item list again.
        adapter.submitItems(state.adapterData)
    }

    private fun handleSideEffect(sideEffect: SideEffect) {
        Timber.tag(TAG).d("handleSideEffect() called with: sideEffect = %s", sideEffect)
        // Because this `when` is a statement, any other side effect type is dropped without a
        // message.
        when (sideEffect) {
            is ShowErrorSideEffect -> showErrorMessage(sideEffect.message)
            is NavigateSideEffect -> startActivity(sideEffect.intent)
            is ShowCancelGroupOrderDialog -> with(MaterialDialogFactory) {
                // Only the second action does anything; it calls cancelGroupOrder.
                showMaterialDialog(
                    title = "Отменить групповой заказ?",
                    action1Text = "Назад",
                    action2Text = "Отменить",
                    action2Callback = viewModel::cancelGroupOrder
                )
            }
            is ShowDeletePersonDialog -> with(MaterialDialogFactory) {
                // staffId is captured from this side effect, so confirming removes the person this
                // dialog was shown for.
                showMaterialDialog(
                    title = sideEffect.title,
                    action1Text = "Назад",
                    action2Text = "Удалить",
                    action2Callback = {
                        viewModel.removePerson(sideEffect.staffId)
                    }
                )
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        SearchListBinding.inflate(inflater, container, false)

    companion object {
        private const val TAG = "GroupOrderInviteFragment"

        // Builds the arguments with the same Args builder that navArgs reads, so onCreate binds
        // them just as it does after navigation.
        fun newInstance(restaurantId: Int, editGroupOrder: Boolean) = GroupOrderInviteFragment().apply {
            arguments = GroupOrderInviteFragmentArgs.Builder(restaurantId, editGroupOrder).build().toBundle()
        }
    }
}
