/*
 * Shows a list of gift choices for one restaurant action in a RecyclerView. newInstance packs the
 * restaurant id, the action id and a result receiver into the arguments. onCreate reads them
 * through navArgs and binds them into the view model before the first load. View states and events
 * are collected while the fragment is at least STARTED. Each state replaces the adapter's items
 * and can show its error once.
 */
package ru.rennovo.client.screens.order.gift

import logging.Logger
import android.os.Bundle
import android.os.ResultReceiver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import app.binding.ArgumentsBinder
import app.ui.binding.RecyclerScreenBinding
import ru.rennovo.client.helpers.RecyclerViewHelper
import ru.rennovo.client.screens.order.gift.adapter.SelectActionAdapter
import ru.rennovo.client.utils.viewLifecycleLazy
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine
import mvi.SideEffect
import errors.ErrorMessage

@Keep
class SelectGiftFragment : SelectGiftBaseFragment<RecyclerScreenBinding>() {

    companion object {
        private const val TAG = "SelectGiftFragment"

        fun newInstance(
            restaurantId: Int,
            actionId: Int,
            resultReceiver: ResultReceiver
        ) = SelectGiftFragment().apply {
            // navArgs later reads this same bundle, so a fragment built another way must still
            // carry these arguments.
            arguments = SelectGiftFragmentArgs.Builder(restaurantId, actionId, resultReceiver).build().toBundle()
        }
    }

    //region Поля

    private val viewModel by viewModels<SelectGiftViewModel>()

    private val adapter by viewLifecycleLazy { SelectActionAdapter(viewModel) }

    private val args: SelectGiftFragmentArgs by navArgs()

    //endregion

    //region Жизненный цикл

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before initialLoad so that the load can use the restaurant and action ids
        // taken from the arguments.
        ArgumentsBinder.bindArguments(args, viewModel)

        // Первоначальная загрузка данных
        // Also after recreation: a view model made anew when the process is restored holds no
        // items, and a retained one builds the same list again.
        viewModel.initialLoad()

        // Collection runs only while the fragment is STARTED, which comes after onViewCreated, so
        // handleState can reach the adapter and binding. It stops when the fragment falls below
        // STARTED and starts again when it returns.
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) { viewModel.viewStates.collect { handleState(it) } }
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) { viewModel.events.collect { handleSideEffect(it) } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireBinding()

        // Инициализация RecyclerView
        RecyclerViewHelper.run { binding.selectActionRecyclerView.setupWithAdapter(adapter) }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerScreenBinding {
        return RecyclerScreenBinding.inflate(inflater, container, false)
    }

    override fun updateActionBar(actionBar: ActionBar) {
        actionBar.title = "Выбор подарка"
        super.updateActionBar(actionBar)
    }
    //endregion

    //region Обработка событий

    /** Обработка [SelectGiftUiState] */
    private fun handleState(state: SelectGiftUiState) {
        Logger.tag(TAG).log("handleState() called with: state = %s", state)
        // Each state carries the whole list, so the adapter gets the full list each time, not only
        // what changed.
        adapter.submitItems(state.adapterData)

        // Обработка сообщения об ошибке
        ErrorMessage.applyOnceIfNotConsumed(state.errorMessage) { showErrorMessage(this) }

        val binding: RecyclerScreenBinding = requireBinding()
    }

    /** Обработка [SideEffect] */
    private fun handleSideEffect(sideEffect: SideEffect) {
        // Side effects are only logged. No event changes the screen.
        Logger.tag(TAG).log("handleSideEffect() called with: sideEffect = %s", sideEffect)
    }
}
