/*
 * Returns the dialog's prompt checkbox, throwing IllegalStateException when there is no buttons
 * layout.
 */
package app.dialog

import android.widget.CheckBox
import com.afollestad.materialdialogs.MaterialDialog

fun MaterialDialog.requirePromptCheckBox(): CheckBox =
    this.view.buttonsLayout?.checkBoxPrompt
            ?: error("The dialog does not have an attached buttons layout.")
