/*
 * Models a response holding a list of delivery time slots and an optional default slot, and reads
 * and writes it with kotlinx.serialization. Each serializer object builds a descriptor that lists
 * the element names. It then decodes elements either in one sequential pass or by index until
 * DECODE_DONE, records which indices arrived in a bitmask, and passes that mask to the secondary
 * constructor so absent fields fall back to their defaults. Encoding goes through the companion's
 * write$Self, which skips fields equal to their defaults unless the format asks for defaults. The
 * outer serializer delegates every slot to DeliveryTimeSerializer, both directly for the default
 * slot and through a shared list serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION", "DEPRECATION_ERROR")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package ru.rennovo.client.network.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.StringSerializer

public class ObedDeliveryListResponse(
    public final val deliveryTimeList: List<ObedDeliveryListResponse.DeliveryTime> = emptyList(),
    public final val defaultDeliveryTime: ObedDeliveryListResponse.DeliveryTime? = null
) {
    // Deserialization constructor: the bits of seen0 mark the fields present in the input.
    public constructor(
        seen0: Int,
        deliveryTimeList: List<ObedDeliveryListResponse.DeliveryTime>?,
        defaultDeliveryTime: ObedDeliveryListResponse.DeliveryTime?,
        serializationConstructorMarker: SerializationConstructorMarker?
    ) : this(
        if ((seen0 and 1) == 0) emptyList() else deliveryTimeList!!,
        if ((seen0 and 2) == 0) null else defaultDeliveryTime
    )

    /**
     * Equality is structural on both fields; the list comparison is element by element and relies
     * on DeliveryTime.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ObedDeliveryListResponse) return false
        if (deliveryTimeList != other.deliveryTimeList) return false
        if (defaultDeliveryTime != other.defaultDeliveryTime) return false
        return true
    }

    /**
     * Combines the field hashes with multiplier 31; a null default contributes 0, so equal objects
     * always produce equal hashes.
     */
    override fun hashCode(): Int {
        var _result : Int = deliveryTimeList.hashCode()
        _result = 31 * _result + (defaultDeliveryTime?.hashCode() ?: 0)
        return _result
    }

    override fun toString(): String {
        return "ObedDeliveryListResponse(deliveryTimeList=${deliveryTimeList}, defaultDeliveryTime=${defaultDeliveryTime})"
    }

    /**
     * A single slot with two integer bounds and display text; all three have defaults, so input
     * may omit any subset of them.
     */
    public class DeliveryTime(
        public final val from: Int = 0,
        public final val to: Int = 0,
        public final val text: String = ""
    ) {
        // Deserialization constructor: the bits of seen0 mark the fields present in the input.
        public constructor(
            seen0: Int,
            from: Int,
            to: Int,
            text: String?,
            serializationConstructorMarker: SerializationConstructorMarker?
        ) : this(
            if ((seen0 and 1) == 0) 0 else from,
            if ((seen0 and 2) == 0) 0 else to,
            if ((seen0 and 4) == 0) "" else text!!
        )

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ObedDeliveryListResponse.DeliveryTime) return false
            if (from != other.from) return false
            if (to != other.to) return false
            if (text != other.text) return false
            return true
        }

        /**
         * Same 31-multiplier scheme as the outer class; for from=1 and to=2 the first two steps
         * give 31*1+2 = 33 before the text hash is mixed in.
         */
        override fun hashCode(): Int {
            var _result : Int = from.hashCode()
            _result = 31 * _result + to.hashCode()
            _result = 31 * _result + text.hashCode()
            return _result
        }

        override fun toString(): String {
            return "DeliveryTime(from=${from}, to=${to}, text=${text})"
        }

        @Deprecated(level = DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly")
        public object DeliveryTimeSerializer : GeneratedSerializer<ObedDeliveryListResponse.DeliveryTime> {
            public override val descriptor: SerialDescriptor

            init {
                // The serial name is the fully qualified class name, and the element count 3 must
                // match the three addElement calls below.
                val serialDescriptor = PluginGeneratedSerialDescriptor(
                    "ru.rennovo.client.network.dto.ObedDeliveryListResponse.DeliveryTime",
                    this,
                    3
                )
                // Passing true marks each element optional, so input lacking it still decodes;
                // indices 0, 1 and 2 follow the order of addition and must match the index
                // constants in deserialize and write$Self.
                serialDescriptor.addElement("from", true)
                serialDescriptor.addElement("to", true)
                serialDescriptor.addElement("text", true)
                descriptor = serialDescriptor
            }

            /**
             * Array order must match element indices: two ints, then a string.
             */
            public override fun childSerializers(): Array<KSerializer<*>> {
                return arrayOf(IntSerializer, IntSerializer, StringSerializer)
            }

            public override fun deserialize(decoder: Decoder): ObedDeliveryListResponse.DeliveryTime {
                val composite = decoder.beginStructure(descriptor)
                var from = 0
                var to = 0
                var text: String? = null
                var seen = 0
                // When the format guarantees every element in index order, all three are read
                // directly and seen becomes 7 (bits 1, 2 and 4).
                if (composite.decodeSequentially()) {
                    from = composite.decodeIntElement(descriptor, 0)
                    to = composite.decodeIntElement(descriptor, 1)
                    text = composite.decodeStringElement(descriptor, 2)
                    seen = 7
                } else {
                    var reading = true
                    while (reading) {
                        // Otherwise elements arrive in any order and each index ORs in its bit;
                        // input with only "to" and "text" yields seen=6, so the constructor keeps
                        // from at 0.
                        when (val index = composite.decodeElementIndex(descriptor)) {
                            CompositeDecoder.DECODE_DONE -> reading = false
                            0 -> {
                                from = composite.decodeIntElement(descriptor, 0)
                                seen = seen or 1
                            }
                            1 -> {
                                to = composite.decodeIntElement(descriptor, 1)
                                seen = seen or 2
                            }
                            2 -> {
                                text = composite.decodeStringElement(descriptor, 2)
                                seen = seen or 4
                            }
                            else -> throw UnknownFieldException(index)
                        }
                    }
                }
                // The structure is closed only after every element is consumed, so the decoder can
                // finish reading the object.
                composite.endStructure(descriptor)
                // text may still be null here; the constructor unwraps it only when bit 4 is set.
                return ObedDeliveryListResponse.DeliveryTime(seen, from, to, text, null)
            }

            public override fun serialize(encoder: Encoder, `value`: ObedDeliveryListResponse.DeliveryTime) {
                val output = encoder.beginStructure(descriptor)
                ObedDeliveryListResponse.DeliveryTime.`write$Self`(value, output, descriptor)
                output.endStructure(descriptor)
            }
        }

        public companion object {
            @JvmStatic
            internal fun `write$Self`(
                self: ObedDeliveryListResponse.DeliveryTime,
                output: CompositeEncoder,
                serialDesc: SerialDescriptor
            ) {
                // Each field is written when the format requests defaults or the value differs
                // from its default; from=0 is then omitted, and reading it back restores 0 through
                // the constructor.
                if (output.shouldEncodeElementDefault(serialDesc, 0) || self.from != 0)
                    output.encodeIntElement(serialDesc, 0, self.from)
                if (output.shouldEncodeElementDefault(serialDesc, 1) || self.to != 0)
                    output.encodeIntElement(serialDesc, 1, self.to)
                if (output.shouldEncodeElementDefault(serialDesc, 2) || self.text != "")
                    output.encodeStringElement(serialDesc, 2, self.text)
            }

            /**
             * Returns the singleton serializer object for DeliveryTime.
             */
            public fun serializer(): KSerializer<DeliveryTime> = DeliveryTimeSerializer
        }
    }

    @Deprecated(level = DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly")
    public object ObedDeliveryListResponseSerializer :
        GeneratedSerializer<ObedDeliveryListResponse> {
        public override val descriptor: SerialDescriptor

        init {
            val serialDescriptor = PluginGeneratedSerialDescriptor(
                "ru.rennovo.client.network.dto.ObedDeliveryListResponse",
                this,
                2
            )
            // The serial names "data" and "default" differ from the property names, so input keys
            // must use these names while the Kotlin properties stay deliveryTimeList and
            // defaultDeliveryTime.
            serialDescriptor.addElement("data", true)
            serialDescriptor.addElement("default", true)
            descriptor = serialDescriptor
        }

        /**
         * Element 1 uses the nullable wrapper, so an explicit null in the input is accepted as
         * well as a missing key.
         */
        public override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                deliveryTimeListSerializer.value,
                ObedDeliveryListResponse.DeliveryTime.DeliveryTimeSerializer.nullable
            )
        }

        public override fun deserialize(decoder: Decoder): ObedDeliveryListResponse {
            val composite = decoder.beginStructure(descriptor)
            val listSerializer = deliveryTimeListSerializer.value
            var deliveryTimeList: List<ObedDeliveryListResponse.DeliveryTime>? = null
            var defaultDeliveryTime: ObedDeliveryListResponse.DeliveryTime? = null
            var seen = 0
            if (composite.decodeSequentially()) {
                // In sequential mode there is no earlier value, so null is passed as the previous
                // value.
                deliveryTimeList = composite.decodeSerializableElement(descriptor, 0, listSerializer, null)
                defaultDeliveryTime = composite.decodeNullableSerializableElement(
                    descriptor, 1, ObedDeliveryListResponse.DeliveryTime.DeliveryTimeSerializer, null
                )
                seen = 3
            } else {
                var reading = true
                while (reading) {
                    when (val index = composite.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> reading = false
                        0 -> {
                            // The current list is passed as the previous value, so a repeated
                            // "data" key is handed the result of the earlier one.
                            deliveryTimeList = composite.decodeSerializableElement(
                                descriptor, 0, listSerializer, deliveryTimeList
                            )
                            seen = seen or 1
                        }
                        1 -> {
                            defaultDeliveryTime = composite.decodeNullableSerializableElement(
                                descriptor, 1, ObedDeliveryListResponse.DeliveryTime.DeliveryTimeSerializer, defaultDeliveryTime
                            )
                            seen = seen or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            composite.endStructure(descriptor)
            // deliveryTimeList is null when bit 1 is unset; the constructor substitutes emptyList
            // in that case and unwraps it otherwise.
            return ObedDeliveryListResponse(seen, deliveryTimeList, defaultDeliveryTime, null)
        }

        public override fun serialize(encoder: Encoder, `value`: ObedDeliveryListResponse) {
            val output = encoder.beginStructure(descriptor)
            ObedDeliveryListResponse.`write$Self`(value, output, descriptor)
            output.endStructure(descriptor)
        }
    }

    public companion object {
        // Serializer of the delivery time list, created once on first use.
        private val deliveryTimeListSerializer: Lazy<KSerializer<List<ObedDeliveryListResponse.DeliveryTime>>> =
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                ArrayListSerializer(ObedDeliveryListResponse.DeliveryTime.DeliveryTimeSerializer)
            }

        /**
         * Writes only the fields that differ from their defaults, unless the format asks for
         * defaults to be encoded.
         */
        @JvmStatic
        internal fun `write$Self`(
            self: ObedDeliveryListResponse,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor
        ) {
            // The comparison with emptyList is structural, so any empty list counts as the default
            // and is skipped.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.deliveryTimeList != emptyList<ObedDeliveryListResponse.DeliveryTime>())
                output.encodeSerializableElement(serialDesc, 0, deliveryTimeListSerializer.value, self.deliveryTimeList)
            // A null default slot is left out entirely unless defaults are requested.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.defaultDeliveryTime != null)
                output.encodeNullableSerializableElement(serialDesc, 1, ObedDeliveryListResponse.DeliveryTime.DeliveryTimeSerializer, self.defaultDeliveryTime)
        }

        /**
         * Returns the singleton serializer for the response.
         */
        public fun serializer(): KSerializer<ObedDeliveryListResponse> = ObedDeliveryListResponseSerializer
    }
}
