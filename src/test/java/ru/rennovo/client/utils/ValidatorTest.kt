/*
 * Checks the input helpers under Robolectric with a bare Application. Validator's email and phone
 * checks are covered, and so is PhoneNumberSplitter, which turns a Russian number into a
 * three-digit operator code and a seven-digit number. PhoneNumberFormatTextWatcher is checked too:
 * it reformats a field while it is being typed into.
 */
package ru.rennovo.client.utils

import android.app.Application
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ValidatorTest {

    @Test
    fun emailNeedsNameDomainAndZoneAndStaysShort() {
        assertTrue(Validator.isValidEmail("demo@example.com"))
        // Capital letters in the name and in the domain are accepted.
        assertTrue(Validator.isValidEmail("Ivan.Petrov@Mail.Ru"))
        assertFalse(Validator.isValidEmail("demo@example"))
        assertFalse(Validator.isValidEmail("demo example@mail.ru"))
        // Blank input and null both give false rather than an error.
        assertFalse(Validator.isValidEmail(" "))
        assertFalse(Validator.isValidEmail(null))
        // 55 letters plus "@mail.ru" make 63 characters; the form is valid, so only the length can
        // reject it.
        assertFalse(Validator.isValidEmail("a".repeat(55) + "@mail.ru"))
    }

    @Test
    fun phoneIsReadAsRussianWhenItHasNoCountryCode() {
        assertTrue(Validator.isValidPhone("+7 (916) 123-45-67"))
        // A leading 8 without a plus is accepted the same way as +7.
        assertTrue(Validator.isValidPhone("89161234567"))
        // Too few digits, text without digits and empty input all fail.
        assertFalse(Validator.isValidPhone("12345"))
        assertFalse(Validator.isValidPhone("телефон"))
        assertFalse(Validator.isValidPhone(""))
    }

    @Test
    fun phoneIsSplitIntoOperatorCodeAndNumber() {
        assertEquals(PhoneNumberSplitter.PhoneNumber("916", "1234567"), PhoneNumberSplitter.splitPhone("+7 (916) 123-45-67"))
        // Both +7 and a leading 8 are stripped, leaving 916 and 1234567.
        assertEquals(PhoneNumberSplitter.PhoneNumber("916", "1234567"), PhoneNumberSplitter.splitPhone("89161234567"))
        // A number too short to split gives null rather than an exception, and so does null.
        assertNull(PhoneNumberSplitter.splitPhone("123"))
        assertNull(PhoneNumberSplitter.splitPhone(null))
    }

    @Test
    fun typedPhoneIsFormattedAsItIsEntered() {
        val input = EditText(RuntimeEnvironment.getApplication())
        input.addTextChangedListener(PhoneNumberFormatTextWatcher("RU"))
        "+79161234567".forEach { input.text.append(it) }
        // For region RU, spaces follow the country code and the operator code, and dashes split
        // the rest.
        assertEquals("+7 916 123-45-67", input.text.toString())
    }
}
