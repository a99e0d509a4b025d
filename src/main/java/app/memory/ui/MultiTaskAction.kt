/*
 * MultiTaskAction is a no-argument function that holds two captured values and an integer id, and
 * each call to invoke runs the branch selected by that id. Each branch casts firstArg and
 * secondArg to the types it expects, so a value of the wrong type for its id fails with a
 * ClassCastException only when invoke runs. The secondary constructors fix the id or reorder the
 * arguments so that each value lands in the slot its branch reads. Most branches return Unit,
 * while branches 2, 4, 6, 10 to 14, 17, 19, 21 and 26 return a computed value.
 */
package app.memory.ui

import android.app.Activity
import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.textclassifier.TextClassification
import animation.FloatStateTask
import app.chat.ui2.i1_2
import app.chat.ui2.m2_2
import app.chat.ui2.p1_2
import app.chat.ui2.q2
import app.chat.ui2.u1_2
import app.chat.ui2.v0_2
import com.misatia.chat.data.MomentPost
import editor.EditorState
import java.time.Instant
import java.time.ZoneOffset
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.json.internal.JsonNamesMapKt
import n0.b1_2
import o.n0_2
import p2.t0_2
import app.ui.u0_2
import app.chat.coroutines2.a3_2
import app.chat.coroutines2.a6_2
import app.chat.coroutines2.l3_2
import app.chat.coroutines2.o3_2
import theme.ThemeColors
import x0.b2_2
import x0.e1_2
import x0.f1_2
import x0.s1_2
import x0.y0_2
import x0.z0_2
import x0.*

/**
 * One of several small actions, chosen by [taskId], that run on up to two captured values.
 */
