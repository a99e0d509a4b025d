/*
 * Dispatches one single-argument callback to one of several unrelated UI behaviours, chosen by
 * caseId. The behaviours are a scale-about-point offset update, starting a text input session,
 * per-frame animation clamping and transition stepping, tracking an item in a set, scroll dispatch
 * during an animation, comment submission, lazy list item registration and summing measured item
 * sizes. The four constructor slots are Any?, and each branch casts them to the types it expects,
 * so pairing the wrong slots with a caseId fails with a ClassCastException when invoked. The
 * invoke argument also changes meaning per branch: an offset, a frame time, an animation run, a
 * string, a list scope or a measured item. Most branches return Unit; branches 1 and 5 return
 * handles instead.
 */
package app.memory.ui

import android.content.Context
import animation.AnimatedValue
import animation.AnimationRun
import animation.AnimationSupport
import animation.AnimationValueState
import animation.RepeatingTransition
import animation.TransitionAnimation
import callbacks.ScrollPredicate
import app.agents.ui.ActionMapper
import app.agents.ui.ChatItemRenderer
import com.misatia.chat.data.MomentComment
import app.chat.ui6.CompanionUpdateCoroutine
import composables.ComposableLambda
import coroutines.CoroutineLauncher
import coroutines.CoroutineScope
import app.lifecycle2.SetRemovalDisposable
import foundation.ActionLambda
import foundation.DisposeHandle
import foundation.ItemKeyLambda
import geometry.OffsetValue
import gestures.DeltaMath
import gestures.Orientation
import gestures.ScrollDispatcher
import gestures.ScrollTarget
import kotlin.jvm.internal.Ref
import layoutnode.LayoutState
import layoutnode.ObjectList
import lazy.LazyListScope
import lazylayout.MeasuredLazyItem
import lazylist.ListLayout
import app.chat.ui.ListIndexLambda
import app.chat.ui.ListItemContent
import app.chat.ui7.ValueMapper
import measure.MeasuredSizes
import runtime.FloatSource
import runtime.MutableState
import runtime.SliderState
import runtime.StateHolder
import textinput.ImeSettings
import textinput.InputService
import textinput.InputSession
import textinput.ValueRange
import app.backdrop.AstroColors
import runtime.*

