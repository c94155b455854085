/*
 * Builds the adapter delegate that renders a PersonAdapterItem into the InfoBinding layout and
 * forwards taps to the given ActionHandler. Each bind sets the name, background corners and
 * divider, then branches on the person data. Invite rows hide the sum and clear button, show a
 * checkmark when the person is selected, and report PERSON_ACTION on header taps. Editable rows
 * show the order sum and a clear button that reports REMOVE_PERSON.
 */
package ru.rennovo.client.screens.order.invite.adapter.delegates

import adapter.ActionHandler
import adapter.AdapterItem
import androidx.core.view.isVisible
import app.ui.binding.InfoBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.rennovo.client.screens.order.invite.adapter.GroupOrderInviteAdapter

fun personAdapterItem(itemClickedListener: ActionHandler<GroupOrderInviteAdapter.Action>) = adapterDelegateViewBinding<PersonAdapterItem, AdapterItem, InfoBinding>(
    { inflater, parent -> InfoBinding.inflate(inflater, parent, false) }
) {
    bind {
        binding.subtitleText.text = item.name
        binding.header.setBackgroundResource(item.backgroundCorners.resId)
        binding.personDivider.isVisible = item.dividerVisible
        // Both branches set sum, clear and checkmark visibility explicitly, so state left on a
        // recycled view from the other kind of row is overwritten.
        when (val data = item.personData) {
            is PersonAdapterItem.PersonData.InvitePersonData -> {
                binding.personSum.isVisible = false
                binding.personClear.isVisible = false
                binding.subtitleText.isEnabled = !data.isAlreadySelected
                binding.personCheckmark.isVisible =
                    data.isAlreadySelected || data.isChecked
                // Already selected people keep their checkmark but get no listener, so a listener
                // left on a recycled header is removed.
                if (!data.isAlreadySelected) {
                    binding.header.setOnClickListener {
                        itemClickedListener.onAction(
                            item,
                            GroupOrderInviteAdapter.Action.PERSON_ACTION,
                            null
                        )
                    }
                } else {
                    binding.header.setOnClickListener(null)
                    binding.header.isClickable = false
                }
            }
            is PersonAdapterItem.PersonData.EditablePersonData -> {
                binding.personSum.text = data.orderSum
                binding.personSum.isVisible = true
                binding.personClear.isVisible = true
                binding.personCheckmark.isVisible = false
                binding.personClear.setOnClickListener {
                    itemClickedListener.onAction(item, GroupOrderInviteAdapter.Action.REMOVE_PERSON, null)
                }
            }
        }
    }
}
