/*
 * A developer screen lists feature toggles as switches and saves each change through the view
 * model. onCreateView hosts a ComposeView that collects viewModel.viewStates into Compose state,
 * and MainContent draws a Scaffold with the toggle list and a floating button that calls
 * restartApp. A switch flip updates the row's local state, sends a copy of the item with the new
 * state to saveToggle, then shows a snackbar reminding the user to restart. Changes are meant to
 * take effect only after that restart.
 */
package ru.rennovo.client.screens.developer.featuretoggle

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.fragment.app.viewModels
import app.ui.binding.ComposeCoordinatorCardBinding
import kotlinx.coroutines.launch
import ru.rennovo.client.R
import ru.rennovo.client.compose.common.HorizontalDividerItem
import ru.rennovo.client.compose.common.SettingSwitchItem
import ru.rennovo.core.utils.ext.isNotLastIndex
import ru.rennovo.client.compose.theme.AppTheme

class FeatureToggleFragment : HiltFeatureToggleFragment() {
    private val viewModel by viewModels<FeatureToggleViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = ComposeCoordinatorCardBinding.inflate(inflater, container, false)
        with(binding.composeView) {
            // Ties disposal to the view tree's lifecycle, so the composition ends with the
            // fragment's view rather than the fragment itself. A recreated view builds a fresh
            // composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Until viewStates first emits, the screen renders a default FeatureToggleUiState.
                val uiState = viewModel.viewStates.collectAsState(initial = FeatureToggleUiState())
                MainContent(uiState)
            }
        }
        return binding.root
    }

    /**
     * The Scaffold's content padding is ignored, so the list is not inset by the scaffold.
     */
    @Composable
    @SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
    private fun MainContent(uiState: State<FeatureToggleUiState>) {
        AppTheme {
            val snackbarHostState = remember { SnackbarHostState() }
            val scope = rememberCoroutineScope()

            Scaffold(
                snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
                floatingActionButton = {
                    FloatingActionButton(
                        onClick = { viewModel.restartApp(requireContext()) },
                        containerColor = colorResource(R.color.design_default_color_primary),
                        contentColor = colorResource(R.color.white),
                        content = { Icon(imageVector = Icons.Filled.Done, contentDescription = null) },
                    )
                },
            ) {
                uiState.value.data.let { data ->
                    FeatureToggleList(data) { listItem ->
                        viewModel.saveToggle(listItem)
                        // showSnackbar suspends, so it runs in a scope tied to this composition.
                        // saveToggle is called first and is not awaited before the message
                        // appears.
                        scope.launch {
                            snackbarHostState
                                .showSnackbar(
                                    message = "Сохранено, не забудьте " +
                                        "перезапустить приложение",
                                )
                        }
                    }
                }
            }
        }
    }

    @Composable
    internal fun FeatureToggleList(
        items: List<FeatureToggleUiState.ListItem>,
        onCheckedChange: (FeatureToggleUiState.ListItem) -> Unit,
    ) {
        // An empty list shows only a blank full-size Surface, with no list and no dividers.
        if (items.isEmpty()) {
            Surface(
                modifier = Modifier.fillMaxSize(),
                content = {},
            )
        } else {
            // Rows are keyed by item.key, so each row keeps its remembered switch state when the
            // list changes. Keys must be unique, or LazyColumn throws. The isNotLastIndex result
            // decides whether a row draws a trailing divider.
            LazyColumn { itemsIndexed(items = items, key = { _, item -> item.key }) { index, item -> DataRow(item, items.isNotLastIndex(index), onCheckedChange) } }
        }
    }

    @Composable
    internal fun DataRow(
        item: FeatureToggleUiState.ListItem,
        isNotLast: Boolean,
        onCheckedChange: (FeatureToggleUiState.ListItem) -> Unit,
    ) {
        // remember has no key, so checkedState is seeded from item.state only once. Later
        // emissions for the same row do not reset it. For example, if state was false and the user
        // taps, checkedState becomes true and a copy with state = true is sent.
        var checkedState by remember { mutableStateOf(item.state) }
        SettingSwitchItem(
            title = item.title,
            checked = checkedState,
            onCheckedChange = {
                checkedState = it
                onCheckedChange(item.copy(state = it))
            },
        )
        if (isNotLast) HorizontalDividerItem()
    }

    /**
     * The title is set before the superclass handles the action bar.
     */
    override fun updateActionBar(actionBar: ActionBar) {
        actionBar.title = "Настройки тогглов"
        super.updateActionBar(actionBar)
    }
}