// Several UI callbacks share this class; caseId picks the one that runs.
class CaseLambda(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val caseId: Int) :
    Function1<Any?, Any?> {

    // Only retypes the MutableState fourth argument as Any?; the caller still supplies caseId.
    constructor(first: Any?, second: Any?, third: Any?, fourth: MutableState<*>?, caseId: Int) :
        this(first, second, third, fourth as Any?, caseId)

    // The Int argument is not used; this form always selects case 11.
    constructor(first: java.util.ArrayList<*>?, second: Ref.IntRef?, third: List<*>?, ignoredCase: Int, fourth: ListLayout?) :
        this(first, second, third, fourth as Any?, 11)

    // Arguments arrive in a different order from the primary constructor: the first parameter
    // becomes fourth and the last becomes first. caseId is fixed at 9, whose branch reads fourth
    // as the item list state and first as the StateHolder handed to ChatItemRenderer.
    constructor(fourth: MutableState<*>?, second: AstroColors?, third: Context?, first: MutableState<*>?) :
        this(first, second, third, fourth as Any?, 9)

    // Each branch copies the four slots into locals and casts them, and casts p as well, so p's
    // expected type depends on caseId.
    override fun invoke(p: Any?): Any? {
        val l = fourth
        val k = third
        val j = second
        val i3 = first
        when (caseId) {
            0 -> {
                val p2 = i3 as StateHolder<*>
                                            val a0 = j as ObjectList
                                            val y0 = k as FloatSource
                                            val z0 = l as MutableState<Any?>
                                            p as OffsetValue
        
                                            // Current scale read from the StateHolder; dividing
                                            // the new target scale by it gives the relative factor
                                            // f1.
                                            val floatValue = (p2.value as Number).toFloat()
                                            val e = StarField.counter
                                            val e1 = y0 as SliderState
                                            // The target scale alternates: a reading above 1.35
                                            // goes back to 1.0, and anything else goes to 2.2.
                                            val f: Float = if(e1.readFloat() > 1.35f) 1.0f else 2.2f
                                            val f1 = f / floatValue
                                            // OffsetValue packs two floats into a Long, with x's
                                            // raw bits in the high 32 and y's in the low 32.
                                            // packedSize holds the layout width in the high half
                                            // and the height in the low half as ints.
                                            val intBitsToFloat = java.lang.Float.intBitsToFloat((p.packedValue shr 32).toInt())
                                            val l0 = a0 as LayoutState
                                            // f2 and f3 give the tapped point relative to the
                                            // layout centre.
                                            val f2 = intBitsToFloat - (l0.packedSize shr 32).toInt() / 2.0f
                                            val f3 = java.lang.Float.intBitsToFloat((p.packedValue and 4294967295L).toInt()) - (l0.packedSize and 0xFFFFFFFFL).toInt() / 2.0f
                                            // The slider gets the new target before the offset is
                                            // computed; f and f1 are already captured, so this
                                            // order does not affect the result.
                                            e1.writeFloat(f)
                                            val f4 = java.lang.Float.intBitsToFloat((StarField.packedOffset(z0) shr 32).toInt()) * f1
                                            val f5 = 1.0f - f1
                                            val f6 = f3 * f5 + java.lang.Float.intBitsToFloat(((z0.value as OffsetValue).packedValue and 0xFFFFFFFFL).toInt()) * f1
                                            // New offset = centred point * (1 - f1) + old offset *
                                            // f1, with x taken via StarField.packedOffset.
                                            // Example: scale 1.0 and reading 1.0 give f = 2.2 and
                                            // f1 = 2.2; a tap at (300, 200) in a 400x400 layout
                                            // becomes (100, 0), and with an old offset of (0, 0)
                                            // the new offset is (-120, 0).
                                            val l1 = (java.lang.Float.floatToRawIntBits(f2 * f5 + f4).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(f6).toLong() and 4294967295L)
                                            z0.value = OffsetValue(l1)
                                            return Unit
            }
            1 -> {
                val i1 = i3 as ActionLambda
                                            val x = j as InputService
                                            val w = k as ValueRange
                                            val ime = l as ImeSettings
                                            // Nothing starts unless the field has focus; either
                                            // way a fresh DisposeHandle is returned.
                                            if (i1.hasFocus()) {
                                                val d = i1.editProcessor
                                                val v = i1.onValueChange
                                                val w1 = i1.onImeAction
                                                // The edit-command callback is built before the
                                                // session exists, so it captures this empty ref. The
                                                // ref is filled once the InputSession is created
                                                // below, and only then can commands reach the
                                                // session.
                                                val d0 = Ref.ObjectRef<Any?>()
                                                val onEditCommand = SessionCommandLambda(d, v, d0, 4)
                                                val a1 = x.platform
                                                a1.startInput(w, ime, onEditCommand, w1)
                                                val c0 = InputSession(x, a1)
                                                // The new session is stored in three places: the
                                                // service's sessionRef, the ref captured by the
                                                // callback, and the field's inputSession.
                                                x.sessionRef.set(c0)
                                                d0.element = c0
                                                i1.inputSession = c0
                                            }
                                            return DisposeHandle()
            }
            2 -> {
                val c = i3 as AnimatedValue
                                            val k1 = j as AnimationValueState
                                            val c1 = k as Function1<Any?, Any?>?
                                            val z = l as Ref.BooleanRef
                                            p as AnimationRun
        
                                            // Syncs the run into the internal state, then clamps
                                            // the run's current value with AnimatedValue.clamp.
                                            AnimationSupport.syncState(p, c.internalState)
                                            val e = p.valueHolder
                                            val o1 = AnimatedValue.clamp(c, e.value)
                                            // A changed value means the run went out of range. The
                                            // clamped value is written to both value states, the
                                            // callback is notified, the run is cancelled, and the
                                            // BooleanRef flag is raised for the caller.
                                            if (o1 != e.value) {
                                                c.internalState.valueState.value = o1
                                                k1.valueState.value = o1
                                                c1?.invoke(c)
                                                p.cancel()
                                                z.element = true
                                            } else {
                                                // Within range, only the callback runs and the run
                                                // continues.
                                                c1?.invoke(c)
                                            }
                                            return Unit
            }
            3 -> {
                val p2 = l as MutableState<*>
                val g0 = i3 as RepeatingTransition
                val a0 = j as Ref.FloatRef
                val u = k as CoroutineScope
                // p is a Long frame time that is compared against startTimeNanos.
                val longValue = p as Long
        
                val value = p2.value as StateHolder<*>?
                val l1 = if (value != null) (value.value as Number).toLong() else longValue
                val c1 = g0.startTimeNanos
                val a1 = g0.animations
                // Long.MIN_VALUE marks a transition that has not started yet. A change in the
                // coroutine context's duration scale also resets the start time and flags every
                // animation to take a new offset on its next frame.
                if (c1 == Long.MIN_VALUE || a0.element != AnimationSupport.durationScale(u.context())) {
                    g0.startTimeNanos = longValue
                    val b2 = a1.content
                    val j2 = a1.size
                    for (i4 in 0 until j2) {
                        val e0 = b2[i4] as TransitionAnimation
                        e0.startOnNextFrame = true
                    }
                    a0.element = AnimationSupport.durationScale(u.context())
                }
                val b2 = a0.element
                // A scale of 0 snaps every animation to its target value at once and leaves
                // startOnNextFrame set.
                if (b2 == 0.0f) {
                    val b3 = a1.content
                    val j2 = a1.size
                    for (i4 in 0 until j2) {
                        val e0 = b3[i4] as TransitionAnimation
                        val c3 = e0.animation.targetValue
                        e0.valueState.value = c3
                        e0.startOnNextFrame = true
                    }
                } else {
                    // Elapsed time is divided by the scale. Example: start 1,000,000,000, clock
                    // 1,500,000,000 and scale 2 give 250,000,000.
                    val l2 = ((l1 - g0.startTimeNanos) / b2).toLong()
                    val b3 = a1.content
                    val j2 = a1.size
                    var z = true
                    for (i4 in 0 until j2) {
                        val e0 = b3[i4] as TransitionAnimation
                        // Finished animations are not stepped, but the check below still counts
                        // them.
                        if (!e0.isFinished) {
                            e0.owner.runningState.value = false
                            // On its first stepped frame an animation records the current elapsed
                            // time as its offset, so its own play time starts at 0.
                            if (e0.startOnNextFrame) {
                                e0.startOnNextFrame = false
                                e0.playTimeOffset = l2
                            }
                            val l3 = l2 - e0.playTimeOffset
                            val o1 = e0.animation.valueAt(l3)
                            e0.valueState.value = o1
                            e0.isFinished = e0.animation.isFinishedAt(l3)
                        }
                        if (!e0.isFinished) {
                            z = false
                        }
                    }
                    // refreshState is true while at least one animation is unfinished, and false
                    // for an empty list.
                    g0.refreshState.value = !z
                }
                return Unit
            }
            4 -> {
                val u = i3 as CoroutineScope
                val context = j as Context
                val s = k as String
                val z0 = l as MutableState<Boolean>
                val s1 = p as String
                // The coroutine receives the context, the captured string and the argument string.
                // The flag in fourth is cleared right after the launch, without waiting for the
                // coroutine to finish.
                CoroutineLauncher.launch(u, null, CompanionUpdateCoroutine(context, s, s1, 1, null), 3)
                z0.value = false
                return Unit
            }
            5 -> {
                val set = i3 as MutableSet<Any?>
                                            val set1 = k as Set<Any?>
                                            val z0 = l as MutableState<Any?>
                                            // Adding a duplicate leaves the set unchanged. The
                                            // returned SetRemovalDisposable holds the set, this
                                            // item, the other set and the state.
                                            set.add(j)
                                            return SetRemovalDisposable(set, j, set1, z0)
            }
            6 -> {
                val a0 = i3 as Ref.FloatRef
                                            val b2 = j as ScrollDispatcher
                                            val w2 = k as ScrollTarget
                                            val b = l as ScrollPredicate
                                            p as AnimationRun
        
                                            // The run's value is a running total, and a0 holds how
                                            // much has already been dispatched, so f is only the
                                            // new delta.
                                            val f = (p.valueHolder.value as Number).toFloat() - a0.element
                                            if (!DeltaMath.isZero(f)) {
                                                // If the dispatcher consumes less than f, the run is
                                                // cancelled and a0 is not advanced. Example: a total
                                                // of 30 with a0 at 20 gives f = 10; consuming 10
                                                // moves a0 to 30, while consuming 4 leaves 6 and
                                                // cancels.
                                                if (!DeltaMath.isZero(f - b2.dispatchScroll(w2, f))) {
                                                    p.cancel()
                                                    return Unit
                                                }
                                                a0.element += f
                                            }
                                            // The predicate sees the total dispatched so far and
                                            // can stop the run. A zero delta skips dispatch but
                                            // still reaches this check.
                                            if (b.invoke(a0.element) as Boolean) {
                                                p.cancel()
                                            }
                                            return Unit
            }
            7 -> {
                val s = i3 as String
                                            val e = j as Function2<MomentComment, String, Any?>
                                            val comment = k as MomentComment
                                            val c = l as Function1<Any?, Any?>
        
                                            // Blank or whitespace-only text is ignored. Otherwise
                                            // the trimmed text goes to the handler together with
                                            // the comment, and then the second callback gets null.
                                            if (s.trim().length > 0) {
                                                e.invoke(comment, s.trim())
                                                c.invoke(null)
                                            }
                                            return Unit
            }
            8 -> {
                val z0 = l as MutableState<List<Any?>>
                val a = i3 as AstroColors
                                            val context = j as Context
                                            val z01 = k as MutableState<Any?>
                                            p as LazyListScope
        
                                            // The list is read from state once, so the item count,
                                            // keys, index lookups and content all use the same
                                            // snapshot.
                                            val value = z0.value
                                            val f = ActionMapper(28)
                                            val size = value.size
                                            val t = ItemKeyLambda(f, 14, value)
                                            val s = ListIndexLambda(value, 10)
                                            val q = ChatItemRenderer(value, a, context, z0, z01)
                                            p.items(size, t, s, ComposableLambda(802480018, true, q))
                                            return Unit
            }
            9 -> {
                val z0 = l as MutableState<List<Any?>>
                val a = j as AstroColors
                val context = k as Context
                val p2 = i3 as StateHolder<*>
                                            p as LazyListScope
        
                                            val value = z0.value
                                            val i = ValueMapper(4)
                                            val size = value.size
                                            val t = ItemKeyLambda(i, 17, value)
                                            val s = ListIndexLambda(value, 13)
                                            // Same registration as the previous branch, but keys
                                            // come from a ValueMapper and the renderer gets the
                                            // StateHolder from first.
                                            val q = ChatItemRenderer(value, a, context, p2, z0)
                                            p.items(size, t, s, ComposableLambda(802480018, true, q))
                                            return Unit
            }
            10 -> {
                val p2 = l as MutableState<List<Any?>>
                                            val a = i3 as AstroColors
                                            val z0 = j as MutableState<Any?>
                                            val z01 = k as MutableState<Any?>
                                            p as LazyListScope
        
                                            val value = p2.value
                                            val i = ValueMapper(8)
                                            val size = value.size
                                            val t = ItemKeyLambda(i, 18, value)
                                            val s = ListIndexLambda(value, 14)
                                            // Like the two branches above, but item content comes
                                            // from ListItemContent using the states from second
                                            // and third.
                                            val lt = ListItemContent(value, a, z0, z01, 3)
                                            p.items(size, t, s, ComposableLambda(802480018, true, lt))
                                            return Unit
            }
            else -> {
                // Reached by caseId 11 and by any other id not matched above.
                val list = i3 as MutableList<Int>?
                                                        val b0 = j as Ref.IntRef
                                                        val list1 = k as List<*>
                                                        val m = l as ListLayout
                                                        p as MeasuredLazyItem
        
                                                        val e: MeasuredSizes? = p.placeables
                                                        // Null placeables count as zero, so a 0 is still
                                                        // appended.
                                                        val i4 = e?.count() ?: 0
                                                        var i5 = 0
                                                        for (i in 0 until i4) {
                                                            val q1 = m.orientation
                                                            val c2 = Orientation.Vertical
                                                            var l1: Long
                                                            val l2: Long
                                                            // Sums each placeable's size along the list's axis:
                                                            // the low 32 bits when vertical and the high 32 bits
                                                            // otherwise. Example: vertical, with two placeables
                                                            // whose low halves are 40 and 60, gives 100.
                                                            if (q1 == c2) {
                                                                val e1 = p.placeables
                                                                l1 = 0L
                                                                if(e1 != null) {
                                                                    l1 = e1.sizeAt(i)
                                                                }
                                                                l2 = l1 and 4294967295L
                                                            }
                                                            else {
                                                                val e1 = p.placeables
                                                                l1 = 0L
                                                                if(e1 != null) {
                                                                    l1 = e1.sizeAt(i)
                                                                }
                                                                l2 = l1 shr 32
                                                            }
                                                            i5 += l2.toInt()
                                                        }
                                                        list?.add(i5)
                                                        // The IntRef counter advances once per measured item
                                                        // until it equals the size of the list in third, and
                                                        // then stays there.
                                                        if (b0.element != list1.size) {
                                                            b0.element++
                                                        }
                                                        return Unit
            }
        }
    }
}
