/*
 * Dispatches a four-argument callback on a fixed kind; each branch casts the four captured slots
 * and the four call arguments to the types it needs. Kind 0 rescales and moves a zoomable view so
 * the pinch point stays put. Kind 1 picks a lifecycle state, remembers a scope in the composition
 * and provides locals around the entry content. Any other kind launches AddReminderCoroutine in
 * the captured scope. A wrong slot or argument type fails with ClassCastException at the cast.
 */
package app.memory.ui

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.chat.coroutines2.d6_2
import app.chat.ui7.AddReminderCoroutine
import x0.e1_2
import x0.p2_2
import x0.y0_2
import x0.z0_2
import x0.*
import u1.*
import i2.q
import m.a
import m.d
import m.f

// Four-argument callbacks selected by kind: zoom/pan gesture update (0), entry content with
// composition locals (1) and launching AddReminderCoroutine (2)
class StarActionHandler(
    private val kind: Int,
    private val slot0: Any?, private val slot1: Any?, private val slot2: Any?, private val slot3: Any?,
) : (Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Unit {
        when (kind) {
            0 -> {
                val scaleState = slot0 as p2_2<*>
                val pointerScope = slot1 as i2.a0_2
                val scaleValue = slot2 as y0_2
                @Suppress("UNCHECKED_CAST")
                val offsetState = slot3 as z0_2<u1.b_2>
                val centroid = p1 as u1.b_2
                val pan = p2 as u1.b_2
                val zoom = p3 as Float
                p4 as Float
                val oldScale = (scaleState.value as Number).toFloat()
                // The zoom factor's excess over 1 is amplified by 1.55 before it multiplies the
                // old scale, and the limits 0.2 and 4 go to b9.l_2.r; e.g. zoom 1.2 on scale 1
                // gives 0.2*1.55+1 = 1.31.
                val newScale = b9.l_2.r(((zoom - 1f) * 1.55f + 1f) * oldScale, 0.2f, 4f)
                val ratio = newScale / oldScale
                (scaleValue as e1_2).h(newScale)
                // Offsets are two Float bit patterns packed in a Long, x in the high 32 bits and y
                // in the low; size is read as two integers the same way and halved.
                val size = (pointerScope as i2.l0_2).q
                // centroid relative to the centre, kept fixed while zooming
                val dx = Float.fromBits((centroid.a shr 32).toInt()) - (size shr 32).toInt() / 2f
                val dy = Float.fromBits((centroid.a and 0xffffffffL).toInt()) - (size and 0xffffffffL).toInt() / 2f
                val scaledX = Float.fromBits((viewportOffset(offsetState) shr 32).toInt()) * ratio
                val keep = 1f - ratio
                // New offset = pan + d*(1 - ratio) + old*ratio; e.g. ratio 2, dx 100, old x 0 and
                // no pan give x = -100, so the point under the centroid lands where it was.
                val x = Float.fromBits((pan.a shr 32).toInt()) + (dx * keep + scaledX)
                val scaledY = dy * keep + Float.fromBits((offsetState.value.a and 0xffffffffL).toInt()) * ratio
                val y = Float.fromBits((pan.a and 0xffffffffL).toInt()) + scaledY
                offsetState.value = u1.b_2((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL))
            }
            1 -> {
                val transition = slot0 as m.u1_2<*>
                val pending = slot1 as m1.t_2
                @Suppress("UNCHECKED_CAST")
                val scopeRef = slot2 as kotlin.jvm.internal.d0_2<Any?>
                val extraValues = slot3 as Map<*, *>
                var animatedScope: Any? = p1 as l.p_2
                val entry = p2 as r4.c_2<*>
                val composer = p3 as x0.k_2
                p4 as Int
                val lifecycleOwner = z7.a_2.O(
                    if (transition.a.f() == transition.d.value && pending.isEmpty())
                        androidx.lifecycle.o_2.RESUMED else androidx.lifecycle.o_2.STARTED,
                    composer)
                val composerImpl = composer as x0.g0_2
                // keep the first scope seen by this composition
                val remembered = composerImpl.Q()
                // On the first composition the slot holds x0.j_2.a, so the incoming p1 is stored;
                // later calls use the stored value instead of p1.
                if (remembered === x0.j_2.a) {
                    composerImpl.o0(animatedScope)
                } else {
                    animatedScope = remembered
                }
                scopeRef.b = animatedScope as l.p_2
                val lifecycleProvided = l4.b_2.a_3.a(lifecycleOwner)
                val scopeLocal = s4.b_2.a
                val currentScope = scopeRef.b
                    ?: throw UninitializedPropertyAccessException("lateinit property animatedContentScope has not been initialized")
                // Four provided values (the lifecycle owner, the scope, the entry, and a value
                // built from the entry and extraValues) wrap the content lambda built from the
                // entry.
                x0.r_2.b(
                    arrayOf(lifecycleProvided, scopeLocal.a(currentScope as l.p_2), r4.h_2.a.a(entry),
                        r4.f_2.a.a(k7.x_2.T(s4.a_2(entry), extraValues))),
                    i1.m_2.d(-1734941436, c0.h0_2(16, entry), composer),
                    composer, 56)
            }
            else -> {
                val scope = slot0 as CoroutineScope
                val context = slot1 as Context
                val hostState = slot2 as d6_2
                val state = slot3 as z0_2<*>
                val content = p1 as String
                val timeValue = p2 as Long
                val firstValue = p3 as Int
                val secondValue = p4 as Int
                // The launch returns at once and the reminder work runs later in scope; state is
                // cast to a Boolean holder without a check.
                scope.launch { AddReminderCoroutine(context, content, timeValue, firstValue, secondValue, hostState, state as z0_2<Boolean>)() }
            }
        }
    }
}
