/*
 * Serializes BigDecimal as a string primitive named BigDecimal. Writing uses toPlainString, so a
 * value such as 1E+3 is written as 1000 with no exponent. Reading parses the string with
 * toBigDecimal, which throws NumberFormatException on text that is not a number.
 */
package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor

import java.math.BigDecimal

object BigDecimalSerializer : KSerializer<BigDecimal> {

    private val DESCRIPTOR = PrimitiveSerialDescriptor(
        serialName = "BigDecimal",
        kind = PrimitiveKind.STRING,
    )

    override val descriptor: SerialDescriptor
        get() = DESCRIPTOR

    override fun deserialize(decoder: Decoder): BigDecimal {
        return decoder.decodeString().toBigDecimal()
    }

    override fun serialize(encoder: Encoder, value: BigDecimal) {
        encoder.encodeString(value.toPlainString())
    }
}
