/*
 * Checks user-entered email addresses by length and pattern, and phone numbers through
 * libphonenumber with Russia as the default region.
 */
package ru.rennovo.client.utils

import com.google.i18n.phonenumbers.PhoneNumberUtil
import kotlin.text.Regex
import kotlin.text.RegexOption
import ru.rennovo.core.utils.ext.lazyNone

/**
 * Валидация строчек.
 */
object Validator {

    /**
     * email шаблон
     */
    val emailRegex by lazyNone {
        // Requires a local part of letters, digits, underscores and dashes, optionally
        // dot-separated, and a domain ending in a label of 2 to 10 letters, case ignored.
        Regex("^[_a-z0-9-]+(\\.[-_a-z0-9]+)*@[-a-z0-9]+(\\.[a-z0-9-]+)*(\\.[a-z]{2,10})$", RegexOption.IGNORE_CASE)
    }

    /**
     * Шаблон номера телефона российского формата
     */
    val phoneRegex: Regex by lazyNone {
        Regex("^\\+?[78]\\s*\\(?\\d{3}\\)?\\s*\\d{3}\\s*-?\\s*\\d{2}\\s*-?\\s*\\d{2}\$", RegexOption.IGNORE_CASE)
    }

    private val phoneUtil by lazyNone { PhoneNumberUtil.getInstance() }

    /**
     * Валидно ли значение email?
     *
     * @return true - значит локально валидно. Значение провалидировали по шаблону
     */
    @JvmStatic
    fun isValidEmail(targetEmail: String?) = !targetEmail.isNullOrBlank()
        && targetEmail.count() < 60
        && targetEmail.matches(emailRegex)

    @JvmStatic
    fun isValidPhone(phoneStr: String?): Boolean {
        return if (!phoneStr.isNullOrBlank()) {
            try {
                // Numbers without a leading + are read as Russian; unparsable input returns false
                // instead of throwing.
                val number = phoneUtil.parse(phoneStr, "RU")
                phoneUtil.isValidNumber(number)
            } catch (e: Exception) {
                false
            }
        } else false
    }
}
