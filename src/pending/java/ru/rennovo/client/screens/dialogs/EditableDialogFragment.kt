/*
 * Shows a dialog with a caption and one text field, built from arguments that supply the initial
 * text, caption, validation pattern, error text and input type. Each text change is checked
 * against the pattern in a posted handler callback. That callback toggles the error label and
 * enables the positive button only for matching text. The keyboard is shown once the field is
 * posted to, and it is hidden on dismiss and on destroy, where pending callbacks are also dropped.
 */
package ru.rennovo.client.screens.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.InputType
import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import databinding.DialogEditableBinding
import handlers.HandlerHelper
import keyboard.KeyboardUtils
import ru.rennovo.client.R
import textwatchers.onTextChanged

@Keep
class EditableDialogFragment : DialogFragment(), DialogInterface.OnClickListener {

    /**
     * Read lazily from the arguments bundle, which newInstance fills when the fragment is created
     * directly.
     */
    private val args: EditableDialogFragmentArgs by navArgs()

    private var listener: EditableDialogListener? = null
    private val handlerHelper = HandlerHelper()

    /**
     * Assigned in onCreateDialog; onDismiss and onDestroy read it, so they rely on the dialog
     * having been created.
     */
    private lateinit var binding: DialogEditableBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogEditableBinding.inflate(layoutInflater)
        binding.caption.text = args.caption
        binding.errorTextView.text = args.validateErrorText

        // This tests the phone-class bits of the input type. The formatting watcher is added
        // before setText, so it also sees the initial text.
        if ((args.inputType and InputType.TYPE_CLASS_PHONE) == InputType.TYPE_CLASS_PHONE) {
            binding.edit.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        }
        binding.edit.setText(args.inputText)
        binding.edit.inputType = args.inputType
        // Places the cursor at the end of the prefilled text.
        binding.edit.setSelection(binding.edit.length())

        binding.edit.onTextChanged { text: CharSequence ->
            handlerHelper.post {
                // The callback runs later, so the dialog may already be gone by then.
                if (dialog == null) return@post

                // The whole text must match: with the pattern \d{4}, "1234" is valid but "12345"
                // is not.
                val valid = text.matches(args.validateRegexp.toRegex())
                binding.errorTextView.isVisible = !valid
                (dialog as AlertDialog)
                    .getButton(DialogInterface.BUTTON_POSITIVE)
                    .isEnabled = valid
            }
        }

        binding.edit.requestFocus()
        // Deferred with post, so the keyboard request runs after the field is attached and
        // focused.
        binding.edit.post {
            KeyboardUtils.show(binding.edit)
        }

        return AlertDialog.Builder(requireActivity())
            .setView(binding.root)
            .setPositiveButton(R.string.button_use, this)
            .setNegativeButton(R.string.button_cancel, null)
            .create()
    }

    override fun onDestroy() {
        // Drops pending validation callbacks so that none touches the dialog after destruction.
        handlerHelper.removeCallbacks()
        KeyboardUtils.hide(binding.edit)
        super.onDestroy()
    }

    override fun onClick(
        dialog: DialogInterface,
        which: Int
    ) {
    }

    override fun onDismiss(dialog: DialogInterface) {
        KeyboardUtils.hide(binding.edit)
        super.onDismiss(dialog)
    }

    fun setListener(listener: EditableDialogListener) {
    }

    companion object {
        const val TAG = "EditableDialogFragment"

        /**
         * Packs the values into a Bundle in the same form navArgs reads, for callers that don't
         * use navigation.
         */
        @JvmStatic
        fun newInstance(
            inputText: String,
            caption: String,
            validateRegexp: String,
            validateErrorText: String,
            inputType: Int
        ) = EditableDialogFragment().apply {
            arguments = EditableDialogFragmentArgs
                .Builder(
                    inputText,
                    caption,
                    validateRegexp,
                    validateErrorText,
                    inputType
                ).build()
                .toBundle()
        }
    }

    interface EditableDialogListener
}
