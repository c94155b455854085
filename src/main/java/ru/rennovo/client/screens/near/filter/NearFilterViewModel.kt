/*
 * Holds the filter screen's state and edits the filter kept in FilterStateHolder. On creation it
 * maps the stored filter to a NearFilterUiState once. Each later check from the fragment reads the
 * current filter, replaces one field and writes it back with setFilter. applyFilter emits the
 * filter and leaves the screen through the Router.
 */
package ru.rennovo.client.screens.near.filter

import logging.Logger
import mvi.StateViewModel
import com.github.terrakok.cicerone.Router
import near.data.FilterStateHolder
import ru.rennovo.client.R
import ru.rennovo.client.screens.near.filter.NearFilterUiState.PaymentState.PAY_STATE_ALL
import ru.rennovo.client.screens.near.filter.NearFilterUiState.PaymentState.PAY_STATE_CARD
import ru.rennovo.client.screens.near.filter.NearFilterUiState.PaymentState.PAY_STATE_QR
import ru.rennovo.client.screens.near.list.domain.model.NearFilterData
import ru.rennovo.client.screens.near.list.domain.model.NearFilterData.PaymentType.ALL
import ru.rennovo.client.screens.near.list.domain.model.NearFilterData.PaymentType.OBED_CARD
import ru.rennovo.client.screens.near.list.domain.model.NearFilterData.PaymentType.QR_CODE

class NearFilterViewModel(
    private val router: Router,
    private val nearFilterRepository: FilterStateHolder,
) : StateViewModel<NearFilterUiState, NearFilterUiState>() {

    companion object {
        private const val TAG = "NearFilterViewModel"
    }

    init {
        // Each PaymentType maps to exactly one PaymentState. For example, a stored QR_CODE filter
        // with combinedPayment true gives NearFilterUiState(PAY_STATE_QR, true). Because this when
        // is an expression, a new PaymentType value will not compile until it is mapped here.
        val filter = nearFilterRepository.getFilterValue()
        val state = when (filter.paymentType) {
            ALL -> PAY_STATE_ALL
            OBED_CARD -> PAY_STATE_CARD
            QR_CODE -> PAY_STATE_QR
        }

        setState(
            NearFilterUiState(
                paymentState = state,
                combined = filter.combinedPayment
            )
        )
    }

    /**
     * checked matters only for the toggle; the payment IDs ignore it. Any other ID throws
     * IllegalStateException.
     */
    fun onFilterChecked(id: Int, checked: Boolean) {
        Logger.tag(TAG)
            .debug("onCheckedTextViewChecked() called with: id = %s, checked = %s", id, checked)

        // copy changes one field and keeps the rest. Choosing radio_second on a filter with
        // combinedPayment true therefore stores OBED_CARD with combinedPayment still true.
        val filter: NearFilterData = nearFilterRepository.getFilter()

        val newFilter = when (id) {
            R.id.radio_first -> filter.copy(paymentType = ALL)
            R.id.radio_second -> filter.copy(paymentType = OBED_CARD)
            R.id.radio_third -> filter.copy(paymentType = QR_CODE)
            R.id.toggle -> filter.copy(combinedPayment = checked)
            else -> error("Unknown id")
        }

        nearFilterRepository.setFilter(newFilter)
    }

    /**
     * Called from the fragment's action button.
     */
    fun applyFilter() {
        Logger.tag(TAG).debug("applyFilter() called")

        // Emitted before router.exit, so the filter is published before this screen is left.
        nearFilterRepository.emitFilter()
        router.exit()
    }

    /**
     * The state type is also the view state type, so each state is handed to the view unchanged.
     */
    override fun NearFilterUiState.toViewState(): NearFilterUiState = this
}
