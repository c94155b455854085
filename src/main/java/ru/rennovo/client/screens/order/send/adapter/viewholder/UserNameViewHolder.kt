/*
 * Binds the contact row, which has name and phone inputs. Each edit clears any error on that
 * field, is trimmed and stored into the model, then reported as NAME_CHANGED or PHONE_CHANGED with
 * the value under "stringValue". setModel fills both inputs from the model and sets the helper
 * hints. The phone hint is shown only while the stored phone fails Validator.isValidPhone.
 */
package ru.rennovo.client.screens.order.send.adapter.viewholder

import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import callbacks.ActionListener
import checkoutmodel.UserNameViewModel
import com.google.android.material.textfield.TextInputLayout
import helpers.EmptyStateHelper
import views.TextInputHelper
import textinput.clearError
import ru.rennovo.client.R
import ru.rennovo.client.base.viewholder.BaseViewHolder
import ru.rennovo.client.screens.order.send.adapter.SendOrderAdapter.OnClickAction
import ru.rennovo.client.utils.PhoneNumberFormatTextWatcher
import ru.rennovo.client.utils.Validator
import ru.rennovo.core.utils.ext.lazyNone

@Deprecated("Use CheckoutFragment")
class UserNameViewHolder(
    parent: ViewGroup,
    onItemClickListener: ActionListener
) : BaseViewHolder<UserNameViewModel>(
    R.layout.item_user_name, parent, onItemClickListener
) {

    /**
     * Found by id on first use. These holders are declared above init because init reads them and
     * Kotlin initializes in declaration order.
     */
    private val phoneLayoutLazy = lazyNone {
        itemView.findViewById<TextInputLayout>(R.id.phone_layout)
    }
    private val nameLayoutLazy = lazyNone {
        itemView.findViewById<TextInputLayout>(R.id.name_layout)
    }
    private val phoneEditTextLazy = lazyNone {
        itemView.findViewById<EditText>(R.id.phone_editText)
    }
    private val nameEditTextLazy = lazyNone {
        itemView.findViewById<EditText>(R.id.name_editText)
    }
    private val phoneTextInputLayout get() = phoneLayoutLazy.value
    private val nameTextInputLayout get() = nameLayoutLazy.value
    private val phoneEditText get() = phoneEditTextLazy.value
    private val nameEditText get() = nameEditTextLazy.value

    init {
        // The safe call skips adding the formatting watcher when the layout holds no EditText.
        phoneTextInputLayout.editText?.addTextChangedListener(PhoneNumberFormatTextWatcher())
        EmptyStateHelper.bindTextChanges(phoneEditText, ::onPhoneChanged)
        EmptyStateHelper.bindTextChanges(nameEditText, ::onNameChanged)
    }

    private fun applyInput(
        action: OnClickAction,
        input: TextInputLayout,
        text: CharSequence,
        setField: (String) -> Unit
    ) {
        input.clearError()
        // Because of the trim, the model and listener get "abc" when the field holds " abc ",
        // while the field itself keeps the spaces.
        val value = text.toString().trim()
        setField(value)
        onClick(action.clickActionId, bundleOf("stringValue" to value))
    }

    private fun onNameChanged(text: CharSequence) {
        applyInput(OnClickAction.NAME_CHANGED, nameTextInputLayout, text) { model.nameText = it }
    }

    private fun onPhoneChanged(text: CharSequence) {
        applyInput(OnClickAction.PHONE_CHANGED, phoneTextInputLayout, text) { model.phoneText = it }
    }

    override fun setModel(viewModel: UserNameViewModel) {
        super.setModel(viewModel)
        TextInputHelper.setText(nameTextInputLayout, viewModel.nameText)
        TextInputHelper.setText(phoneTextInputLayout, viewModel.phoneText)

        val context = phoneTextInputLayout.context

        val showNameHint = context.getString(R.string.add_contacts_urgent)

        nameTextInputLayout.helperText = showNameHint

        // When the phone is invalid, the helper shows the two strings joined by a space. When it
        // is valid, takeIf yields null and the helper is cleared. This is worked out only on bind,
        // not on each keystroke.
        val showPhoneHint = context.getString(R.string.add_contacts_urgent_correct_phone) + " " +
            context.getString(R.string.add_contacts_correct)

        phoneTextInputLayout.helperText = showPhoneHint.takeIf { !Validator.isValidPhone(viewModel.phoneText) }
    }
}
