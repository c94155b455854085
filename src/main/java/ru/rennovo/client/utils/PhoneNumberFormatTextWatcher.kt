/*
 * Reformats a phone number in an Editable as the user types, using libphonenumber's as-you-type
 * formatter for one region. afterTextChanged rebuilds the formatted text from scratch on each
 * change and restores the cursor. The two earlier callbacks suspend formatting through reset when
 * separators are typed or deleted by hand. isFormatting keeps the watcher from reacting to its own
 * replace.
 */
package ru.rennovo.client.utils

import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextWatcher
import android.text.style.TtsSpan
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/**
 * Форматирует вводимый номер телефона по правилам указанной страны.
 */
class PhoneNumberFormatTextWatcher(
    countryCode: String = Locale.getDefault().country
) : TextWatcher {
    private val formatter by lazy { PhoneNumberUtil.getInstance().getAsYouTypeFormatter(countryCode) }
    private var isFormatting: Boolean = false

    /**
     * True means formatting is suspended. afterTextChanged then leaves the text alone and clears
     * the flag only once the field is empty.
     */
    private var inputStarted = false

    override fun beforeTextChanged(
        s: CharSequence, start: Int, count: Int, after: Int,
    ) {
        // Skips the callbacks fired by this watcher's own replace in afterTextChanged.
        if (isFormatting) return

        // Editing separators by hand stops formatting until the field is cleared.
        if (!inputStarted && count > 0 && hasNonSeparator(s, start, count)) {
            reset()
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (isFormatting) return

        // Editing separators by hand stops formatting until the field is cleared.
        if (!inputStarted && count > 0 && hasNonSeparator(s, start, count)) {
            reset()
        }
    }

    @Synchronized
    override fun afterTextChanged(s: Editable) {
        if (inputStarted) {
            // Formatting stays off until the field is emptied.
            inputStarted = s.isNotEmpty()
        } else {
            if (isFormatting) return
            val selectionStart = Selection.getSelectionEnd(s)
            val formatted = formatWithCursor(s, selectionStart)
            // Null means the text had no dialable character, so nothing is replaced.
            if (formatted != null) {
                val rememberedPos = formatter.rememberedPosition
                isFormatting = true
                s.replace(0, s.length, formatted, 0, formatted.length)
                // The equality check guards against an input filter having changed the
                // replacement; only when the text matches is the cursor moved to the remembered
                // position.
                if (formatted == s.toString()) {
                    Selection.setSelection(s, rememberedPos)
                }
                isFormatting = false
            }
            // Text-to-speech spans are rebuilt over the whole text on every pass so it is read as
            // a phone number.
            val spans = s.getSpans(
                0,
                s.length, TtsSpan::class.java
            )
            for (span in spans) {
                s.removeSpan(span)
            }
            addTtsSpan(s, 0, s.length)
        }
    }

    /**
     * Returns true when any character in the range is one isNonSeparator rejects, such as a space,
     * dash or letter.
     */
    private fun hasNonSeparator(
        s: CharSequence,
        start: Int, count: Int,
    ): Boolean {
        for (i in start..start + count - 1) {
            if (!PhoneNumberUtils.isNonSeparator(s[i])) {
                return true
            }
        }
        return false
    }

    private fun formatNumber(lastNonSeparator: Char, hasCursor: Boolean): String {
        return if (hasCursor) {
            formatter.inputDigitAndRememberPosition(lastNonSeparator)
        } else {
            formatter.inputDigit(lastNonSeparator)
        }
    }

    private fun reset() {
        inputStarted = true
        formatter.clear()
    }

    /**
     * Feeds each dialable character to a freshly cleared formatter one step late, so the last one
     * at or before cursor - 1 is fed with position remembering. For "12-3" with cursor 3, the flag
     * set at the dash goes to '2'.
     */
    private fun formatWithCursor(
        s: CharSequence,
        cursor: Int,
    ): String? {
        var result: String? = null
        var lastNonSeparator = 0.toChar()
        var hasCursor = false
        val startCursorPosition = cursor - 1
        formatter.clear()
        for (i in 0..s.length - 1) {
            val c = s[i]
            if (PhoneNumberUtils.isNonSeparator(c)) {
                if (lastNonSeparator.toInt() != 0) {
                    result = formatNumber(lastNonSeparator, hasCursor)
                    hasCursor = false
                }
                lastNonSeparator = c
            }
            if (i == startCursorPosition) {
                hasCursor = true
            }
        }
        if (lastNonSeparator.toInt() != 0) {
            result = formatNumber(lastNonSeparator, hasCursor)
        }
        return result
    }

    private fun addTtsSpan(
        s: Spannable,
        start: Int, end: Int,
    ) {
        PhoneNumberUtils.addTtsSpan(s, start, end)
    }
}
