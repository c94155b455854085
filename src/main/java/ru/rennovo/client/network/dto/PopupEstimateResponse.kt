/*
 * Holds one required boolean flag and reads and writes it with kotlinx.serialization. Decoding
 * records whether "show" arrived as a one-bit mask. The secondary constructor rejects the result
 * when that bit is missing, so an absent key fails instead of silently becoming false. Encoding
 * always writes the flag.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION", "DEPRECATION_ERROR")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package ru.rennovo.client.network.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.throwMissingFieldException

public class PopupEstimateResponse(
    public final val show: Boolean
) {
    // Deserialization constructor: the required field must be marked in seen0.
    public constructor(
        seen0: Int,
        show: Boolean,
        serializationConstructorMarker: SerializationConstructorMarker?
    ) : this(show) {
        // The object is built first and this check then throws, so a placeholder value never
        // reaches the caller; the expected mask 1 names "show" as the missing field.
        if (1 != (seen0 and 1)) {
            throwMissingFieldException(seen0, 1, PopupEstimateResponseSerializer.descriptor)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PopupEstimateResponse) return false
        if (show != other.show) return false
        return true
    }

    override fun hashCode(): Int {
        var _result : Int = show.hashCode()
        return _result
    }

    override fun toString(): String {
        return "PopupEstimateResponse(show=${show})"
    }

    @Deprecated(level = DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly")
    public object PopupEstimateResponseSerializer : GeneratedSerializer<PopupEstimateResponse> {
        public override val descriptor: SerialDescriptor

        init {
            val serialDescriptor = PluginGeneratedSerialDescriptor(
                "ru.rennovo.client.network.dto.PopupEstimateResponse",
                this,
                1
            )
            // Passing false marks "show" as required, which lets the missing-field error report it
            // by name.
            serialDescriptor.addElement("show", false)
            descriptor = serialDescriptor
        }

        public override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(BooleanSerializer)
        }

        public override fun deserialize(decoder: Decoder): PopupEstimateResponse {
            val composite = decoder.beginStructure(descriptor)
            // false is only a placeholder until the element is read; seen stays 0 if the key never
            // arrives.
            var show = false
            var seen = 0
            if (composite.decodeSequentially()) {
                show = composite.decodeBooleanElement(descriptor, 0)
                seen = 1
            } else {
                var reading = true
                while (reading) {
                    when (val index = composite.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> reading = false
                        0 -> {
                            show = composite.decodeBooleanElement(descriptor, 0)
                            // Assignment instead of OR is enough because there is only one bit to
                            // record.
                            seen = 1
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            composite.endStructure(descriptor)
            // seen is validated in the constructor, not here.
            return PopupEstimateResponse(seen, show, null)
        }

        public override fun serialize(encoder: Encoder, `value`: PopupEstimateResponse) {
            val output = encoder.beginStructure(descriptor)
            PopupEstimateResponse.`write$Self`(value, output, descriptor)
            output.endStructure(descriptor)
        }
    }

    public companion object {
        @JvmStatic
        internal fun `write$Self`(
            self: PopupEstimateResponse,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor
        ) {
            // Written unconditionally because the field has no default to compare against.
            output.encodeBooleanElement(serialDesc, 0, self.show)
        }

        public fun serializer(): KSerializer<PopupEstimateResponse> = PopupEstimateResponseSerializer
    }
}
