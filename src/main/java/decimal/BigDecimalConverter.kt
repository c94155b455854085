/*
 * Converts nullable strings to BigDecimal and back in plain notation, passing null through.
 */
package decimal

import java.math.BigDecimal

class BigDecimalConverter {

    fun parse(value: String?): BigDecimal? = value?.let(::BigDecimal)

    fun toPlainString(bigDecimal: BigDecimal?): String? = bigDecimal?.toPlainString()

}
