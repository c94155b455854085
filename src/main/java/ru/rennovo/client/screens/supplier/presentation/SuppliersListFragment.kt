/*
 * Shows the suppliers for a chosen day, with a row of day-of-week items above the list, and
 * renders whatever state its view model emits. onCreate binds the navigation arguments into the
 * view model, starts loading and collects view states while the fragment is started. handleState
 * pushes each state into the two adapters, the "can't order" stub and the progress indicator. Both
 * adapters wrap the same view model, and the retry and next-order buttons also call into it, so
 * every user action goes back through the view model and returns as a new state.
 */
package ru.rennovo.client.screens.supplier.presentation

import timber.log.Timber
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import app.binding.ArgumentsBinder
import com.google.android.flexbox.FlexboxLayoutManager
import app.ui.binding.RecyclerProgressBinding
import ru.rennovo.client.R
import ru.rennovo.client.helpers.RecyclerViewHelper
import ru.rennovo.client.screens.supplier.presentation.adapter.DayOfWeekAdapter
import ru.rennovo.client.screens.supplier.presentation.adapter.SuppliersListAdapter
import ru.rennovo.client.utils.viewLifecycleLazy
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine

@Keep
class SuppliersListFragment : SuppliersListFragmentBase<RecyclerProgressBinding>() {

    companion object {

        private const val TAG = "SuppliersListFragment"

        /**
         * Builds the Bundle through the generated args builder; pass the result to newInstance so
         * that navArgs() can read it back.
         */
        fun createArguments(cuisineId: Int, switchToNextDate: Boolean): Bundle {
            return SuppliersListFragmentArgs.SuppliersListFragmentArgsBuilder(cuisineId, switchToNextDate).build().toBundle()
        }

        fun newInstance(bundle: Bundle): SuppliersListFragment {
            return SuppliersListFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * viewModels() scopes the view model to this fragment, so it outlives configuration changes
     * that recreate the fragment.
     */
    private val viewModel: SuppliersListViewModel by viewModels()

    /**
     * Each adapter gets the view model so that clicks on items can reach it.
     */
    private val dayOfWeekAdapter by viewLifecycleLazy { DayOfWeekAdapter(viewModel) }

    private val suppliersListAdapter by viewLifecycleLazy { SuppliersListAdapter(viewModel) }

    private val args: SuppliersListFragmentArgs by navArgs()

    /**
     * Applies the whole state on every emission rather than a diff, so a repeated state simply
     * redraws the same content.
     */
    private fun handleState(state: SuppliersListUiState) {
        Timber.tag(TAG).d("handleState() called with: state = %s", state)
        dayOfWeekAdapter.submitItems(state.dayOfWeekViewModels)
        suppliersListAdapter.submitItems(state.suppliersListAdapterData)
        manageCantOrderOnCurrentData(show = state.showCantOrderStub)
        requireBinding().progressIndicator.isVisible = state.loading
    }

    /**
     * The container's visibility always follows show. When it is shown, the day name comes from
     * the view model's available calendar. An empty name switches to the no-suppliers message and
     * hides the subtitle and button. Otherwise the message, subtitle and button text are filled
     * with that name, e.g. the button reads retry_for_date formatted with it.
     */
    private fun manageCantOrderOnCurrentData(show: Boolean) {
        requireBinding().suppliersListOrderToAnotherDayContainer.isVisible = show
        if (show) {
            val calendar = viewModel.availableCalendar(null)
            val cantOrderWeekName = viewModel.dayName(calendar)
            if (cantOrderWeekName.isEmpty()) {
                requireBinding().message.setText(R.string.message_no_suppliers)
                requireBinding().nextOrderSubTitle.visibility = View.GONE
                requireBinding().nextOrderButton.visibility = View.GONE
                return
            }
            requireBinding().message.text = getString(R.string.message_for_date)
            requireBinding().nextOrderSubTitle.visibility = View.VISIBLE
            requireBinding().nextOrderButton.visibility = View.VISIBLE
            requireBinding().nextOrderSubTitle.text = getString(R.string.title_for_date, cantOrderWeekName)
            requireBinding().nextOrderButton.text = getString(R.string.retry_for_date, cantOrderWeekName)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initialLoad and loadData4, which may depend on the bound arguments.
        ArgumentsBinder.bindArguments(args, viewModel)
        Timber.tag(TAG).d("onCreate() called with: savedInstanceState = %s", savedInstanceState)
        viewModel.initialLoad()
        // Skipped when restoring from saved state, so a recreated fragment does not start a second
        // load; initialLoad still runs every time.
        if (savedInstanceState == null) {
            viewModel.loadData4()
        }
        // Collection runs only while the fragment is at least STARTED and restarts on each return
        // to that state, feeding every emission to handleState.
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.viewStates.collect(::handleState)
        }
    }

    override fun onDestroy() {
        Timber.tag(TAG).d("onDestroy() called, this = %s", this)
        super.onDestroy()
    }

    /**
     * Every error action retries the same load, whatever errorAction is.
     */
    override fun onErrorLayoutMainButtonClick(view: View, errorAction: Int) {
        viewModel.loadData4()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Timber.tag(TAG).d("onSaveInstanceState() called with: outState = %s, this = %s", outState, this)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RecyclerViewHelper.configure(
            recyclerView = requireBinding().suppliersListRecyclerView,
            adapter = suppliersListAdapter,
        )
        requireBinding().list.adapter = dayOfWeekAdapter
        // The day-of-week list gets a Flexbox layout manager, fully configured before it is
        // attached.
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.justifyContent = 2
        layoutManager.alignItems = 2
        layoutManager.flexDirection = 0
        layoutManager.flexWrap = 1
        requireBinding().list.layoutManager = layoutManager
        // Selects the first available date, the same date whose name appears on this button.
        requireBinding().nextOrderButton.setOnClickListener { viewModel.selectFirstAvailableDate() }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerProgressBinding {
        return RecyclerProgressBinding.inflate(inflater, container, false)
    }
}
