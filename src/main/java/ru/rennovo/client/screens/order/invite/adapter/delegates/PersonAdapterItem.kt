/*
 * Holds one staff member's row for the invite adapter, with its corner shape and divider flag;
 * personData is either checkbox state for inviting or an order sum with a done flag.
 */
package ru.rennovo.client.screens.order.invite.adapter.delegates

import adapter.AdapterItem
import ru.rennovo.client.screens.order.invite.adapter.GroupOrderInviteAdapter

data class PersonAdapterItem(
    val staffId: Long,
    val name: String,
    val backgroundCorners: GroupOrderInviteAdapter.BackgroundCorners,
    val dividerVisible: Boolean,
    val personData: PersonData
) : AdapterItem {
    /**
     * Sealed, so a when over personData can cover both variants without an else branch.
     */
    sealed interface PersonData {
        data class InvitePersonData(
            val isChecked: Boolean,
            val isAlreadySelected: Boolean
        ) : PersonData

        data class EditablePersonData(
            val orderSum: String,
            val isDone: Boolean
        ) : PersonData
    }

    override val itemId: Int get() = hashData(staffId)
}
