/*
 * An amount field that limits input to a digit budget, formats it through CurrencyTextWatcher and
 * keeps the parsed BigDecimal in decimalValue. Styled attributes supply the digit limits and the
 * sign color. init installs the filter, reads those attributes and then adds the listeners in a
 * fixed order.
 */
package ru.rennovo.core.widgets

import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import java.math.BigDecimal
import androidx.core.widget.doAfterTextChanged
import ru.rennovo.core.utils.ext.formatDecimal

class MoneyEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : AppCompatEditText(context, attrs) {

    private lateinit var filterConfig: DecimalInputFilterConfig
    private var symbolColor = 0
    private var decimalValue: BigDecimal? = null
    private val inputFilter: InputFilter =
        InputFilter { source: CharSequence, sourceStart: Int, sourceEnd: Int, dest: Spanned, destStart: Int, destEnd: Int ->
            val sourceInput = source.subSequence(sourceStart, sourceEnd)
            val oldInput = dest.subSequence(destStart, destEnd)
            // The filter checks the whole text as it would be after the edit, stripped to digits
            // and a dot; returning oldInput keeps the replaced range unchanged, so the edit is
            // rejected.
            val newInput = dest.replaceRange(destStart, destEnd, sourceInput).toString().stripNonDigits()
            if (filterConfig.pattern.matches(newInput)) return@InputFilter null
            oldInput
        }

    val textAsDecimal: BigDecimal? get() = decimalValue
    val textAsDecimalString: String get() = textAsDecimal?.formatDecimal() ?: ""

    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet) {
        filters = Array<InputFilter>(size = 1, init = { inputFilter })
        readAttributes(attrs)
        doAfterTextChanged { text ->
            decimalValue = if (text.isNullOrBlank())
                null
            else
                text.toString().stripNonDigits().toBigDecimalOrNull()
        }
        // This must come after readAttributes, which sets filterConfig and symbolColor.
        addTextChangedListener(CurrencyTextWatcher(this, filterConfig.fractionDigits, symbolColor))
    }

    private fun String.stripNonDigits(): String {
        return replace(",", ".").replace("[^\\d.]".toRegex(), "")
    }

    private fun readAttributes(attr: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attr, StyleableAttrs.attrsGroupD)
        val defaultColor = Color.GRAY
        symbolColor = typedArray.getColor(StyleableAttrs.indexG, defaultColor)
        setInputFilterConfig(
            DecimalInputFilterConfig(
                digits = typedArray.getInt(StyleableAttrs.indexE, 8),
                fractionDigits = typedArray.getInt(StyleableAttrs.indexF, 2)
            )
        )
        typedArray.recycle()
    }

    fun setInputFilterConfig(config: DecimalInputFilterConfig) {
        filterConfig = config
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
    }

    data class DecimalInputFilterConfig(
        val digits: Int,
        val fractionDigits: Int
    ) {
        /**
         * With digits 8 and fractionDigits 2, 12345678.99 passes, while 123456789 and 1.234 fail;
         * both separators are accepted.
         */
        val pattern: Regex by lazy {
            "^\\d{0,$digits}([.,]\\d{0,$fractionDigits})?$".toRegex()
        }
    }

}
