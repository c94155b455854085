/*
 * Shows two bottom-sheet dialogs from a fragment's host activity. Each dialog inflates its own
 * layout, uses rounded corners and wires the buttons inside it. Both replace the bottom padding of
 * their content container with the caller's inset and keep the other paddings. Results reach the
 * caller only through the passed callbacks, and every wired button dismisses the dialog.
 */
package ru.rennovo.client.screens.profile.common.dialogs

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import ru.rennovo.client.R

object ProfileMaterialDialogFactory {
    fun Fragment.showAutoPayDialog(
        cardId: Long,
        cardPan: String,
        cardImage: Int,
        bottomInsets: Int,
        changeCardCallback: (cardId: Long) -> Unit,
        disableAutoPayCallback: () -> Unit
    ) {
        // requireActivity throws if the fragment is not attached, so call this only while it is.
        requireActivity().run {
            // Views are looked up in apply, after show, once the custom layout belongs to the
            // dialog.
            MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
                cornerRadius(16f)
                customView(R.layout.dialog_auto_pay)
            }.apply {
                val autoPayContainer = findViewById<ViewGroup>(R.id.auto_pay_container)
                val autoPayCardPan = findViewById<TextView>(R.id.tv_auto_pay_card_pan)
                val autoPayCardImage = findViewById<ImageView>(R.id.iv_auto_pay_card_image)
                val autoPayPhone = findViewById<ImageView>(R.id.iv_auto_pay_phone)
                val changeCard = findViewById<Button>(R.id.btn_change_card)
                val disableAutoPay = findViewById<TextView>(R.id.tv_disable_auto_pay)
                // The inset replaces the bottom padding instead of adding to it: a padding of 16
                // with an inset of 48 gives 48, not 64.
                autoPayContainer.setPadding(
                    autoPayContainer.paddingLeft,
                    autoPayContainer.paddingTop,
                    autoPayContainer.paddingRight,
                    bottomInsets
                )
                autoPayCardPan.text = cardPan
                autoPayCardImage.setImageResource(cardImage)
                // The callback gets the same cardId that was passed in, and it runs before the
                // dialog closes.
                changeCard.setOnClickListener {
                    changeCardCallback.invoke(cardId)
                    dismiss()
                }
                disableAutoPay.setOnClickListener {
                    disableAutoPayCallback.invoke()
                    dismiss()
                }
                // The phone image only closes the dialog and calls neither callback.
                autoPayPhone.setOnClickListener { dismiss() }
            }
        }
    }

    fun Fragment.showAutoPayInfoDialog(
        bottomInsets: Int,
        action2Callback: () -> Unit
    ) {
        requireActivity().run {
            MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
                cornerRadius(16f)
                customView(R.layout.dialog_auto_pay_info)
            }.apply {
                val container = findViewById<View>(R.id.content_container)
                val close = findViewById<ImageView>(R.id.ic_close)
                val action1 = findViewById<Button>(R.id.btn_action1)
                val action2Button = findViewById<Button>(R.id.btn_action2)

                container.setPadding(
                    container.paddingLeft,
                    container.paddingTop,
                    container.paddingRight,
                    bottomInsets
                )
                // Here the dialog closes before the callback runs, which is the reverse of the
                // order in the auto-pay dialog.
                action2Button.setOnClickListener {
                    dismiss()
                    action2Callback.invoke()
                }
                // The first action and the close icon both just dismiss the dialog, with no
                // callback.
                action1.setOnClickListener { dismiss() }
                close.setOnClickListener { dismiss() }
            }
        }
    }
}
