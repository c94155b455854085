/*
 * Bottom-sheet fragment base that applies a top-rounded-corner theme and can open its sheet at
 * full display height. onCreateDialog builds a BottomSheetDialog using the theme from getTheme,
 * and expandDialog later finds the Material sheet view inside that dialog and adjusts its
 * behavior.
 */
package ru.rennovo.client.screens.common.sheet

import logging.Logger
import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.rennovo.client.R

open class RoundedBottomSheetDialog : BottomSheetDialogFragment() {

    companion object {
        private const val TAG = "RoundedBottomSheetDialog"
    }

    override fun getTheme(): Int =
        R.style.TopRoundCornerBottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireActivity(), theme)
    }

    /**
     * Any failure, such as no dialog yet or no sheet view, is caught and only logged at debug
     * level, so callers never get an exception.
     */
    fun expandDialog() {
        try {
            val dialog = requireNotNull(dialog)
            val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            // A peek height equal to the display height lets the collapsed state show the whole
            // sheet, e.g. 2340 px on a 2340-px-tall screen.
            behavior.setPeekHeight(displayMetrics.heightPixels)
        } catch (t: Throwable) {
            Logger.tag(TAG).d(t, "expandDialog failed")
        }
    }
}
