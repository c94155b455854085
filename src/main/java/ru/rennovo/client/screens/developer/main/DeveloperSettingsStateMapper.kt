/*
 * Turns each result into a view state that sets only its matching field and leaves the rest at
 * their defaults. For example, Error("x") yields errorMessage "x", loading false and an empty
 * list.
 */
package ru.rennovo.client.screens.developer.main

fun DeveloperSettingsResult.toViewState(): DeveloperSettingsViewState {
    return when (this) {

        DeveloperSettingsResult.Loading -> DeveloperSettingsViewState(loading = true)

        is DeveloperSettingsResult.Error -> DeveloperSettingsViewState(errorMessage = message)

        is DeveloperSettingsResult.Success -> DeveloperSettingsViewState(dataList = dataList)

        is DeveloperSettingsResult.SuccessWithMessage -> DeveloperSettingsViewState(successMessage = message)

    }

}
