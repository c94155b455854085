/*
 * Builds checkable Material chips for the filter screen from any ChipData. The text and tag come
 * from the data, and the fixed styling comes from app resources. Callers invoke createChip as an
 * extension on a Context.
 */
package ru.rennovo.client.screens.filter.presenter.adapter.delegates

import android.content.Context
import com.google.android.material.chip.Chip
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import ru.rennovo.client.R
import ru.rennovo.core.utils.ext.dp

internal object ChipFactory {

    /**
     * The tag is set from chipData.tag so that a chip can be matched back to its data. The
     * background uses a color state list resource, so it can follow the checked state.
     */
    fun Context.createChip(chipData: ChipData): Chip {
        return Chip(this).apply {
            tag = chipData.tag
            isCheckable = true
            text = chipData.text
            isCloseIconVisible = false
            chipCornerRadius = 100.dp()
            chipStrokeWidth = 0f
            setIncludeFontPadding(false)
            setEnsureMinTouchTargetSize(false)
            typeface = ResourcesCompat.getFont(this@createChip, R.font.segoe_ui_bold)
            chipBackgroundColor = ContextCompat.getColorStateList(
                this@createChip,
                R.color.chip_state_list_background_color
            )
            setTextColor(ContextCompat.getColor(this@createChip, R.color.chip_state_list_text_color))
        }
    }

    interface ChipData {

        val text: String

        val tag: String
    }
}
