/*
 * Shows a restaurant's comments in a dismissible sheet. The companion's show() packs the
 * restaurant id and supplier flag into the fragment arguments. onCreate binds them into
 * CommentsViewModel, starts collecting its view states and triggers the first load. Each
 * CommentsViewState is rendered by handleState into the list, progress, empty view and error
 * layout, and the error layout's button reruns the same load.
 */
package ru.rennovo.client.screens.restaurant.comments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import app.binding.ArgumentsBinder
import app.ui.binding.PhotoListBinding
import decorations.ListItemDecoration
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import adapter.AdapterItem
import logging.Logger
import ru.rennovo.client.helpers.RecyclerViewHelper
import ru.rennovo.client.navigation.Screens
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine
import views.show

@Keep
internal class CommentsSheetFragment : Hilt_CommentsSheetFragment<PhotoListBinding>() {

    private val args: CommentsSheetFragmentArgs by navArgs()
    private val viewModel: CommentsViewModel by viewModels()

    /**
     * Created once per fragment, so it outlives view recreation. A click on any comment only logs
     * the clicked model and opens the feedback screen; the model itself is not passed on.
     */
    private val adapter = ListDelegationAdapter<List<AdapterItem>>(
        commentsAdapterDelegate {
            Logger.log(TAG).debug("Adapter delegate: got click model = $it")
            router.navigateTo(Screens.feedbackScreen())
        })

    /**
     * Replaces the whole list on every state. Progress and list visibility are always opposite,
     * while the empty view and error layout follow their own flags. For example, the default
     * Loading state shows only the progress.
     */
    private fun handleState(state: CommentsViewState) {
        Logger.log(TAG).debug("handleState() called with: state = %s", state)
        adapter.setItems(state.commentsList.map { Comment(it.author, it.text) })
        adapter.notifyDataSetChanged()
        with(binding) {
            commentsProgress.show(state.loading)
            reviewsRecyclerView.show(!state.loading)
            reviewsEmptyView.show(state.showEmptyView)
        }
        toggleErrorLayout(state.showErrorLayout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initialLoad, because the view model reads its lateinit args there.
        ArgumentsBinder.bindArguments(args, viewModel)
        // Collection is active only while the fragment is at least STARTED.
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.viewStates.collect(::handleState)
        }
        // Loads only on first creation. After recreation, the view model obtained through
        // viewModels() still holds its state, so loading again is skipped.
        if (savedInstanceState == null) {
            viewModel.initialLoad()
        }
    }

    /**
     * Every error action, whatever its code, simply repeats the full load.
     */
    override fun onErrorLayoutMainButtonClick(view: View, errorAction: Int) {
        viewModel.initialLoad()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping the image closes the sheet.
        binding.image.setOnClickListener { dismiss() }
        RecyclerViewHelper.configure(binding.reviewsRecyclerView, adapter, true, false)
        // Added in onViewCreated so that each newly created list view gets its divider decoration.
        binding.reviewsRecyclerView.addItemDecoration(
            ListItemDecoration(binding.reviewsRecyclerView.context)
        )
    }

    override val errorLayoutDestinationViewGroup: FrameLayout get() = binding.networkErrorContainer

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): PhotoListBinding {
        return PhotoListBinding.inflate(LayoutInflater.from(context))
    }

    companion object {

        private const val TAG = "CommentsSheetFragment"

        /**
         * Builds the navigation arguments as a bundle and shows the sheet under TAG.
         */
        fun show(fm: FragmentManager, restaurantId: Int, isSupplier: Boolean) {
            CommentsSheetFragment().apply {
                arguments = CommentsSheetFragmentArgs.Builder(restaurantId, isSupplier).build().toBundle()
            }.show(fm, TAG)
        }
    }
}
