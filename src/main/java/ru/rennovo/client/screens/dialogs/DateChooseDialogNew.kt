/*
 * Offers a single-choice list built from a string array in the navigation arguments and reports
 * the confirmed row's index and text to an OnItemSelectedListener set through the setter. The
 * array reaches the arguments either through newInstance or through the companion show extension,
 * which replaces the instance's arguments before showing it under TAG. navArgs then reads the
 * array back in onCreateDialog.
 */
package ru.rennovo.client.screens.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.navArgs
import java.io.Serializable
import ru.rennovo.client.R

@Keep
class DateChooseDialogNew : DialogFragment() {

    private val args: DateChooseDialogNewArgs by navArgs()

    private var selectedIndex = 0

    private var onItemSelectedListener: OnItemSelectedListener? = null

    interface OnItemSelectedListener : Serializable {
        /**
         * @param index index in data list
         * @param value value string from data list
         */
        fun onItemSelected(index: Int, value: String)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) : Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        with(builder) {
            setTitle(R.string.select_time)
            // Passing -1 means no row is checked when the dialog opens, and each tap overwrites
            // selectedIndex.
            setSingleChoiceItems(args.dialogData, -1) { _, which ->
                selectedIndex = which
            }
            setPositiveButton(R.string.set) { _, _ ->
                onItemSelectedListener?.let { listener ->
                    val selectedItem = args.dialogData[selectedIndex]
                    listener.onItemSelected(selectedIndex, selectedItem)
                }
            }
        }
        return builder.create()
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        onItemSelectedListener = listener
    }

    companion object {
        private const val TAG = "DateChooseDialogNew"

        fun newInstance(dialogData: Array<String>): DateChooseDialogNew {
            return DateChooseDialogNew().apply {
                arguments = DateChooseDialogNewArgs.DateChooseDialogNewArgsBuilder(dialogData).build().toBundle()
            }
        }

        /**
         * Shows this instance, built from dialogData and holding its listener, under TAG.
         */
        fun DateChooseDialogNew.show(fm: FragmentManager, dialogData: Array<String>) {
            // Any arguments already set on this instance are overwritten, so the list shown is
            // always the one passed here.
            arguments = DateChooseDialogNewArgs.DateChooseDialogNewArgsBuilder(dialogData).build().toBundle()
            show(fm, TAG)
        }
    }
}
