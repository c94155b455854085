/*
 * List row with a styled title and plain description; the getter recomputes itemId from both
 * values on every read.
 */
package ru.rennovo.client.screens.restaurant.list.adapter.delegates

import android.text.SpannedString
import adapter.AdapterItem

internal data class BurningDotationsAdapterItem(
	val title: SpannedString,
	val description: String,
) : AdapterItem {
	override val itemId: Int get() = hashData(title, description)
}
