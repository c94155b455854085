/*
 * Shows a bottom-sheet dialog where the user picks an order date from a horizontal list and a time
 * from a vertical list. show() packs the result receiver, current selection and schedule into
 * navigation arguments, which onCreate hands to SelectTimeViewModel through ArgumentsBinder before
 * the collectors start. While the fragment is started, view states refill both adapters, and side
 * effects either close the dialog or scroll the lists to given positions.
 */
package ru.rennovo.client.screens.order.checkout.selecttime

import timber.log.Timber
import selecttime.DateAdapter
import selecttime.TimeAdapter
import android.os.Bundle
import android.os.ResultReceiver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ArgumentsBinder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.RecyclerScreenBinding2
import decorations.ListItemDecoration
import mvi.SideEffect
import ru.rennovo.client.common.CenterSmoothScroller
import ru.rennovo.client.helpers.RecyclerViewHelper
import ru.rennovo.client.utils.viewLifecycleLazy
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine

@Keep
class SelectTimeDialogFragment : SelectTimeFragmentBase<RecyclerScreenBinding2>() {

    companion object {
        private const val TAG = "SelectTimeDialogFragment"

        fun show(
            fm: FragmentManager,
            resultReceiver: ResultReceiver,
            selectedDateTime: OrderDateTimeModel,
            schedule: LinkedHashMap<String, AvailableOrderDateTime>
        ) {
            // The arguments bundle is set on the new instance before show(), so navArgs can read
            // it back when the fragment is created, and TAG names the transaction.
            SelectTimeDialogFragment().apply {
                arguments = SelectTimeDialogFragmentArgs.Builder(
                    resultReceiver,
                    selectedDateTime,
                    schedule
                ).build().toBundle()
            }.show(fm, TAG)
        }
    }

    private val args: SelectTimeDialogFragmentArgs by navArgs()

    private val viewModel: SelectTimeViewModel by viewModels()

    /**
     * It is resolved lazily because the dialog only exists once the fragment has created it, and
     * the cast throws if the dialog is not a BottomSheetDialog.
     */
    private val behavior: BottomSheetBehavior<FrameLayout> by lazy {
        (dialog as BottomSheetDialog).behavior
    }

    /**
     * Both adapters are built from the same viewModel on first access.
     */
    private val dateAdapter: DateAdapter by viewLifecycleLazy {
        DateAdapter(viewModel)
    }

    private val timeAdapter: TimeAdapter by viewLifecycleLazy {
        TimeAdapter(viewModel)
    }

    override fun onStart() {
        super.onStart()

        // State 3 is BottomSheetBehavior.STATE_EXPANDED, and skipping the collapsed state means a
        // downward drag from expanded hides the sheet instead of stopping at the collapsed height.
        behavior.setSkipCollapsed(true)
        behavior.setState(3)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The selection is submitted before the dialog is dismissed.
        binding.actionButton.setOnClickListener {
            viewModel.submitDateTimeSelection()
            dismiss()
        }
        binding.logoImage.setOnClickListener {
            dismiss()
        }

        // Only topList gets a layout manager here, and it is set before the adapter is attached.
        binding.topList.run {
            layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.HORIZONTAL,
                false
            )
            RecyclerViewHelper.run { setupWithAdapter(dateAdapter) }
        }

        binding.bottomList.run {
            RecyclerViewHelper.run { setupWithAdapter(timeAdapter) }
            addItemDecoration(ListItemDecoration(context))
        }

        // Pads the footer by the bottom inset and consumes the insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.footerLayout) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The bottom padding is replaced, not added to, so repeated inset passes never stack:
            // a 48 px navigation bar gives a bottom padding of 48 however often this runs, and the
            // other three sides keep their values.
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, insets.bottom)
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs before any of the collectors below is launched.
        ArgumentsBinder.bindArguments(args, viewModel)

        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.viewStates.collect(::handleState)
        }

        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.events.collect(::handleSideEffect)
        }

        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            // restoreSelection is called each time this block runs for the STARTED state.
            viewModel.restoreSelection()
        }
    }

    private fun handleState(state: SelectTimeUiState) {
        Timber.tag(TAG).d("handleState() called with: state = %s", state)
        // Each state replaces the items of both lists with dateAdapterData and timeAdapterData.
        dateAdapter.submitItems(state.dateAdapterData)
        timeAdapter.submitItems(state.timeAdapterData)
    }

    private fun handleSideEffect(sideEffect: SideEffect) {
        Timber.tag(TAG).d("handleSideEffect() called with: sideEffect = %s", sideEffect)

        // DismissEffect is compared by equality ahead of the when, and an effect that is neither
        // it nor ScrollToTimeEffect is only logged.
        if (sideEffect == DismissEffect) {
            dismiss()
            return
        }

        when (sideEffect) {
            is ScrollToTimeEffect -> {
                binding.run {
                    topList.post {
                        val smoothScroller = CenterSmoothScroller(
                            requireContext(),
                            CenterSmoothScroller.Orientation.HORIZONTAL
                        )
                        smoothScroller.setTargetPosition(sideEffect.horizontalPosition)
                        topList.smoothScrollToPosition(sideEffect.horizontalPosition)
                    }
                    // post defers the scroll to the list's message queue instead of running it
                    // inside the collector, and if bottomList has no layout manager no scroll
                    // starts.
                    bottomList.post {
                        val smoothScroller = CenterSmoothScroller(
                            requireContext(),
                            CenterSmoothScroller.Orientation.VERTICAL
                        )
                        smoothScroller.setTargetPosition(sideEffect.verticalPosition)
                        bottomList.layoutManager?.startSmoothScroll(smoothScroller)
                    }
                }
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerScreenBinding2 {
        return RecyclerScreenBinding2.inflate(LayoutInflater.from(context))
    }
}
