/*
 * Builds a rounded bottom-sheet dialog from a fragment with a title, an optional message and two
 * actions. The extension shows the dialog first, then looks up views in its custom layout, fills
 * them and wires their clicks. Only the second action runs the caller's callback, and every button
 * dismisses the dialog. An insets listener pads the container so the content stays clear of the
 * system bars.
 */
package ru.rennovo.client.screens.common.dialogs

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView

import ru.rennovo.client.R
import ru.rennovo.core.utils.ext.setTextOrGone
import ru.rennovo.core.utils.ext.dpToPx

object MaterialDialogFactory {

    fun Fragment.showMaterialDialog(
        title: String,
        message: String? = null,
        action1Text: String,
        action2Text: String,
        action2Callback: () -> Unit
    ) {
        val context = requireActivity()
        val dialog = com.afollestad.materialdialogs.MaterialDialog(context, BottomSheet(layoutMode = LayoutMode.WRAP_CONTENT))
            .cornerRadius(16f)
            .customView(R.layout.dialog_bottom_sheet)

        // The dialog is shown before the views below are looked up and filled, so the lookups and
        // text assignments all happen after show().
        dialog.show()

        val customView = dialog.findViewById<ViewGroup>(R.id.customViewContainer)
        val titleTextView = dialog.findViewById<TextView>(R.id.titleTextView)
        val messageTextView = dialog.findViewById<TextView>(R.id.messageTextView)
        val action1Button = dialog.findViewById<TextView>(R.id.action1Button)
        val action2Button = dialog.findViewById<TextView>(R.id.action2Button)
        val closeButton = dialog.findViewById<ImageView>(R.id.closeButton)

        // Обработчик инсетов для отступов
        customView.applyInsetsPadding()

        // Установка текста и видимости элементов
        titleTextView.text = title
        messageTextView.setTextOrGone(message)
        action1Button.text = action1Text
        action2Button.text = action2Text

        // Обработчики кликов
        action2Button.setOnClickListener {
            // The callback runs while the dialog is still showing, and the dialog is dismissed
            // only after the callback returns.
            action2Callback.invoke()
            dialog.dismiss()
        }

        // The first action and the close icon only dismiss the dialog and never call the callback.
        action1Button.setOnClickListener { dialog.dismiss() }
        closeButton.setOnClickListener { dialog.dismiss() }
    }

    private fun ViewGroup.applyInsetsPadding() {
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            val navInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top padding is fixed at 16dp and left and right padding are kept. Bottom padding is
            // the system-bar bottom inset plus 16dp, so a 48px inset with 16dp at 42px gives 90px.
            v.setPadding(v.paddingLeft, 16.dpToPx(), v.paddingRight, navInsets.bottom + 16.dpToPx())
            // Consuming the insets stops them from reaching child views, so the children do not
            // pad a second time.
            WindowInsetsCompat.CONSUMED
        }
    }
}
