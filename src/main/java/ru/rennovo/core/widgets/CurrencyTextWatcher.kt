/*
 * Reformats a MoneyEditText after every edit into a grouped amount with the ruble sign, colors the
 * sign and puts the cursor behind the last digit. afterTextChanged strips the text back to digits
 * and a dot and formats it with the DecimalFormat set up in init. It writes the result back
 * through setText, which fires the watcher again, and selfUpdating makes that nested call return
 * at once.
 */
package ru.rennovo.core.widgets

import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

internal class CurrencyTextWatcher(
    private val editText: MoneyEditText,
    maxFractionDigits: Int,
    private val currencyColor: Int
) : TextWatcher {

    private val locale = Locale("ru", "RU")
    private val format = NumberFormat.getCurrencyInstance(locale)

    private var selfUpdating = false
    private var lastText: String = ""

    init {
        val decimalSymbols = DecimalFormatSymbols(locale).apply {
            currencySymbol = "₽"
            // A comma decimal separator and non-breaking-space grouping make 1234.5 print as 1
            // 234,5 beside the symbol.
            groupingSeparator = Typography.nbsp
            monetaryDecimalSeparator = ','
        }
        (format as DecimalFormat).decimalFormatSymbols = decimalSymbols
        format.maximumFractionDigits = maxFractionDigits
        format.minimumFractionDigits = 0
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable) {
        if (selfUpdating) return
        selfUpdating = true

        // Подготовка текста для обработки
        val currencyString = editable.toString()
        // Clearing the field resets it to the same default text that is used when formatting
        // fails, rather than leaving it empty.
        if (currencyString.isEmpty()) {
            lastText = ""
            editText.setText(colorCurrencySymbol("\u0020\u20BD"))
            selfUpdating = false
            return
        }

        // Очистка от лишних символов и обработка запятых
        val cleanedInput = currencyString
            .replace(",", ".")  // Нормализуем разделитель на точку
            .replace("[^0-9.]".toRegex(), "")  // Удаляем все, кроме цифр и точек

        // Проверка на наличие незаконченного ввода
        val fraction = cleanedInput.substringAfter('.', "")
        // Input ending in a dot, or a fraction below the limit that ends in zero, is left
        // unformatted so typing can go on. With two fraction digits, 12. and 12.50 stay as typed,
        // because formatting with minimumFractionDigits 0 would cut them to 12 and 12,5.
        if (cleanedInput.endsWith(".") ||
            (fraction.endsWith("0") && fraction.length <= format.maximumFractionDigits)) {
            selfUpdating = false
            return
        }

        // Форматирование числа
        val formatted = runCatching { format.format(BigDecimal(cleanedInput)) }.getOrDefault("\u0020\u20BD")

        // Обновляем текст
        editText.setText(colorCurrencySymbol(formatted))
        lastText = formatted

        // Устанавливаем курсор после последней цифры числа
        val cursorPosition = formatted.lastDigitIndex() + 1
        // With no digits lastDigitIndex is -1, so the cursor goes to 0.
        if (formatted.length >= cursorPosition) {
            editText.setSelection(cursorPosition)
        }

        selfUpdating = false
    }

    private fun colorCurrencySymbol(formatted: String): SpannedString {
        val builder = SpannableStringBuilder(formatted)
        val start = builder.indexOf("₽")
        builder.setSpan(
            ForegroundColorSpan(currencyColor),
            start,
            start + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return SpannedString(builder)
    }

    private fun String.lastDigitIndex(): Int {
        var lastDigitIndex = -1
        forEachIndexed { index, char ->
            if (char.isDigit()) {
                lastDigitIndex = index
            }
        }
        return lastDigitIndex
    }
}
