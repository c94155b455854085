/*
 * Shows a list of cards to choose from, with a save button and an edit/view toggle on the host
 * activity's toolbar action. In onCreate the navigation arguments are handed to the ViewModel, and
 * three collectors run while the fragment is at least STARTED. The first renders UI states:
 * progress, list items and the save button. The second shows side effects: error messages or a
 * delete confirmation dialog. The third forwards toolbar toggle states to the ViewModel. Data is
 * loaded once in onCreate and again when the error layout's main button is pressed.
 */
package ru.rennovo.client.screens.profile.common.selectcard

import android.os.Bundle
import android.os.ResultReceiver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavArgsLazy
import ru.rennovo.client.screens.profile.common.adapter.CommonCardAdapter as SelectCardAdapter
import app.binding.ArgumentsBinder
import app.ui.binding.RecyclerButtonBinding
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import mainthread.MainThreadChecker
import ru.rennovo.client.R
import mvi.SideEffect
import ru.rennovo.client.navigation.etc.StackType
import ru.rennovo.client.helpers.RecyclerViewHelper
import ru.rennovo.client.screens.common.dialogs.MaterialDialogFactory
import ru.rennovo.client.utils.applyBottomPaddingInsets
import ru.rennovo.client.utils.viewLifecycleLazy
import timber.log.Timber
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine

@Keep
class CommonSelectCardFragment : Hilt_CommonSelectCardFragment<RecyclerButtonBinding>() {

    companion object {
        private const val TAG = "CommonSelectCardFragment"

        /**
         * Packs the card id, screen mode and an optional result receiver into the arguments bundle
         * that args later reads; a null receiver is passed straight to the builder.
         */
        fun newInstance(
            cardId: Long,
            screenMode: CommonSelectCardScreenMode,
            resultReceiver: ResultReceiver?
        ): CommonSelectCardFragment {
            return CommonSelectCardFragment().apply {
                arguments = CommonSelectCardFragmentArgs
                    .Builder(cardId, screenMode)
                    .setResultReceiver(resultReceiver)
                    .build()
                    .toBundle()
            }
        }
    }

    private val viewModel by viewModels<CommonSelectCardViewModel>()

    private val adapter by viewLifecycleLazy { SelectCardAdapter(viewModel) }

    /**
     * Building the helper finds the activity's toolbar action view and installs a click listener
     * on it, so it must first be touched while that view exists; its first use is inside the
     * STARTED collector below.
     */
    private val editModeHelper by viewLifecycleLazy { EditModeHelper(requireActivity()) }

    override val errorLayoutDestinationViewGroup: ViewGroup
        get() = requireBinding().commonSelectCardContainer

    /**
     * Throws if the fragment was created without arguments, for example by a plain constructor
     * instead of newInstance.
     */
    private val args: CommonSelectCardFragmentArgs by NavArgsLazy(CommonSelectCardFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the collectors start and before loadData, so the ViewModel gets the
        // arguments ahead of any loading.
        ArgumentsBinder.bindArguments(args, viewModel)

        // Each collector gets its own block because collect suspends until cancelled; a second
        // collect in the same block would never start.
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.viewStates.collect { state -> handleState(state) }
        }

        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.events.collect { event -> handleSideEffect(event) }
        }

        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            // The helper's flow replays its latest state, so after each restart the ViewModel
            // receives the current mode again, starting with VIEW.
            editModeHelper.stateFlow.collect { state ->
                viewModel.onScreenModeChanged(state)
            }
        }

        viewModel.loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = requireBinding()

        binding.commonSelectCardSaveButton.setOnClickListener {
            viewModel.confirmSelection()
        }

        with(RecyclerViewHelper) {
            binding.commonSelectCardRecyclerView.setupWithAdapter(adapter)
        }

        binding.commonSelectCardContainer.applyBottomPaddingInsets()
    }

    override fun updateActionBar(actionBar: ActionBar) {
        actionBar.title = getString(R.string.select_card_fragment_header_title)
        super.updateActionBar(actionBar)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RecyclerButtonBinding {
        return RecyclerButtonBinding.inflate(inflater, container, false)
    }

    override val stackType: StackType get() = StackType.PROFILE

    override fun bottomMenuEnabled(): Boolean = false

    /**
     * Retry ignores errorAction and simply reloads everything.
     */
    override fun onErrorLayoutMainButtonClick(view: View, errorAction: Int) {
        viewModel.loadData()
    }

    /**
     * Applies one complete UI state. The binding null check skips the button updates when no view
     * exists, while progress and adapter items are still pushed.
     */
    private fun handleState(state: CommonSelectCardUiState) {
        Timber.tag(TAG).e("handleState() called with: state = %s", state)
        MainThreadChecker.checkOnMainThread()

        manageFullScreenProgress(state.loading)
        adapter.submitItems(state.adapterData)
        binding?.let { binding ->
            binding.commonSelectCardSaveButton.isEnabled = state.saveButtonEnabled
            // GONE rather than INVISIBLE, so a hidden button takes no layout space.
            binding.commonSelectCardSaveButton.visibility = when (state.saveButtonVisible) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        }
    }

    private fun handleSideEffect(sideEffect: SideEffect) {
        Timber.tag(TAG).e("handleSideEffect() called with: sideEffect = %s", sideEffect)

        when (sideEffect) {
            is ErrorMessageSideEffect -> {
                showErrorMessage(sideEffect.message)
            }
            is ErrorResourceSideEffect -> {
                showErrorMessage(sideEffect.message)
            }
            is ShowDeleteCardDialog -> {
                with(MaterialDialogFactory) {
                    this@CommonSelectCardFragment.showMaterialDialog(
                        title = sideEffect.message,
                        action2Text = getString(R.string.dialog_yes_button),
                        action1Text = getString(R.string.dialog_no_button),
                        action2Callback = {
                            viewModel.deleteCard(sideEffect.cardId)
                        },
                    )
                }
            }
        }
    }

    /**
     * Holds the edit/view mode behind the activity's shared toolbar action and flips it on each
     * tap.
     */
    class EditModeHelper(activity: FragmentActivity) {
        private val appDefaultToolbarAction by lazy {
            activity.findViewById<TextView>(R.id.toolbarAction)
        }

        /**
         * Replay of one keeps the current mode readable through replayCache. The extra slot gives
         * tryEmit buffer room so emits from non-suspending code can succeed.
         */
        private val mutableState = MutableSharedFlow<State>(
            replay = 1,
            extraBufferCapacity = 1
        )

        val stateFlow = mutableState.asSharedFlow()

        /**
         * VIEW is emitted before any click can arrive, so replayCache.first() in onToggleClick
         * always has a value.
         */
        init {
            mutableState.tryEmit(State.VIEW)
            appDefaultToolbarAction.setOnClickListener { onToggleClick(it) }
        }

        private fun onToggleClick(v: View) {
            // Example: a tap while in VIEW yields EDIT and the label switches to the done text;
            // the next tap yields VIEW and the edit text.
            val currentState = mutableState.replayCache.first()
            val newState = when (currentState) {
                State.EDIT -> State.VIEW
                else -> State.EDIT
            }
            applyState(newState)
        }

        private fun applyState(currentState: State) {
            appDefaultToolbarAction.setText(currentState.nextActionText)
            mutableState.tryEmit(currentState)
        }

        /**
         * The string is the label offered while in that state, naming the action a tap would take
         * next.
         */
        enum class State(@StringRes val nextActionText: Int) {
            EDIT(R.string.actionmode_done_button_title),
            VIEW(R.string.actionmode_edit_button_title),
        }
    }
}
