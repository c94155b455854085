/*
 * Holds a request body with two required strings, push and device, and reads and writes it with
 * kotlinx.serialization. Decoding collects both strings in any order and tracks them in a two-bit
 * mask. The secondary constructor checks that the mask equals 3 before unwrapping either value, so
 * a missing key raises a missing-field error rather than a NullPointerException. Encoding always
 * writes both fields in index order.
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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

public class PushTokenRequest(
    public final val push: String,
    public final val device: String
) {
    // Deserialization constructor: both required fields must be marked in seen0,
    // which is checked before the values are used.
    public constructor(
        seen0: Int,
        push: String?,
        device: String?,
        serializationConstructorMarker: SerializationConstructorMarker?
    ) : this(
        kotlin.run {
            // The check sits inside the first argument so it runs before either !! unwrap, because
            // arguments are evaluated left to right; seen0=1 (only push) gives 1 and 3 = 1, which
            // is not 3, so it throws with device reported missing.
            if (3 != (seen0 and 3)) {
                throwMissingFieldException(seen0, 3, PushTokenRequestSerializer.descriptor)
            }
            push!!
        },
        device!!
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushTokenRequest) return false
        if (push != other.push) return false
        if (device != other.device) return false
        return true
    }

    override fun hashCode(): Int {
        var _result : Int = push.hashCode()
        _result = 31 * _result + device.hashCode()
        return _result
    }

    override fun toString(): String {
        return "PushTokenRequest(push=${push}, device=${device})"
    }

    @Deprecated(level = DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly")
    public object PushTokenRequestSerializer : GeneratedSerializer<PushTokenRequest> {
        public override val descriptor: SerialDescriptor

        init {
            val serialDescriptor = PluginGeneratedSerialDescriptor(
                "ru.rennovo.client.network.dto.PushTokenRequest",
                this,
                2
            )
            // Passing false marks both elements as required; their order fixes indices 0 and 1.
            serialDescriptor.addElement("push", false)
            serialDescriptor.addElement("device", false)
            descriptor = serialDescriptor
        }

        public override fun childSerializers(): Array<KSerializer<*>> {
            // Array order matches the element indices: push, then device.
            return arrayOf(StringSerializer, StringSerializer)
        }

        public override fun deserialize(decoder: Decoder): PushTokenRequest {
            val composite = decoder.beginStructure(descriptor)
            var push: String? = null
            var device: String? = null
            var seen = 0
            // In sequential mode both strings are read in order and seen is set to 3 directly.
            if (composite.decodeSequentially()) {
                push = composite.decodeStringElement(descriptor, 0)
                device = composite.decodeStringElement(descriptor, 1)
                seen = 3
            } else {
                var reading = true
                while (reading) {
                    // In any-order mode a repeated key overwrites the earlier value, and an index
                    // outside 0 and 1 throws.
                    when (val index = composite.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> reading = false
                        0 -> {
                            push = composite.decodeStringElement(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            device = composite.decodeStringElement(descriptor, 1)
                            seen = seen or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            composite.endStructure(descriptor)
            // push or device may still be null here; the constructor validates the mask before
            // using them.
            return PushTokenRequest(seen, push, device, null)
        }

        public override fun serialize(encoder: Encoder, `value`: PushTokenRequest) {
            val output = encoder.beginStructure(descriptor)
            PushTokenRequest.`write$Self`(value, output, descriptor)
            output.endStructure(descriptor)
        }
    }

    public companion object {
        @JvmStatic
        internal fun `write$Self`(
            self: PushTokenRequest,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor
        ) {
            // Both fields are encoded in descriptor index order with no default check, since
            // neither has a default.
            output.encodeStringElement(serialDesc, 0, self.push)
            output.encodeStringElement(serialDesc, 1, self.device)
        }

        public fun serializer(): KSerializer<PushTokenRequest> = PushTokenRequestSerializer
    }
}
