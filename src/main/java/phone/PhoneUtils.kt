/*
 * Validation is delegated to the shared Validator; normalize keeps only digits and plus signs,
 * wherever they stand in the string.
 */
package phone

import ru.rennovo.client.utils.Validator

/**
 * Phone numbers typed into the forms: checked, and stripped of their formatting before they are
 * sent ("+7 (999) 123-45-67" becomes "+79991234567").
 */
object PhoneUtils {

    fun isValidPhone(phone: String?): Boolean = Validator.isValidPhone(phone)

    fun normalize(phone: String): String = phone.filter { it.isDigit() || it == '+' }
}
