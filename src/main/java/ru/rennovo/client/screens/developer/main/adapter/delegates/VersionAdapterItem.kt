/*
 * Carries everything the version row shows: the server spinner's adapter and selected index, a
 * version string, and four checkbox states.
 */
package ru.rennovo.client.screens.developer.main.adapter.delegates

import adapter.AdapterItem
import android.widget.ArrayAdapter

data class VersionAdapterItem(
    val serverSpinnerAdapter: ArrayAdapter<String>,
    val version: String,
    val selectedIndex: Int,
    val isChuckEnabled: Boolean,
    val showWeHaveProblems: Boolean,
    val onboardingShown: Boolean,
    val showSnackbar: Boolean,
) : AdapterItem {
    override val itemId: Int get() = hashData()
}
