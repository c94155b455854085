/*
 * Builds the developer feature-toggle screen state from two injected features, reading each
 * feature's key and enabled flag once when the view model is constructed. The stored state is
 * exposed unchanged as the view state. Saving a toggle writes its flag to shared preferences under
 * the same key. Restarting the app is a separate call that the caller must make.
 */
package ru.rennovo.client.screens.developer.featuretoggle

import android.content.Context
import android.content.SharedPreferences
import features.FeatureToggleItem
import features.NewAuthFeature
import features.NewCheckoutFeature
import mvi.StateViewModel
import ru.rennovo.core.utils.ext.restartApp

internal class FeatureToggleViewModel(
    private val featureToggleSharedPreferences: SharedPreferences,
    private val newAuthFeature: NewAuthFeature,
    private val newCheckoutFeature: NewCheckoutFeature
) : StateViewModel<FeatureToggleUiState, FeatureToggleUiState>() {

    /**
     * The order of this list sets the order of the rows on screen.
     */
    private val listOfFeatureToggles: List<FeatureToggleItem> by lazy {
        listOf(
            newAuthFeature,
            newCheckoutFeature
        )
    }

    init {
        // This state is a one-time snapshot: saveToggle writes only to preferences and never calls
        // setState.
        setState(
            FeatureToggleUiState(
                data = listOfFeatureToggles.map {
                    // The toggle key also serves as its title.
                    FeatureToggleUiState.ListItem(
                        key = it.key,
                        title = it.key,
                        state = it.isEnabled
                    )
                }
            )
        )
    }

    override fun FeatureToggleUiState.toViewState(): FeatureToggleUiState = this

    fun saveToggle(listItem: FeatureToggleUiState.ListItem) {
        val edit = featureToggleSharedPreferences.edit()
        edit.putBoolean(listItem.key, listItem.state)
        // commit writes synchronously, so the value is stored before any restart that follows.
        edit.commit()
    }

    fun restartApp(context: Context) {
        context.restartApp()
    }

    companion object
}
