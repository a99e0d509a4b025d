/*
 * Implements a single flow collector whose behavior is picked by kind. The owner and downstream
 * fields hold the per-kind objects, cast inside each branch. Some kinds act as operators: they
 * forward values to a downstream collector (distinct-until-changed, drop-first, take-while) or
 * store the first match and end by throwing. The others are sinks that fold each emitted value
 * into state: a memory-star list and its selection, an agent's map entry, interaction bit flags,
 * focus and press tracking, and an animated state layer. If owner or downstream has the wrong type
 * for kind, the first emit throws a ClassCastException.
 */
package app.memory.ui

import app.chat.ui2.j1_2
import app.chat.ui2.q0

import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.MemoryStar

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

import m.a2_2
import m.s1_2

import app.chat.coroutines2.d3_2
import app.chat.coroutines2.m7_2
import app.chat.coroutines2.v3_2

import x0.z0_2
import x0.*
import u1.*

class FlowEmitter(
    val owner: Any?,
    val kind: Int,
    val downstream: Any?
) : FlowCollector<Any?> {

    // Fixes kind 3, the distinct-value branch, with owner as the ref that remembers the last value
    // passed on.
    constructor(source: m8.d_2, owner: Ref.ObjectRef<Any?>, downstream: FlowCollector<Any?>) : this(owner, 3, downstream)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // publish the new list and keep the selection only while that star is still in it
                val stars = value as List<MemoryStar>
                (owner as z0_2<Any?>).value = stars
                // downstream holds the current selection. Matching by id swaps in the star's copy
                // from the new list, and yields null when no star in the list has that id.
                val selected = downstream as z0_2<Any?>
                selected.value = stars.firstOrNull { it.id == (selected.value as MemoryStar?)?.id }
            }
            1 -> {
                // track hover, focus and press interactions and publish them as bit flags
                val interaction = value as s.j_2
                val tracker = downstream as j1_2
                val interactions = owner as j.g0_2
                // Events of the three start types are appended through a. For i_2, e_2, n_2 and
                // l_2, the event's own a is passed to j. Any other type changes nothing.
                if (interaction !is s.h_2 && interaction !is s.d_2 && interaction !is s.m_2) {
                    when (interaction) {
                        is s.i_2 -> interactions.j(interaction.a)
                        is s.e_2 -> interactions.j(interaction.a)
                        is s.n_2 -> interactions.j(interaction.a)
                        is s.l_2 -> interactions.j(interaction.a)
                    }
                } else {
                    interactions.a(interaction)
                }
                val content = interactions.a
                val size = interactions.b
                // Flags are rebuilt from the whole list on every event: h_2 sets 2, d_2 sets 1 and
                // m_2 sets 4. A list holding one h_2 and one m_2 therefore gives 6.
                var flags = 0
                for (index in 0 until size) {
                    val current = content[index] as s.j_2
                    if (current is s.h_2) {
                        flags = flags or 2
                    } else if (current is s.d_2) {
                        flags = flags or 1
                    } else if (current is s.m_2) {
                        flags = flags or 4
                    }
                }
                // Written on every event, even when the flags did not change.
                tracker.b.h(flags)
            }
            2 -> {
                // The map key is the name of the agent held in downstream, and the value is V0
                // applied to the emitted list.
                val list = value as List<*>
                (owner as m1.w_2).put((downstream as AddedAgent).name, k7.l_2.V0(list))
            }
            3 -> {
                // pass a value on only when it differs from the previous one
                val previousKey = owner as Ref.ObjectRef<Any?>
                val previous = previousKey.element
                // A previous value identical to n8.c_2.b always forwards, so a ref seeded with it
                // lets the first value through. After that, a value equal by equals to the
                // previous one is dropped.
                if (previous === n8.c_2.b || previous != value) {
                    // Recorded before emitting, so the new value is kept even if the downstream
                    // emit throws.
                    previousKey.element = value
                    (downstream as FlowCollector<Any?>).emit(value)
                }
            }
            4 -> {
                // skip the first value, pass on the rest
                val skipped = owner as Ref.IntRef
                val count = skipped.element
                // With the counter starting at 0, the first value raises it to 1 and is dropped.
                // Every later value is forwarded, and the counter stays at 1.
                if (count >= 1) {
                    (downstream as FlowCollector<Any?>).emit(value)
                } else {
                    skipped.element = count + 1
                }
            }
            5 -> {
                // pass values on while the predicate holds, then stop the flow
                val predicate = owner as suspend (Any?) -> Boolean
                // The first value that fails the predicate is not forwarded itself.
                if (predicate(value)) {
                    (downstream as FlowCollector<Any?>).emit(value)
                } else {
                    throw n8.a_2(this)
                }
            }
            6 -> {
                // keep the first matching value and stop the flow
                val predicate = owner as suspend (Any?) -> Boolean
                // Non-matching values are ignored. Only the first match is stored, because the
                // throw right after it ends this emit.
                if (predicate(value)) {
                    (downstream as Ref.ObjectRef<Any?>).element = value
                    throw n8.a_2(this)
                }
            }
            7 -> {
                // animate when both offsets are specified and their vertical parts differ, else hand the value over directly
                val target = (value as u1.b_2).a
                val animatable = owner as m.c_2
                // Masking with 0x7fffffff7fffffff clears the top bit of each 32-bit half, so the
                // first two tests ignore those bits. The third test reads the low 32 bits of each
                // value as a float.
                if (((animatable.d() as u1.b_2).a and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    (target and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    Float.fromBits(((animatable.d() as u1.b_2).a and 0xffffffffL).toInt()) !=
                    Float.fromBits((target and 0xffffffffL).toInt())
                ) {
                    // Launched through j8.w_2.t in downstream's scope with i2.i0_2 built from
                    // animatable and target. The other path calls f with the target directly.
                    j8.w_2.t(downstream as CoroutineScope, null, i2.i0_2(animatable, target, null), 3)
                } else {
                    animatable.f(u1.b_2(target))
                }
            }
            8 -> {
                val interaction = value as s.j_2
                val node = owner as s0.a_2
                // o_2 events skip the state layer: they go to X when node.p is true and are handed
                // to node.q otherwise.
                if (interaction is s.o_2) {
                    if (node.p) {
                        node.X(interaction)
                    } else {
                        node.q.a(interaction)
                    }
                } else {
                    val scope = downstream as CoroutineScope
                    var stateLayer = node.m
                    // The layer is built on the first non-o_2 event. It copies node.i and node.l,
                    // starts c from m.d_2.a(0.0f) and holds an empty list in d, and is kept in
                    // node.m so later events reuse it.
                    if (stateLayer == null) {
                        val bounded = node.i
                        val color = node.l
                        stateLayer = i2.y_2()
                        stateLayer.a = bounded
                        stateLayer.b = color
                        stateLayer.c = m.d_2.a(0.0f)
                        stateLayer.d = ArrayList<Any?>()
                        o2.j_2.k(node)
                        node.m = stateLayer
                    }
                    val interactions = stateLayer.d as ArrayList<Any?>
                    // h_2, d_2 and b_2 are appended. i_2, e_2, c_2 and a_2 remove the interaction
                    // in their a. Any other type returns without touching the layer.
                    when (interaction) {
                        is s.h_2 -> interactions.add(interaction)
                        is s.i_2 -> interactions.remove(interaction.a)
                        is s.d_2 -> interactions.add(interaction)
                        is s.e_2 -> interactions.remove(interaction.a)
                        is s.b_2 -> interactions.add(interaction)
                        is s.c_2 -> interactions.remove(interaction.a)
                        is s.a_2 -> interactions.remove(interaction.a)
                        else -> return
                    }
                    // The entry V0 picks from the list drives the visuals, and nothing is launched
                    // unless it differs from the one recorded in e.
                    val newest = k7.l_2.V0(interactions) as s.j_2?
                    if ((stateLayer.e as s.j_2?) != newest) {
                        if (newest != null) {
                            (stateLayer.b as d3_2).invoke()
                            val hovered = newest is s.h_2
                            // For example, a newest h_2 gives 0.08 with the default spec s0.f_2.a.
                            // A d_2 gives 0.1 and a b_2 gives 0.16, each with a2_2(45, m.w_2.b,
                            // 2). Any other type gives 0 with the default spec.
                            val alpha = if (hovered) {
                                0.08f
                            } else if (newest is s.d_2) {
                                0.1f
                            } else if (newest is s.b_2) {
                                0.16f
                            } else {
                                0.0f
                            }
                            var spec = s0.f_2.a
                            if (!hovered) {
                                if (newest is s.d_2) {
                                    spec = a2_2(45, m.w_2.b, 2)
                                } else if (newest is s.b_2) {
                                    spec = a2_2(45, m.w_2.b, 2)
                                }
                            }
                            j8.w_2.t(scope, null, s1_2(stateLayer, alpha, spec, null, 1), 3)
                        } else {
                            // When the list has emptied, the exit spec depends on the previous
                            // newest entry: only a b_2 switches to a2_2(150, m.w_2.b, 2), while
                            // h_2 and d_2 keep the default.
                            val previous = stateLayer.e as s.j_2?
                            var spec = s0.f_2.a
                            if (previous !is s.h_2 && previous !is s.d_2 && previous is s.b_2) {
                                spec = a2_2(150, m.w_2.b, 2)
                            }
                            j8.w_2.t(scope, null, q0(stateLayer, spec, null, 29), 3)
                        }
                        // Recorded after launching, so the next event compares against it and an
                        // emptying event can choose the exit spec.
                        stateLayer.e = newest
                    }
                }
            }
            9 -> {
                // track focus and refresh the node when it changes
                val interaction = value as s.j_2
                val focused = owner as ArrayList<Any?>
                // Only d_2 and e_2 change the list. Other types still reach the comparison below
                // but cannot flip it.
                if (interaction is s.d_2) {
                    focused.add(interaction)
                } else if (interaction is s.e_2) {
                    focused.remove(interaction.a)
                }
                val isFocused = !focused.isEmpty()
                val node = downstream as v3_2
                // Z is called only on a change, so repeated focus events on a node that is already
                // focused do nothing more.
                if (isFocused != node.l_3) {
                    node.l_3 = isFocused
                    node.Z()
                }
            }
            else -> {
                // count active presses and refresh the node when the pressed state changes
                val interaction = value as s.j_2
                val pressCount = owner as Ref.IntRef
                // m_2 adds one, while n_2 and l_2 each subtract one. For example, two m_2 events
                // followed by one n_2 leave 1, which still reads as pressed.
                if (interaction is s.m_2) {
                    pressCount.element++
                } else if (interaction is s.n_2) {
                    pressCount.element--
                } else if (interaction is s.l_2) {
                    pressCount.element--
                }
                // Greater than zero rather than nonzero, so a count pushed below zero still reads
                // as not pressed.
                val pressed = pressCount.element > 0
                val node = downstream as m7_2
                // The refresh through o2.j_2.s(node) runs only when pressed flips, so extra
                // presses while already held change nothing.
                if (node.k != pressed) {
                    node.k = pressed
                    o2.j_2.s(node).E()
                }
            }
        }
    }
}
