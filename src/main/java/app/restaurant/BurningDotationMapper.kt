/*
 * Turns a dotation banner into a list item whose title is a styled string. toBurningItem fills the
 * restaurant_item_hot_bonus_text template with the balance and the deadline. buildBurningText then
 * colours both red, makes the balance larger and sets semi-bold and medium typefaces on them,
 * locating each by its position. These span ranges assume that the formatted text opens with the
 * balance and closes with the deadline.
 */
package app.restaurant

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import androidx.core.content.ContextCompat
import ru.rennovo.client.R
import ru.rennovo.client.data.repositories.BannersRepository
import ru.rennovo.client.screens.restaurant.list.adapter.delegates.BurningDotationsAdapterItem
import ru.rennovo.core.utils.ext.createTypefaceSpans
import ru.rennovo.core.utils.ext.setSpans

class BurningDotationMapper(private val context: Context) {
    private fun buildBurningText(burningDotation: BannersRepository.BannerState.DotationBanner): SpannedString {
        val text = context.getString(
            R.string.restaurant_item_hot_bonus_text,
            burningDotation.balance,
            burningDotation.deadline
        )

        val spannable = SpannableStringBuilder(text)

        // The balance is at the start of the text, the deadline at its end
        val boldNumberEnd = burningDotation.balance.length
        spannable.setSpans(
            0, boldNumberEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            RelativeSizeSpan(1.1428f),
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.mainRed)),
            *semiBoldFontSpans()
        )

        // The deadline range is counted back from the end. For example, a 30-character text with a
        // 5-character deadline gives the range 25..30.
        val boldTextStart = text.length - burningDotation.deadline.length
        spannable.setSpans(
            boldTextStart, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.mainRed)),
            *mediumFontSpans()
        )

        // Copying into a SpannedString gives an immutable text that keeps all the spans set above.
        return SpannedString(spannable)
    }

    private fun semiBoldFontSpans() = createTypefaceSpans(context,
        R.font.inter_semi_bold_600 to "inter_semi_bold_600.ttf"
    )

    private fun mediumFontSpans() = createTypefaceSpans(context,
        R.font.inter_medium_500 to "inter_medium_500.ttf"
    )

    internal fun toBurningItem(burningDotation: BannersRepository.BannerState.DotationBanner): BurningDotationsAdapterItem {
        return BurningDotationsAdapterItem(
            title = buildBurningText(burningDotation = burningDotation),
            description = burningDotation.description
        )
    }
}
