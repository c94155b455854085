/*
 * Shows an inflated card layout as the whole content of an AlertDialog, with the card's icon and
 * action button both closing the dialog. The companion show creates a fresh instance with no
 * arguments and adds it under TAG.
 */
package ru.rennovo.client.screens.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.ItemCardBinding
import ru.rennovo.core.utils.ext.lazyNone

@Keep
class DeliveryInfoDialogFragment : DialogFragment() {

    private val binding: ItemCardBinding by lazyNone {
        ItemCardBinding.inflate(layoutInflater)
    }

    /**
     * One listener is shared by both views, and dismiss removes this fragment together with its
     * dialog.
     */
    private val closeClickListener: (View) -> Unit = {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding.iconImage.setOnClickListener(closeClickListener)
        binding.actionButton.setOnClickListener(closeClickListener)

        val builder = AlertDialog.Builder(requireActivity())
        // The inflated card becomes the dialog's custom view, and the builder adds no title or
        // buttons of its own.
        builder.setView(binding.root)
        return builder.create()
    }

    companion object {
        private const val TAG = "DeliveryInfoDialogFragment"

        fun show(fragmentManager: FragmentManager) {
            DeliveryInfoDialogFragment().show(fragmentManager, TAG)
        }
    }
}
