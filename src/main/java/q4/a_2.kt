@file:Suppress("ClassName")

// The back stack's serializer under its shortened name (@Serializable(with = q4.a_2::class) on
// app.lifecycle2.NavBackStack): the stack is written as the list of its keys.
package q4

import androidx.compose.runtime.toMutableStateList
import app.lifecycle2.NavBackStack
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class a_2<T>(elementSerializer: KSerializer<T>) : KSerializer<NavBackStack<T>> {
    private val listSerializer = ListSerializer(elementSerializer)

    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor = SerialDescriptor("app.lifecycle2.NavBackStack", listSerializer.descriptor)

    override fun serialize(encoder: Encoder, value: NavBackStack<T>) =
        encoder.encodeSerializableValue(listSerializer, value.toList())

    override fun deserialize(decoder: Decoder): NavBackStack<T> =
        NavBackStack(decoder.decodeSerializableValue(listSerializer).toMutableStateList())
}
