/*
 * Splits a phone number, parsed with Russia as the default region, into its first three national
 * digits and the next seven.
 */
package ru.rennovo.client.utils

import com.google.i18n.phonenumbers.PhoneNumberUtil

object PhoneNumberSplitter {
    data class PhoneNumber(val code: String, val number: String)

    fun splitPhone(str: String?): PhoneNumber? {
        return try {
            val phoneNumberUtil = PhoneNumberUtil.getInstance()
            val numberProto = phoneNumberUtil.parse(str, "RU")
            val parts = numberProto.nationalNumber.toString()
            // For +7 912 345-67-89 this gives 912 and 3456789. A shorter national number throws
            // here and yields null.
            val code = parts.substring(0, 3)
            val phoneNumber = parts.substring(3, 10)
            val result = PhoneNumber(code, phoneNumber)
            result
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
