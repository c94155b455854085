/*
 * Shows a single-choice list built from the schedule map in the navigation arguments. When the
 * positive button is pressed, it passes the chosen schedule key and its lowercased label to a
 * listener registered through the setter. The arguments come from newInstance or from navigation.
 * The listener is held only in a field, so it must be set on the instance being shown.
 */
package ru.rennovo.client.screens.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import java.io.Serializable
import java.util.Locale
import ru.rennovo.client.R
import ru.rennovo.client.model.dto.ControlOrderResponse

@Keep
class DateChooseDialog : DialogFragment() {

    private val args: DateChooseDialogArgs by navArgs()

    private var selectedIndex = 0

    private var onItemClickListenerDateChoose: OnItemClickListenerDateChoose? = null

    interface OnItemClickListenerDateChoose: Serializable {
        fun onTimeSelected(time: Int, textTime: String)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) : Dialog {
        val data = args.desc.schedule
        // Keys and values are read from the same map, so position i in both lists refers to the
        // same schedule entry.
        val timeKeys = data.keys.toList()
        val timeValues = ArrayList(data.values)

        val builder = AlertDialog.Builder(requireActivity())
            .setTitle(R.string.select_time)
            .setSingleChoiceItems(timeValues.toTypedArray(), -1) { _, which ->
                selectedIndex = which
            }.setPositiveButton(R.string.set) { _, _ ->
                onItemClickListenerDateChoose?.let { listener ->
                    val selectedTime = timeKeys[selectedIndex]
                    // For example, a label "Evening" is sent as "evening", lowercased by the
                    // device's default locale rules.
                    val textTime = timeValues[selectedIndex].lowercase(Locale.getDefault())
                    listener.onTimeSelected(selectedTime, textTime)
                }
            }
        return builder.create()
    }

    fun setOnItemClickListenerDateChoose(onItemClickListenerDateChoose: OnItemClickListenerDateChoose) {
        this.onItemClickListenerDateChoose = onItemClickListenerDateChoose
    }

    companion object {
        const val TAG = "DateChooseDialog"

        fun newInstance(desc: ControlOrderResponse.Desc): DateChooseDialog {
            return DateChooseDialog().apply {
                arguments = DateChooseDialogArgs.DateChooseDialogArgsBuilder(desc).build().toBundle()
            }
        }
    }
}
