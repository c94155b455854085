/*
 * One date heading row for the operations list; two items are equal, and hash alike, exactly when
 * their titles match.
 */
package ru.rennovo.client.screens.profile.operations.presentation.adapter.delegates

import adapter.AdapterItem

data class OperationDateAdapterItem(val title: String) : AdapterItem {

    /**
     * Computed through hashData from title alone, so nothing else in the item affects the id.
     */
    override val itemId: Int
        get() = hashData(title)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OperationDateAdapterItem) return false

        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        return title.hashCode()
    }
}
