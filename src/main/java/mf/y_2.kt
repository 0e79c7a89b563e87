/*
 * Encodes and decodes w_2 as a map from strings to the values of m_2.a, using MapSerializer in
 * both directions, and reports x_2 as its descriptor. Each direction first casts to the JSON
 * encoder or decoder, so using it with a non-JSON format throws ClassCastException.
 */
package mf

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder

object y_2 : KSerializer<w_2> {
    override val descriptor: SerialDescriptor = x_2

    override fun deserialize(decoder: Decoder): w_2 {
        decoder as JsonDecoder
        val map = MapSerializer(String.serializer(), m_2.a).deserialize(decoder) as Map<String, j_2>
        return w_2(map)
    }

    override fun serialize(encoder: Encoder, value: w_2) {
        encoder as JsonEncoder
        MapSerializer(String.serializer(), m_2.a)
            .serialize(
                encoder,
                value
            )
    }
}
