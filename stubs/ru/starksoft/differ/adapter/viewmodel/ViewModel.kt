// Stand-in for the list model type of the ru.starksoft differ library, which no registry
// serves: only the members that the app's code calls or overrides.
package ru.starksoft.differ.adapter.viewmodel

import android.os.Bundle
import ru.starksoft.differ.divider.DividerType

interface ViewModel {
    /** Identity of the row: equal hashes mean the same row in two lists. */
    fun getContentHashCode(): Int

    /** Equal for every model of one class. */
    fun getTypeHash(): Int

    fun getScrollStrategy(): ScrollStrategy = ScrollStrategy.NONE

    fun getDividerType(): DividerType

    fun getViewType(): Int

    fun isSticky(): Boolean = false

    /** What changed against [viewModel], for a partial rebind; null rebinds the whole row. */
    fun getChangePayload(viewModel: ViewModel): Bundle?

    enum class ScrollStrategy { NONE }
}
