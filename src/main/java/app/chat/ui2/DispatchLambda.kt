/*
 * Implements two-argument composable callbacks, with three captured values and the integer kind
 * selecting a body. Most kinds forward the captured values and the composer to a single composable
 * with a fixed flag value. The others emit a layout node with children, wrap a remembered click
 * handler, or, for kinds 2 and 7, do non-composable work on data arguments. The bodies that read
 * the caller's change flags can skip the whole group. Each cached click lambda is rebuilt only
 * when a keyed input changed or its slot is still empty.
 */
package app.chat.ui2

import android.content.Context
import com.misatia.chat.data.AiRoom
import com.misatia.chat.data.AuxiliaryService
import com.misatia.chat.data.CompanionPresence
import com.misatia.chat.data.MomentCommentLimits
import com.misatia.chat.ui.settings.GaldeRixVersion
import app.ui.y2_2
import app.chat.coroutines2.a3_2
import app.chat.coroutines2.d6_2
import app.chat.coroutines2.h8_2
import app.chat.coroutines2.j7_2
import app.chat.coroutines2.q5_2
import app.chat.coroutines2.q8_2
import app.chat.coroutines2.r8_2
import x0.*
import j7.*
import app.chat.coroutines2.*

/** Composable lambda bodies shared by several screens; [kind] selects the body. */
@Suppress("UNCHECKED_CAST")
class DispatchLambda(
    val first: Any?, val second: Any?, val third: Any?, val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /** The fourth argument is ignored. */
    constructor(first: Any?, second: Any?, third: Any?, ignored: Int, kind: Int) : this(first, second, third, kind)

    /** The modifier is stored as [first], the leading argument as [second]; the fourth argument is ignored. */
    constructor(second: Any?, first: o1.q_2, third: Any?, ignored: Int, kind: Int) : this(first, second, third, kind)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val emptyModifier = o1.n_2.a
        // Q() results are compared with this value by identity, and a match is treated as a slot
        // with nothing stored yet.
        val empty = x0.j_2.a
        when (kind) {
            0 -> {
                val modifier = first as o1.q_2; val state = second as n0.z0_2; val content = third as i1.g_2
                val composer = p1 as x0.k_2
                // p2 is ignored here. The flag argument is a constant built by x0.r_2.I, not the
                // caller's change flags.
                c0.e1_2.f(modifier, state, content, composer, x0.r_2.I(385))
            }
            1 -> {
                val modifier = first as o1.q_2; val state = second as x0.z0_2<Any?>; val content = third as i1.g_2
                val composer = p1 as x0.k_2
                val changed = p2 as Int
                val composerImpl = composer as x0.g0_2
                // The low bits of changed go to V, and when it reports no work Y() skips the group
                // without emitting anything. For example, changed = 2 passes (0, false).
                if (composerImpl.V(changed and 1, (changed and 3) != 2)) {
                    // The handler lives in the composer slot. It is built around state and stored
                    // with o0 only when the slot is empty, so recomposition reuses the same
                    // lambda.
                    var onClick = composerImpl.Q()
                    if (onClick === empty) {
                        onClick = a6.u_2(6, state)
                        composerImpl.o0(onClick)
                    }
                    val clickableModifier = m2.z_2.l(modifier, onClick as Function1<Any?, Unit>)
                    val measurePolicy = u.o_2.d(o1.b_2.b, true)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = o1.a_2.c(clickableModifier, composer)
                    val nodeFactory = o2.e_2.b
                    // Emit the layout node, then set its policy, locals, key and modifier.
                    composerImpl.h0()
                    // When S is true the node is created from nodeFactory. Otherwise r0() is
                    // called instead, and the setters below run in both cases.
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    x0.r_2.G(measurePolicy, composer, o2.e_2.e)
                    x0.r_2.G(localMap, composer, o2.e_2.d)
                    x0.r_2.w(composer, compositeKeyHash, o2.e_2.f)
                    x0.r_2.C(composer, o2.e_2.g)
                    x0.r_2.G(materialized, composer, o2.e_2.c)
                    // content runs between opening the node and q(true), so whatever it emits
                    // lands inside this node.
                    content.invoke(composer, 0)
                    composerImpl.q(true)
                } else {
                    composerImpl.Y()
                }
            }
            2 -> {
                val scope = first as j8.u_2; val context = second as Context; val state = third as m1.t_2
                // Unlike the composable kinds, p1 and p2 here are data: a name and a list of
                // member ids, which are handed to i5.j1_2 together with context and state.
                val name = p1 as String
                val memberIds = p2 as List<String>
                j8.w_2.t(scope, null, i5.j1_2(context, name, memberIds, state, null), 3)
            }
            3 -> {
                val name = first as String; val presence = second as CompanionPresence
                val onDismiss = third as Function0<Unit>
                val composer = p1 as x0.k_2
                m5.n0_2.c(name, presence, onDismiss, composer, x0.r_2.I(385))
            }
            4 -> {
                val text1 = first as String; val text2 = second as String; val text3 = third as String
                val composer = p1 as x0.k_2
                o5.u_2.o(text1, text2, text3, composer, x0.r_2.I(391))
            }
            5 -> {
                val items = first as List<Nothing>; val onSelect = second as Function1<Any?, Unit>
                val onDismiss = third as Function0<Unit>
                val composer = p1 as x0.k_2
                o5.u_2.e(items, onSelect, onDismiss, composer, x0.r_2.I(433))
            }
            6 -> {
                // The text comes from second and the modifier from first, matching the constructor
                // that stores an o1.q_2 as first.
                val text = second as String; val modifier = first as o1.q_2; val contentScale = third as m2.h_2
                val composer = p1 as x0.k_2
                p5.f_2.j(text, modifier, contentScale, composer, x0.r_2.I(385))
            }
            7 -> {
                val previous = first as kotlin.jvm.internal.a0_2; val scrollState = second as y2_2
                val scrollScope = third as q.w2_2
                val value = p1 as Float
                // previous.b tracks how much has already been applied, so only the difference is
                // offered, and the amount reported back is added to it. For example, previous 30
                // and value 50 offer 20. If 15 is consumed, previous becomes 45 and the rest is
                // offered again next call.
                val offset = scrollState.h(scrollState.d(value - previous.b))
                val innerState = scrollScope.a
                val consumed = scrollState.d(scrollState.g(innerState.c(innerState.k, offset, 1)))
                previous.b += consumed
            }
            8 -> {
                val room = first as AiRoom; val text = second as String; val onDismiss = third as Function0<Unit>
                val composer = p1 as x0.k_2
                r5.a_2.c(room, text, onDismiss, composer, x0.r_2.I(1))
            }
            9 -> {
                // As in kind 6, the leading value is read from second and the modifier from first.
                val scrollState = second as d6_2; val modifier = first as o1.q_2
                val content = third as Function3<Any?, Any?, Any?, Unit>
                val composer = p1 as x0.k_2
                q5_2.h(scrollState, modifier, content, composer, x0.r_2.I(7))
            }
            10 -> {
                val owner = first as androidx.lifecycle.t_2; val onEvent = second as Function1<Any?, Unit>
                val onDispose = third as Function0<Unit>
                val composer = p1 as x0.k_2
                u0.t_2.b(owner, onEvent, onDispose, composer, x0.r_2.I(1))
            }
            11 -> {
                val dialogState = first as a3_2; val firstState = second as x0.z0_2<Any?>; val secondState = third as x0.z0_2<Any?>
                val composer = p1 as x0.k_2
                val changed = p2 as Int
                val composerImpl = composer as x0.g0_2
                if (composerImpl.V(changed and 1, (changed and 3) != 2)) {
                    val stateChanged = composerImpl.f(dialogState)
                    var onClick = composerImpl.Q()
                    // A changed dialogState, reported here by f, rebuilds the handler so it never
                    // keeps an old one. Kind 12 does the same with h and a different b1.m0_2 kind.
                    if (stateChanged || onClick === empty) {
                        onClick = b1.m0_2(dialogState, firstState, secondState, 13)
                        composerImpl.o0(onClick)
                    }
                    q5_2.i(onClick as Function0<Unit>, null, false, null, null, null, v5.b_2.l, composer, 805306368, 510)
                } else {
                    composerImpl.Y()
                }
            }
            12 -> {
                val dialogState = first as h8_2; val firstState = second as x0.z0_2<Any?>; val secondState = third as x0.z0_2<Any?>
                val composer = p1 as x0.k_2
                val changed = p2 as Int
                val composerImpl = composer as x0.g0_2
                if (composerImpl.V(changed and 1, (changed and 3) != 2)) {
                    val stateChanged = composerImpl.h(dialogState)
                    var onClick = composerImpl.Q()
                    if (stateChanged || onClick === empty) {
                        onClick = b1.m0_2(dialogState, firstState, secondState, 12)
                        composerImpl.o0(onClick)
                    }
                    q5_2.i(onClick as Function0<Unit>, null, false, null, null, null, v5.b_2.n, composer, 805306368, 510)
                } else {
                    composerImpl.Y()
                }
            }
            13 -> {
                val onDone = first as Function0<Unit>; val context = second as Context; val state = third as x0.z0_2<Any?>
                val composer = p1 as x0.k_2
                val changed = p2 as Int
                val composerImpl = composer as x0.g0_2
                if (composerImpl.V(changed and 1, (changed and 3) != 2)) {
                    // Using `or` rather than `||` runs both checks on every pass, so the sequence
                    // of composer calls does not depend on the first result.
                    val inputsChanged = composerImpl.f(onDone) or composerImpl.h(context)
                    var onClick = composerImpl.Q()
                    if (inputsChanged || onClick === empty) {
                        onClick = b1.m0_2(onDone, context, state, 15)
                        composerImpl.o0(onClick)
                    }
                    q5_2.i(onClick as Function0<Unit>, null, false, null, null, null, w5.s_2.x, composer, 805306368, 510)
                } else {
                    composerImpl.Y()
                }
            }
            14 -> {
                val items = first as List<Nothing>; val onSelect = second as Function2<Any?, Any?, Unit>
                val onDismiss = third as Function0<Unit>
                val composer = p1 as x0.k_2
                x5.a_2.a(items, onSelect, onDismiss, composer, x0.r_2.I(1))
            }
            15 -> {
                val version = first as GaldeRixVersion; val context = second as Context; val state = third as x0.z0_2<Any?>
                val composer = p1 as x0.k_2
                val changed = p2 as Int
                val composerImpl = composer as x0.g0_2
                if (composerImpl.V(changed and 1, (changed and 3) != 2)) {
                    // Besides version and context, the fixed value u.r_2.a is also checked, and
                    // any reported change rebuilds the handler. Note that state is passed before
                    // context here, unlike kind 13.
                    val inputsChanged = composerImpl.f(version) or composerImpl.f(u.r_2.a) or composerImpl.h(context)
                    var onClick = composerImpl.Q()
                    if (inputsChanged || onClick === empty) {
                        onClick = b1.m0_2(version, state, context, 16)
                        composerImpl.o0(onClick)
                    }
                    q5_2.i(onClick as Function0<Unit>, null, false, null, null, null, y5.b0_2.a_3, composer, 805306368, 510)
                } else {
                    composerImpl.Y()
                }
            }
            16 -> {
                val service = first as AuxiliaryService; val onSave = second as Function1<Any?, Unit>
                val onDismiss = third as Function0<Unit>
                val composer = p1 as x0.k_2
                y5.v_2.w(service, onSave, onDismiss, composer, x0.r_2.I(385))
            }
            17 -> {
                val context = first as Context; val selected = second as x0.z0_2<Any?>; val dialogShown = third as x0.z0_2<Any?>
                val composer = p1 as x0.k_2
                val changed = p2 as Int
                val composerImpl = composer as x0.g0_2
                if (composerImpl.V(changed and 1, (changed and 3) != 2)) {
                    val measurePolicy = u.s_2.a(u.i_2.c, o1.b_2.t, composer, 0)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    // The node gets emptyModifier, and its measure policy is built from u.i_2.c
                    // and o1.b_2.t.
                    val materialized = o1.a_2.c(emptyModifier, composer)
                    val nodeFactory = o2.e_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    x0.r_2.G(measurePolicy, composer, o2.e_2.e)
                    x0.r_2.G(localMap, composer, o2.e_2.d)
                    x0.r_2.w(composer, compositeKeyHash, o2.e_2.f)
                    x0.r_2.C(composer, o2.e_2.g)
                    x0.r_2.G(materialized, composer, o2.e_2.c)
                    // e0 opens a keyed group around the loop. The first q(false) closes it and
                    // q(true) closes the node, and these calls must stay paired in this order.
                    composerImpl.e0(-123195132)
                    for (option in a.a_2.h0(
                        j7.p_2(0, "\u5b89\u9759",
                            "AI \u5f88\u5c11\u4e3b\u52a8\uff0c\u53ea\u6311\u91cd\u8981\u7684\u65f6\u5019"),
                        j7.p_2(1, "\u6807\u51c6", "\u65e5\u5e38\u966a\u4f34\u9891\u7387\uff0c\u63a8\u8350"),
                        j7.p_2(2, "\u9891\u7e41",
                            "AI \u4f1a\u7ecf\u5e38\u4e3b\u52a8\u627e\u4f60\u8bf4\u8bdd"))) {
                        // Each option is a triple of level 0, 1 or 2, a title and a description.
                        // The level is compared with selected.value to choose the label.
                        val level = (option.b as Number).toInt()
                        val title = option.i as String
                        val description = option.j as String
                        // The selected level gets a check mark.
                        val label = l5.e_2.A(title, if ((selected.value as Number).toInt() == level) " \u2713" else "")
                        // Keying on level and context gives each row its own handler. p5.c_2 also
                        // captures selected and dialogShown.
                        val inputsChanged = composerImpl.d(level) or composerImpl.h(context)
                        var onClick = composerImpl.Q()
                        if (inputsChanged || onClick === empty) {
                            onClick = p5.c_2(level, context, selected, dialogShown)
                            composerImpl.o0(onClick)
                        }
                        y5.b0_2.p(label, description, onClick as Function0<Unit>, composer, 0)
                    }
                    composerImpl.q(false)
                    composerImpl.q(true)
                } else {
                    composerImpl.Y()
                }
            }
            18 -> {
                val colors = first as c6.a_2; val current = second as String; val onSelect = third as Function1<Any?, Unit>
                val composer = p1 as x0.k_2
                val changed = p2 as Int
                val skipFlag = changed and 1
                val composerImpl = composer as x0.g0_2
                if (composerImpl.V(skipFlag, (changed and 3) != 2)) {
                    val measurePolicy = u.s_2.a(u.i_2.c, o1.b_2.t, composer, 0)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = o1.a_2.c(emptyModifier, composer)
                    val nodeFactory = o2.e_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    x0.r_2.G(measurePolicy, composer, o2.e_2.e)
                    x0.r_2.G(localMap, composer, o2.e_2.d)
                    x0.r_2.w(composer, compositeKeyHash, o2.e_2.f)
                    x0.r_2.C(composer, o2.e_2.g)
                    x0.r_2.G(materialized, composer, o2.e_2.c)
                    val typographyLocal = r8_2.a
                    // The hint text uses the style l read from the composition local r8_2.a, and
                    // the color colors.g.
                    val textStyle = ((composer as x0.g0_2).j(typographyLocal) as q8_2).l
                    j7_2.b("\u53ea\u6709\u586b\u5199 TTS API Key \u540e\u624d\u4f1a\u751f\u6210\u8bed\u97f3\uff1b\u5173\u95ed\u65f6\u53ea\u663e\u793a\u6587\u5b57\u3002",
                        null, colors.g, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 6, 0, 131066)
                    // spacing is used for the spacer under the hint and again in each option row's
                    // modifier.
                    val spacing = 10f
                    u.c_2.d(u.b1_2.f(emptyModifier, spacing), composer)
                    composerImpl.e0(1174535854)
                    for (option in a.a_2.h0(
                        j7.j_2("off", "\u5173\u95ed"),
                        j7.j_2("rare", "\u5076\u5c14\u53d1\u8bed\u97f3\uff08\u7ea6 20%\uff09"),
                        j7.j_2("all", "\u5168\u90e8\u56de\u590d\u90fd\u53d1\u8bed\u97f3"))) {
                        // Each option pairs a mode key, "off", "rare" or "all", with its label.
                        // The row whose key equals current is drawn in colors.i and the others in
                        // colors.f.
                        val mode = option.b as String
                        val label = option.i as String
                        val color = if (current == mode) {
                            colors.i
                        } else {
                            colors.f
                        }
                        val rowModifier = u.b1_2.d(emptyModifier, 1.0f)
                        // The handler is keyed on onSelect and mode, so each row's cached m5.h_2
                        // captures that row's own mode.
                        val inputsChanged = composerImpl.f(onSelect) or composerImpl.f(mode)
                        var onClick = composerImpl.Q()
                        if (inputsChanged || onClick === empty) {
                            onClick = m5.h_2(onSelect, mode, 7)
                            composerImpl.o0(onClick)
                        }
                        j7_2.b(label, u.c_2.s(o.o_2.l(rowModifier, false, null, onClick as Function0<Unit>, 15), 0.0f, spacing, 1), color, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262136)
                    }
                    // Same pairing as kind 17: close the loop group, then the node.
                    composerImpl.q(false)
                    composerImpl.q(true)
                } else {
                    composerImpl.Y()
                }
            }
            else -> {
                // Any kind not matched above, not only 19, ends up here, so a wrong kind fails at
                // these casts.
                val limits = first as MomentCommentLimits; val onChange = second as Function1<Any?, Unit>
                val onDismiss = third as Function0<Unit>
                val composer = p1 as x0.k_2
                y5.b0_2.k(limits, onChange, onDismiss, composer, x0.r_2.I(385))
            }
        }
        return j7.e0_2.a
    }
}