class MultiTaskAction(
    @JvmField val firstArg: Any?,
    @JvmField val taskId: Int,
    @JvmField val secondArg: Any?,
) : Function0<Any?> {

    // The state argument is discarded; range becomes firstArg and uriHandler becomes secondArg,
    // which matches the casts in branch 3.
    constructor(state: q2, range: z2.e_2<*>, uriHandler: t0_2) : this(range, 3, uriHandler)

    // The block is cast to p7.i_2 here, and branch 20 casts it back to Function1 before using it.
    constructor(scope: j8.u_2, block: Function1<*, *>) : this(scope, 20, block as p7.i_2)

    // The argument order is swapped, so floatState becomes firstArg and other becomes secondArg,
    // matching branches such as 0 and 26 that read y0_2 from firstArg.
    constructor(other: Any?, floatState: y0_2, taskId: Int) : this(floatState, taskId, other)

    // Nothing is cached between calls; every invoke reruns its branch against the captured values.
    override fun invoke(): Any? {
        return when (taskId) {
            0 -> {
                val progress = firstArg as y0_2
                val offset = secondArg as z0_2<Any?>
                (progress as e1_2).h(1.0f)
                offset.value = u1.b_2(0L)
                Unit
            }
            1 -> {
                val value = firstArg as e3.w_2
                val state = secondArg as z0_2<Any?>
                // The write happens only when field b differs by z2.l0_2.b or field c differs by
                // !=, so an equal value leaves the state untouched.
                if (!z2.l0_2.b(value.b, (state.value as e3.w_2).b)
                    || value.c != (state.value as e3.w_2).c
                ) {
                    state.value = value
                }
                Unit
            }
            2 -> {
                val state = firstArg as q2?
                var text = secondArg as z2.g_2
                // With a null state, the captured text is returned unchanged.
                if (state != null) {
                    val transforms = state.c
                    val transformed: z2.g_2?
                    if (transforms.isEmpty()) {
                        // An empty transform list skips the builder and reuses state.b as is.
                        transformed = state.b
                    } else {
                        val builder = p1_2(state.b)
                        // Transforms run in list order on one shared builder, so each one sees the
                        // changes made by the ones before it.
                        for (index in 0 until transforms.size) {
                            (transforms.get(index) as Function1<Any?, Any?>).invoke(builder)
                        }
                        transformed = builder.b
                    }
                    // state.b is overwritten even with null, but the returned text is replaced
                    // only by a non-null result.
                    state.b = transformed
                    if (transformed != null) {
                        text = transformed
                    }
                }
                text
            }
            3 -> {
                val range = firstArg as z2.e_2<*>
                val uriHandler = secondArg as t0_2
                val link = range.a
                // Only z2.l_2 links reach the handler; an IllegalArgumentException from it is
                // swallowed, and any other exception propagates.
                if (link is z2.l_2) {
                    try {
                        uriHandler.a(link.a)
                    } catch (e: IllegalArgumentException) {
                        // links that cannot be opened are ignored
                    }
                }
                Unit
            }
            4 -> (firstArg as g8.k_2).a(secondArg as CharSequence, 0)
            // The function's result is stored in the holder's b field rather than returned.
            5 -> {
                (firstArg as kotlin.jvm.internal.d0_2<Any?>).b = (secondArg as Function0<*>).invoke()
                Unit
            }
            6 -> {
                val measurer = firstArg as j0.e_2
                val coordinates = secondArg as Function0<*>
                val packed = b9.l_2.L(measurer.R(coordinates.invoke() as m2.w_2))
                l3.k_2(packed)
            }
            7 -> {
                val owner = firstArg as f0.d_2
                val target = secondArg as f0.g_2
                // The owner's d function receives the target; its result is dropped.
                owner.d.invoke(target)
                Unit
            }
            8 -> {
                val context = firstArg as Context
                val classification = secondArg as TextClassification
                val text = classification.text
                // The request code is the text's hash, or 0 for null text, so classifications
                // whose texts hash alike share one PendingIntent, and FLAG_UPDATE_CURRENT
                // refreshes its extras. Android 12 and later require FLAG_IMMUTABLE or
                // FLAG_MUTABLE to be set.
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    text?.hashCode() ?: 0,
                    classification.intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                // From API 34 the send carries an options bundle and a CanceledException is
                // logged; below API 34 no catch is present, so the exception propagates.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        pendingIntent.send(a3.a_2.e(ActivityOptions.makeBasic()).toBundle())
                    } catch (e: PendingIntent.CanceledException) {
                        Log.e("TextClassification", "error sending pendingIntent: $pendingIntent error: $e")
                    }
                } else {
                    pendingIntent.send()
                }
                Unit
            }
            9 -> {
                val entries = firstArg as m1.w_2
                val selection = secondArg as z0_2<Any?>
                // The selection is cleared before the entries.
                selection.value = null
                entries.clear()
                Unit
            }
            // Branches 10 to 14 forward to serialization helpers; 10 and 12 take the String first,
            // while 11 takes the serializer first.
            10 -> SealedClassSerializer.c(firstArg as String, secondArg as SealedClassSerializer<*>)
            11 -> EnumSerializer.a(firstArg as EnumSerializer<*>, secondArg as String)
            12 -> ObjectSerializer.b(firstArg as String, secondArg as ObjectSerializer<*>)
            13 -> JsonNamesMapKt.a(firstArg as SerialDescriptor, secondArg as Json)
            14 -> JsonNamesMapKt.b(firstArg as SerialDescriptor, secondArg as JsonNamingStrategy)
            15 -> {
                (firstArg as l8.g_2).k(secondArg)
                Unit
            }
            16 -> {
                val context = firstArg as Context
                val colors = secondArg as ThemeColors
                // A Context that is not an Activity, or an Activity with no window, leaves the
                // background unchanged.
                val activity = context as? Activity
                if (activity != null) {
                    val window = activity.window
                    if (window != null) {
                        window.setBackgroundDrawable(ColorDrawable(v1.e0_2.D(colors.background)))
                    }
                }
                Unit
            }
            17 -> {
                val draft = firstArg as EditorState
                val text = secondArg as String
                // The cursor goes to 0 only when cursorAtStart is true and cursorAtEnd is false.
                // For text "hello": start true and end false gives 0, start false gives 5, and
                // both true gives 5.
                val cursor = if (!draft.cursorAtStart || draft.cursorAtEnd) text.length else 0
                f1_2(cursor)
            }
            18 -> {
                (firstArg as Function1<Any?, Any?>).invoke((secondArg as EditorState).value)
                Unit
            }
            19 -> {
                val manager = firstArg as n0.z0_2
                val magnifierSize = ((secondArg as z0_2<Any?>).value as l3.m_2).a
                val dragPosition = manager.i()
                // packed unspecified offset unless a center is found below
                var center = 9205357640488583168L
                if (dragPosition != null) {
                    val dragOffset = dragPosition.a
                    val text = manager.m()
                    if (text != null && text.i.length != 0) {
                        val handle = manager.r.value as v0_2?
                        val handleKind = if (handle == null) -1 else b1_2.`$SwitchMap$c0$v0_2`[handle.ordinal]
                        if (handleKind != -1) {
                            val packedOffset: Long
                            // Kinds 1 and 2 take the upper 32 bits of manager.n().b, kind 3 takes
                            // the lower 32, and any other kind throws. For 0x0000000500000009,
                            // kinds 1 and 2 give 5 and kind 3 gives 9.
                            if (handleKind != 1 && handleKind != 2) {
                                if (handleKind != 3) {
                                    throw c5.c_2(0)
                                }
                                packedOffset = manager.n().b and 0xffffffffL
                            } else {
                                packedOffset = manager.n().b shr 32
                            }
                            val transformedOffset = packedOffset.toInt()
                            val state: i1_2? = manager.d
                            if (state != null) {
                                val layoutResult: m2_2? = state.d()
                                if (layoutResult != null) {
                                    val currentState: i1_2? = manager.d
                                    if (currentState != null) {
                                        val annotated = currentState.a.a
                                        if (annotated != null) {
                                            // The mapped offset is bounded to the range from 0 to
                                            // the annotated text's length before it is used to
                                            // look up a line.
                                            val textOffset = b9.l_2.s(
                                                manager.b.r(transformedOffset), 0, annotated.i.length
                                            )
                                            // The X coordinate is the Float whose bits are the
                                            // upper half of the packed position.
                                            val dragX = Float.fromBits((layoutResult.d(dragOffset) shr 32).toInt())
                                            val layout = layoutResult.a
                                            val paragraph = layout.b
                                            val line = paragraph.d(textOffset)
                                            val lineLeft = layout.d(line)
                                            val lineRight = layout.e(line)
                                            // Using min and max means the bounds are ordered
                                            // correctly even when the line's left edge is greater
                                            // than its right edge.
                                            val centerX = b9.l_2.r(
                                                dragX, Math.min(lineLeft, lineRight), Math.max(lineLeft, lineRight)
                                            )
                                            // A center is produced when l3.m_2.a(size, 0L) holds
                                            // or the horizontal gap is within half of the size's
                                            // upper 32 bits, using integer division. With 100
                                            // there, half is 50; dragX 200 against centerX 140
                                            // gives 60, so center stays unspecified unless the
                                            // first test holds.
                                            if (l3.m_2.a(magnifierSize, 0L)
                                                || !(Math.abs(dragX - centerX) > (magnifierSize shr 32).toInt() / 2)
                                            ) {
                                                val lineTop = paragraph.f(line)
                                                // This is the midpoint between paragraph.f and
                                                // paragraph.b for the line; with 10 and 30 it is 20.
                                                val centerY = (paragraph.b(line) - lineTop) / 2 + lineTop
                                                // The mask stops a negative Y bit pattern from
                                                // sign-extending over X. For example, -1.0f has raw
                                                // bits 0xBF800000, a negative Int that toLong would
                                                // fill with ones.
                                                center = (centerX.toRawBits().toLong() shl 32) or
                                                    (centerY.toRawBits().toLong() and 0xffffffffL)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                u1.b_2(center)
            }
            20 -> {
                val scope = firstArg as j8.u_2
                val block = secondArg as p7.i_2
                // j8.w_2.t receives the scope, null, a u1_2 wrapping the block, and 1.
                j8.w_2.t(scope, null, u1_2(block as Function1<*, *>, null), 1)
                Unit
            }
            21 -> {
                val composition = (firstArg as n1.e_2).b
                val slotTable = composition.c
                // The reader is closed in the finally block, including when a lookup throws.
                val reader = slotTable.h()
                var location: n1.j_2? = null
                var group = 0
                try {
                    // Groups are scanned in order and the first match wins. A match on the group's
                    // node records slot null, while a match in a slot records that slot; b2_2
                    // wrappers are unwrapped with a() before the identity check.
                    search@ while (group < slotTable.i) {
                        if (reader.l(group)) {
                            val node = reader.n(group)
                            if (node === secondArg || (node as? b2_2)?.a() === secondArg) {
                                location = n1.j_2(group, null)
                                break
                            }
                        }
                        val groups = reader.b
                        val slotStart = a1.l_2.b(groups, group)
                        val nextGroup = group + 1
                        // Each group takes five ints in groups, and the fifth int of the next
                        // group marks where this group's slots end. The last group uses reader.e
                        // instead. A start of 7 with a next entry of 10 gives 3 slots.
                        val slotCount = (if (nextGroup < reader.c) groups[nextGroup * 5 + 4] else reader.e) - slotStart
                        var slot = 0
                        while (slot < slotCount) {
                            val value = reader.h(group, slot)
                            if (value === secondArg || (value as? b2_2)?.a() === secondArg) {
                                location = n1.j_2(group, slot)
                                break@search
                            }
                            slot++
                        }
                        group = nextGroup
                    }
                } finally {
                    reader.c()
                }
                val path: List<*>
                if (location != null) {
                    val anchorGroup = location.a
                    val anchorSlot = location.b
                    // The first reader is already closed, so a fresh reader is opened to build the
                    // path and is closed in its own finally block.
                    val pathReader = slotTable.h()
                    val nodes = try {
                        n0.k0_2.I(pathReader, anchorGroup, anchorSlot)
                    } finally {
                        pathReader.c()
                    }
                    // The nodes are combined with composition.J(); when nothing matched, the path
                    // is empty.
                    path = k7.l_2.Y0(nodes, composition.J())
                } else {
                    path = emptyList<Any?>()
                }
                n1.a_2(path, composition.C)
            }
            22 -> {
                val node = firstArg as o.p_2
                val scope = secondArg as o2.h0_2
                // The outline is rebuilt from the current size, layout direction and scope on
                // every call and replaces node.p.
                node.p = node.k.createOutline(scope.b.size, scope.layoutDirection, scope)
                Unit
            }
            23 -> {
                (firstArg as kotlin.jvm.internal.d0_2<Any?>).b = o2.j_2.h(secondArg as n0_2, m2.b1_2.a)
                Unit
            }
            24 -> {
                val pickerState = firstArg as a3_2
                val onDateSelected = secondArg as Function1<Any?, Any?>
                val millis = pickerState.b()
                if (millis != null) {
                    // UTC keeps the day from shifting with the device time zone; 0 millis formats
                    // as "01-01". A null selection skips the callback.
                    val time = Instant.ofEpochMilli(millis.toLong()).atZone(ZoneOffset.UTC)
                    onDateSelected.invoke(String.format("%02d-%02d", time.monthValue, time.dayOfMonth))
                }
                Unit
            }
            25 -> {
                val scope = secondArg as j8.u_2
                val offset = firstArg as y0_2
                // The order is reversed here: the scope is secondArg and the float state is
                // firstArg.
                j8.w_2.t(scope, null, FloatStateTask(offset, null, 1), 3)
                Unit
            }
            26 -> {
                val swipeState = secondArg as l3_2
                val start = ((firstArg as y0_2) as e1_2).g()
                // A start of -200 with e() at -50 gives 150 / 200 = 0.75. A start of 0 divides by
                // zero in floating point, giving NaN or an infinity.
                b9.l_2.r((swipeState.b.e() - start) / (0.0f - start), 0.0f, 1.0f)
            }
            27 -> {
                val value = firstArg as a6_2
                val state = secondArg as o3_2
                // state.a is only compared and is not updated here; the observer's c() runs only
                // when a change is seen and the observer is set.
                if (value != state.a) {
                    k7.q_2.H0(state.b, u0_2(9, value))
                    val observer: s1_2? = state.c
                    if (observer != null) {
                        observer.c()
                    }
                }
                Unit
            }
            28 -> {
                (firstArg as Function1<Any?, Any?>).invoke((secondArg as MomentPost).author)
                Unit
            }
            else -> {
                // Every id not listed above, including negative ones, lands here; a null Uri is
                // written as is.
                val uri = firstArg as Uri?
                (secondArg as z0_2<Any?>).value = uri
                Unit
            }
        }
    }
}
