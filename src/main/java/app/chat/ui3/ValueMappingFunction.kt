/*
 * A single function object whose kind picks one of many small conversions, for callers that need a
 * plain (Any?) -> Any?. Most kinds cast the argument to an expected type and return a value
 * derived from it, or Unit; a mismatched type throws ClassCastException. Kinds from 17 onward
 * convert between plain values and AnimationVector1D or AnimationVector2D. Some of these pack two
 * 32-bit values into one Long, first in the high half, and others unpack them. Any kind not
 * listed, including every kind above 28, falls into the final branch.
 */
package app.chat.ui3

import com.misatia.chat.MainActivity
import com.misatia.chat.data.models.ChatRecord
import app.route.RoomChatRoute
import app.route.GroupInfoRoute
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotMutableState
import androidx.compose.ui.unit.Dp
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorsKt
import kotlinx.serialization.json.JsonElementSerializer
import kotlinx.serialization.json.JsonObject
import kotlin.coroutines.CoroutineContext

class ValueMappingFunction(
    val kind: Int
):
    (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val i = p1 as Int;
                var z = MainActivity.z
                // Integer division truncates toward zero: 7 gives 1 and -7 gives -1.
                return i / 4
            }
            1 -> {
                // True only for those two route types; null gives false.
                return (@Suppress("USELESS_IS_CHECK")
                    run {
                        (p1 is RoomChatRoute) || (p1 is GroupInfoRoute)
                    })
            }
            2 -> {
                return (p1 as ChatRecord).content
            }
            3 -> {
                val element = p1 as CoroutineContext.Element
                // The conditional cast returns null for an element of any other type instead of
                // throwing.
                return element as? j8.q_2
            }
            4 -> return SerialDescriptorsKt.a(p1 as ClassSerialDescriptorBuilder)
            5 -> return SerialDescriptorsKt.b(p1 as ClassSerialDescriptorBuilder)
            6 -> return JsonElementSerializer.a(p1 as ClassSerialDescriptorBuilder)
            7 -> return JsonObject.b(p1 as Map.Entry<*, *>)
            // Kinds 8, 9 and 14 only check the argument's type and return Unit.
            8 -> {
                p1 as List<*>
                return Unit
            }
            9 -> {
                p1 as e3.j_2
                return Unit
            }
            10 -> {
                val state = p1 as MutableState<*>
                // Throws IllegalArgumentException unless the state is snapshot-backed, because its
                // policy is read below.
                require(state is SnapshotMutableState<*>)
                var saved: Any? = null
                // A null value skips the mapping, and the new state starts at null.
                if (state.value != null) {
                    val value = state.value!!
                    saved = (e3.w_2.d.j_3 as (Any) -> Any?).invoke(value)
                }
                // The new state keeps the original mutation policy, so it compares values the same
                // way.
                return mutableStateOf(saved, state.policy as SnapshotMutationPolicy<Any?>)
            }
            11 -> return l1.c_2(p1 as Map<*, *>)
            12 -> return p1
            // Returns the argument unchanged once it is confirmed to be an Int.
            13 -> {
                p1 as Int
                return p1
            }
            14 -> {
                p1 as m.i_2
                return Unit
            }
            15 -> {
                val transitionState = p1 as m.z0_2
                // The field is read before and after the call, and the follow-up branch runs only
                // if the call changed it.
                val before = transitionState.f
                ((m.y1_2.b as Lazy<*>).value as m1.z_2).c(transitionState, m.y1_2.a, transitionState.g)
                val after = transitionState.f
                if (before != after) {
                    val pending = transitionState.n
                    if (pending != null) {
                        if (pending.a > after) {
                            transitionState.w()
                        } else {
                            pending.g = after
                            if (pending.b == null) {
                                pending.h = z7.a_2.S((1.0 - pending.e.a(0)) * transitionState.f)
                            }
                        }
                    } else if (after != 0L) {
                        transitionState.z()
                    }
                }
                return Unit
            }
            16 -> {
                (p1 as () -> Unit).invoke()
                return Unit
            }
            17 -> return AnimationVector1D(p1 as Float)
            18 -> return AnimationVector1D((p1 as Int).toFloat())
            // toInt truncates toward zero: 2.9f gives 2 and -2.9f gives -2.
            19 -> return (p1 as AnimationVector1D).value.toInt()
            // Kinds 20 and 21 are inverses, carrying the Dp value as the vector's single
            // component.
            20 -> return AnimationVector1D((p1 as Dp).value)
            21 -> return Dp((p1 as AnimationVector1D).value)
            22 -> {
                val dpPair = p1 as l3.g_2
                return AnimationVector2D(l3.g_2.a(dpPair.a), l3.g_2.b(dpPair.a))
            }
            23 -> {
                val vector = p1 as AnimationVector2D
                // Both floats are packed into one long, first in the high half
                val packed = (vector.v1.toRawBits().toLong() shl 32) or (vector.v2.toRawBits().toLong() and 0xffffffffL)
                return l3.g_2(packed)
            }
            24 -> {
                val floatPair = p1 as u1.e_2
                // Reverses the packing: toInt after shr 32 keeps the high half, the mask keeps the
                // low half, and fromBits restores each float bit for bit.
                return AnimationVector2D(
                    Float.fromBits((floatPair.a shr 32).toInt()),
                    Float.fromBits((floatPair.a and 0xffffffffL).toInt())
                )
            }
            25 -> {
                val vector = p1 as AnimationVector2D
                // Same packing as kind 23, into a different wrapper; kind 24 reverses it.
                val packed = (vector.v1.toRawBits().toLong() shl 32) or (vector.v2.toRawBits().toLong() and 0xffffffffL)
                return u1.e_2(packed)
            }
            26 -> {
                val floatPair = p1 as u1.b_2
                return AnimationVector2D(
                    Float.fromBits((floatPair.a shr 32).toInt()),
                    Float.fromBits((floatPair.a and 0xffffffffL).toInt())
                )
            }
            27 -> {
                val vector = p1 as AnimationVector2D
                // Same packing again; kind 26 reverses it.
                val packed = (vector.v1.toRawBits().toLong() shl 32) or (vector.v2.toRawBits().toLong() and 0xffffffffL)
                return u1.b_2(packed)
            }
            28 -> {
                val intPair = p1 as l3.k_2
                val packed = intPair.a
                // Each half is read as a signed Int before it becomes a Float, so
                // 0x00000003FFFFFFFE gives 3f and -2f.
                return AnimationVector2D((packed shr 32).toInt().toFloat(), (packed and 0xffffffffL).toInt().toFloat())
            }
            else -> {
                val vector = p1 as AnimationVector2D
                // Rounded components packed into one long, first in the high half
                val packed = (Math.round(vector.v1).toLong() shl 32) or (Math.round(vector.v2).toLong() and 0xffffffffL)
                return l3.k_2(packed)
            }
        }
    }
}
