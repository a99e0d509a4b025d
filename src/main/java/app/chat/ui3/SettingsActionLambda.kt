/*
 * Implements a three-argument callable whose body is picked by switchIndex: cases 0 to 22 each
 * have their own branch, and every other index falls through to a fallback. Each branch casts
 * composer to x0.k_2 and then x0.g0_2, reads the shared state holder as a Boolean, String or List
 * depending on the case, and passes labels, handlers and modifiers on to other calls. Most
 * branches run their work only when composerImpl.V(...) returns true, and call Y() otherwise.
 * Handlers are taken from Q() and built anew only when Q() returns the empty marker, or when the
 * case also detects a change. Every path that does not throw returns Unit.
 */
package app.chat.ui3

import garnerio.ScreenScaffold
import garnerio.TextInputRow
import app.memory.ui.SettingsItemRenderer
import app.memory.ui.StateUpdater
import app.moment.ui.ValueSetterAction
import app.settings.ResetFlagAction
import app.settings.showLabeledValue
import app.settings.token36
import com.misatia.chat.MainActivity
import j7.Unit
import app.chat.coroutines2.j7_2
import app.chat.coroutines2.o5_2
import app.chat.coroutines2.q5_2
import ui.actions.ActionButton
import x7.Function3
import x0.*
import j7.*

class SettingsActionLambda(
    val switchIndex: Int,
    val state: x0.z0_2<Any?>
) : Function3<Any?, Any?, Any?, Any?> {

    // receiver is read only by case 5, which casts it to NavEntry, and changed is cast to Int by
    // every case except 0, which ignores it. A composer that is not an x0.g0_2, or a state value
    // of a type other than the one a case casts to, throws a ClassCastException. A null value cast
    // to Boolean or String also throws.
    override fun invoke(receiver: Any?, composer: Any?, changed: Any?): Any? {
        // Shared by cases 17 and 20, which both show it while their Boolean state is true.
        val savingLabel = "\u4fdd\u5b58\u4e2d\u2026"
        // Used as the base for the sized arguments in cases 18, 19 and the fallback.
        val modifier = o1.n_2.a
        // Compared by identity (===) against what Q() returns, to decide whether a handler has to
        // be built; equality is never used for this test.
        val empty = x0.j_2.a
        // Any index outside 0..22, including negative ones, reaches the else branch, which expects
        // a String state.
        when (switchIndex) {
            0 -> {
                val comp = composer as x0.k_2
                // Static read kept for its class-initialisation side effect.
                val marker = MainActivity.initMarker
                val composerImpl = comp as x0.g0_2
                // Case 0 skips the V(...) gate that every other case uses, so ActionButton is
                // called on each invocation regardless of changed.
                var onClick = composerImpl.Q()
                // A new StateUpdater with first argument 16 is built and handed to o0 only when
                // Q() gives back the empty marker; any other value from Q() is used directly as
                // the click handler after the cast to x7.a_2.
                if (onClick === empty) {
                    onClick = StateUpdater(16, state)
                    composerImpl.o0(onClick)
                }
                ActionButton(null, onClick as x7.a_2, comp, 48)
                return Unit
            }
            1 -> {
                val comp = composer as x0.k_2
                val changedFlags = changed as Int
                val composerImpl = comp as x0.g0_2
                // The second argument is false only when bit 4 is set and bit 0 is clear. For
                // changed = 16, 16 and 0x11 = 16, so the test is false. For changed = 17, the
                // result is 17, so it is true. When V returns false the text call is skipped and
                // Y() runs instead.
                if (composerImpl.V(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    // True state picks the first escaped literal and false picks the second; cases
                    // 2, 3, 4 and 16 repeat this shape with their own pair of labels.
                    j7_2.b(
                        if (state.value as Boolean) "\u91cd\u7f6e\u4e2d\u2026" else "\u91cd\u7f6e\u5bc6\u7801",
                        null, 0L, 0L, d3.k_2.l, null, 0L, null, 0L, 0, false, 0, 0, null, comp, 1572864, 0, 262078
                    )
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
            2 -> {
                val comp = composer as x0.k_2
                val changedFlags = changed as Int
                val composerImpl = comp as x0.g0_2
                if (composerImpl.V(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    // This argument list matches case 1 apart from the labels, so a change to the
                    // shared trailing integers must be made in each copy.
                    j7_2.b(
                        if (state.value as Boolean) "\u53d1\u9001\u4e2d\u2026" else "\u53d1\u9001\u9a8c\u8bc1\u7801",
                        null, 0L, 0L, d3.k_2.l, null, 0L, null, 0L, 0, false, 0, 0, null, comp, 1572864, 0, 262078
                    )
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
            3 -> {
                val comp = composer as x0.k_2
                val changedFlags = changed as Int
                val composerImpl = comp as x0.g0_2
                // Cases 1 to 4 differ only in which two labels they choose between; the gate, the
                // Boolean cast and the text call are identical.
                if (composerImpl.V(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    j7_2.b(
                        if (state.value as Boolean) "\u767b\u5f55\u4e2d\u2026" else "\u767b\u5f55",
                        null, 0L, 0L, d3.k_2.l, null, 0L, null, 0L, 0, false, 0, 0, null, comp, 1572864, 0, 262078
                    )
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
            4 -> {
                val comp = composer as x0.k_2
                val changedFlags = changed as Int
                val composerImpl = comp as x0.g0_2
                if (composerImpl.V(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    j7_2.b(
                        if (state.value as Boolean) "\u6ce8\u518c\u4e2d\u2026" else "\u6ce8\u518c\u5e76\u767b\u5f55",
                        null, 0L, 0L, d3.k_2.l, null, 0L, null, 0L, 0, false, 0, 0, null, comp, 1572864, 0, 262078
                    )
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
            5 -> {
                // Only case 5 reads receiver; anything that is not a NavEntry throws here.
                val entry = receiver as app.lifecycle2.NavEntry<*>
                val comp = composer as x0.k_2
                var changedFlags = changed as Int
                // When neither bit 1 nor bit 2 of changed is set, f(entry) decides which one to
                // add: 4 if it returns true, 2 otherwise. The later tests then read that answer
                // from the flags.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if ((comp as x0.g0_2).f(entry)) 4 else 2)
                }
                // Worked values: changed 0 with f true gives 4, and 4 and 0x13 = 0, so the body
                // runs. Changed 16 with f false gives 18, and 18 and 0x13 = 18, so V gets false
                // and Y() runs.
                val shouldRun = (changedFlags and 0x13) != 18
                val composerImpl = comp as x0.g0_2
                if (composerImpl.V(changedFlags and 1, shouldRun)) {
                    val value = state.value as List<*>
                    // True only when bit 2 is set and bits 1 and 3 are clear. Flags 4 give 4, so
                    // the test holds; flags 2 give 2, so it fails.
                    val entryChanged = (changedFlags and 0xe) == 4
                    var matcher = composerImpl.Q()
                    // The matcher is rebuilt from entry whenever entryChanged holds, not only when
                    // Q() yields the empty marker. A matcher built for an earlier entry is
                    // therefore not used on this pass after such a change.
                    if (entryChanged || matcher === empty) {
                        matcher = q.u0_2(2, entry)
                        composerImpl.o0(matcher)
                    }
                    val action = matcher as x7.c_2
                    // Each list element goes to the matcher and its result is cast to Boolean. any
                    // stops at the first true result and picks RESUMED; an empty list, or one with
                    // no match, picks CREATED.
                    val lifecycleState = if (value.any { action.invoke(it) as Boolean }) {
                        androidx.lifecycle.Lifecycle.State.RESUMED
                    } else {
                        androidx.lifecycle.Lifecycle.State.CREATED
                    }
                    // The chosen state goes into z7.a_2.O together with comp. The owner it returns
                    // is wrapped by l4.b_2.a_3.a before x0.r_2.a receives it next to a lambda
                    // built from entry.
                    val owner = z7.a_2.O(lifecycleState, comp)
                    x0.r_2.a(
                        l4.b_2.a_3.a(owner),
                        i1.m_2.d(-1713684244, p4.f_2(entry, 1), comp),
                        comp,
                        56
                    )
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
            6 -> {
                val comp = composer as x0.k_2
                val changedFlags = changed as Int
                val composerImpl = comp as x0.g0_2
                if (composerImpl.V(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    // A new SettingsItemRenderer with first argument 15 is built on every call
                    // that passes the gate; unlike the handlers in other cases, it is not looked
                    // up with Q() first.
                    ScreenScaffold(i1.m_2.d(1567251604, SettingsItemRenderer(15, state), comp), comp, 6)
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
            7 -> {
                val comp = composer as x0.k_2
                val changedFlags = changed as Int
                val composerImpl = comp as x0.g0_2
                if (composerImpl.V(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    val value = state.value as String
                    // f(state) is called on every pass that gets through the gate, and a true
                    // answer replaces whatever Q() returned with a freshly built setter.
                    val stateChanged = composerImpl.f(state)
                    var onValueChange = composerImpl.Q()
                    if (stateChanged || onValueChange === empty) {
                        // The first argument, 21 here, is passed through unchanged. Cases 8 to 15
                        // use the same pattern with 28, 29, 27, 26, 24, 23, 25 and 22
                        // respectively.
                        onValueChange = ValueSetterAction(21, state)
                        composerImpl.o0(onValueChange)
                    }
                    // Cases 7 to 15 differ only in this fixed label and in the setter's first
                    // argument, so the shared steps must be edited in all nine copies.
                    TextInputRow("\u79f0\u547c\u4f60\u7684\u6635\u79f0\uff08\u9017\u53f7\u5206\u9694\uff09", value, onValueChange as x7.c_2, comp, 6)
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
            8 -> {
                val comp = composer as x0.k_2
                val changedFlags = changed as Int
                val composerImpl = comp as x0.g0_2
                if (composerImpl.V(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    val value = state.value as String
                    val stateChanged = composerImpl.f(state)
                    var onValueChange = composerImpl.Q()
                    if (stateChanged || onValueChange === empty) {
                        onValueChange = ValueSetterAction(28, state)
                        composerImpl.o0(onValueChange)
                    }
                    TextInputRow("\u80cc\u666f\uff08\u5e74\u9f84/\u804c\u4e1a/\u751f\u6d3b\uff09", value, onValueChange as x7.c_2, comp, 6)
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
            9 -> {
                val comp = composer as x0.k_2
                val changedFlags = changed as Int
                val composerImpl = comp as x0.g0_2
                if (composerImpl.V(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    val value = state.value as String
                    val stateChanged = composerImpl.f(state)
                    var onValueChange = composerImpl.Q()
                    if (stateChanged || onValueChange === empty) {
                        onValueChange = ValueSetterAction(29, state)
                        composerImpl.o0(onValueChange)
                    }
                    TextInputRow("\u60c5\u7eea\u57fa\u7ebf\uff08\u5982\uff1a\u5e73\u9759\u800c\u6e29\u6696\uff09", value, onValueChange as x7.c_2, comp, 6)
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
            10 -> {
                val comp = composer as x0.k_2
                val changedFlags = changed as Int
                val composerImpl = comp as x0.g0_2
                if (composerImpl.V(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    // A state value that is null or not a String throws here, before f or Q() is
                    // called.
                    val value = state.value as String
                    val stateChanged = composerImpl.f(state)
                    var onValueChange = composerImpl.Q()
                    if (stateChanged || onValueChange === empty) {
                        onValueChange = ValueSetterAction(27, state)
                        composerImpl.o0(onValueChange)
                    }
                    TextInputRow("\u8868\u8fbe\u98ce\u683c\uff08\u5982\uff1a\u7b80\u6d01\u6e29\u548c\uff0c\u5076\u5c14\u51b7\u5e7d\u9ed8\uff09", value, onValueChange as x7.c_2, comp, 6)
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
            11 -> {
                val comp = composer as x0.k_2
                val changedFlags = changed as Int
                val composerImpl = comp as x0.g0_2
                if (composerImpl.V(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    val value = state.value as String
                    val stateChanged = composerImpl.f(state)
                    var onValueChange = composerImpl.Q()
                    if (stateChanged || onValueChange === empty) {
                        onValueChange = ValueSetterAction(26, state)
                        composerImpl.o0(onValueChange)
                    }
                    TextInputRow("\u53e3\u5934\u7985\uff08\u9017\u53f7\u5206\u9694\uff09", value, onValueChange as x7.c_2, comp, 6)
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
            12 -> {
                val comp = composer as x0.k_2
                val changedFlags = changed as Int
                val composerImpl = comp as x0.g0_2
                if (composerImpl.V(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    val value = state.value as String
                    val stateChanged = composerImpl.f(state)
                    var onValueChange = composerImpl.Q()
                    if (stateChanged || onValueChange === empty) {
                        onValueChange = ValueSetterAction(24, state)
                        composerImpl.o0(onValueChange)
                    }
                    TextInputRow("\u7981\u7528\u8bcd\u53e5\uff08\u9017\u53f7\u5206\u9694\uff0cAI \u7edd\u5bf9\u4e0d\u8bf4\uff09", value, onValueChange as x7.c_2, comp, 6)
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
            13 -> {
                val comp = composer as x0.k_2
                val changedFlags = changed as Int
                val composerImpl = comp as x0.g0_2
                if (composerImpl.V(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    val value = state.value as String
                    val stateChanged = composerImpl.f(state)
                    var onValueChange = composerImpl.Q()
                    if (stateChanged || onValueChange === empty) {
                        onValueChange = ValueSetterAction(23, state)
                        composerImpl.o0(onValueChange)
                    }
                    TextInputRow("\u884c\u4e3a\u6307\u4ee4\uff08TA \u662f\u4ec0\u4e48\u6837/\u4e0d\u662f\u4ec0\u4e48\u6837\uff09", value, onValueChange as x7.c_2, comp, 6)
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
            14 -> {
                val comp = composer as x0.k_2
                val changedFlags = changed as Int
                val composerImpl = comp as x0.g0_2
                if (composerImpl.V(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    val value = state.value as String
                    val stateChanged = composerImpl.f(state)
                    var onValueChange = composerImpl.Q()
                    if (stateChanged || onValueChange === empty) {
                        onValueChange = ValueSetterAction(25, state)
                        composerImpl.o0(onValueChange)
                    }
                    TextInputRow("\u4eba\u683c\u951a\u5b9a\uff081~2 \u53e5\u6838\u5fc3\u7279\u8d28\uff09", value, onValueChange as x7.c_2, comp, 6)
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
            15 -> {
                val comp = composer as x0.k_2
                val changedFlags = changed as Int
                val composerImpl = comp as x0.g0_2
                if (composerImpl.V(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    val value = state.value as String
                    val stateChanged = composerImpl.f(state)
                    var onValueChange = composerImpl.Q()
                    if (stateChanged || onValueChange === empty) {
                        onValueChange = ValueSetterAction(22, state)
                        composerImpl.o0(onValueChange)
                    }
                    TextInputRow("\u6211\u7684\u8eab\u4efd\uff08\u9017\u53f7\u5206\u9694\uff0c\u591a\u5957\u8eab\u4efd\uff09", value, onValueChange as x7.c_2, comp, 6)
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
            16 -> {
                val comp = composer as x0.k_2
                val changedFlags = changed as Int
                val composerImpl = comp as x0.g0_2
                if (composerImpl.V(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    j7_2.b(
                        if (state.value as Boolean) "\u6e05\u7a7a\u4e2d\u2026" else "\u6e05\u7a7a\u672c\u5730\u804a\u5929\u8bb0\u5f55",
                        null, 0L, 0L, d3.k_2.l, null, 0L, null, 0L, 0, false, 0, 0, null, comp, 1572864, 0, 262078
                    )
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
            17 -> {
                val comp = composer as x0.k_2
                val changedFlags = changed as Int
                val composerImpl = comp as x0.g0_2
                if (composerImpl.V(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    // The condition is negated here, unlike cases 1 to 4 and 16: false shows the
                    // escaped literal and true shows savingLabel.
                    j7_2.b(
                        if (!(state.value as Boolean)) "\u4fdd\u5b58\u5e76\u5f00\u59cb" else savingLabel,
                        null, 0L, 0L, d3.k_2.l, null, 0L, null, 0L, 0, false, 0, 0, null, comp, 1572864, 0, 262078
                    )
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
            18 -> {
                val comp = composer as x0.k_2
                val changedFlags = changed as Int
                val shouldRun = (changedFlags and 0x11) != 16
                val composerImpl = comp as x0.g0_2
                if (composerImpl.V(changedFlags and 1, shouldRun)) {
                    // Each branch opens with e0 carrying a different constant and closes with
                    // q(false). An early return placed between them would leave an e0 without its
                    // q(false).
                    if (state.value as Boolean) {
                        composerImpl.e0(312096008)
                        // While state is true, o5_2.a receives the base modifier passed through
                        // u.b1_2.n with 18, in place of the text label.
                        o5_2.a(u.b1_2.n(modifier, 18), 0L, 2, 0L, 0, 0.0F, comp, 390, 58)
                        composerImpl.q(false)
                    } else {
                        composerImpl.e0(312324137)
                        // This text call passes null where cases 1 to 4 pass d3.k_2.l, and uses 6
                        // and 262142 as its trailing integers instead of 1572864 and 262078.
                        j7_2.b("\u4e00\u952e\u914d\u7f6e", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, comp, 6, 0, 262142)
                        composerImpl.q(false)
                    }
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
            19 -> {
                val comp = composer as x0.k_2
                val changedFlags = changed as Int
                val composerImpl = comp as x0.g0_2
                if (composerImpl.V(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    var onClick = composerImpl.Q()
                    // Same build-once rule as case 0, but the handler is a ResetFlagAction with
                    // first argument 9.
                    if (onClick === empty) {
                        onClick = ResetFlagAction(9, state)
                        composerImpl.o0(onClick)
                    }
                    // The modifier is transformed twice, first by u.b1_2.d with 1.0F and then by
                    // u.b1_2.f with 44. It is then passed along with b0.e_2.a(12) and token36.
                    q5_2.g(
                        onClick as x7.a_2,
                        u.b1_2.f(u.b1_2.d(modifier, 1.0F), 44),
                        false,
                        b0.e_2.a(12),
                        null,
                        null,
                        null,
                        token36,
                        comp,
                        805306422,
                        500
                    )
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
            20 -> {
                val comp = composer as x0.k_2
                val changedFlags = changed as Int
                val composerImpl = comp as x0.g0_2
                if (composerImpl.V(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    // Negated like case 17 and sharing savingLabel, but passes null and 0 where
                    // case 17 passes d3.k_2.l and 1572864.
                    j7_2.b(
                        if (!(state.value as Boolean)) "\u4fdd\u5b58\u8def\u7531\u914d\u7f6e" else savingLabel,
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, comp, 0, 0, 262142
                    )
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
            21 -> {
                val comp = composer as x0.k_2
                val changedFlags = changed as Int
                val composerImpl = comp as x0.g0_2
                if (composerImpl.V(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    var onClick = composerImpl.Q()
                    // The handler is created only when Q() returns the empty marker. f(state) is
                    // never called here, so a handler from Q() is kept even if the state object
                    // differs.
                    if (onClick === empty) {
                        onClick = ResetFlagAction(16, state)
                        composerImpl.o0(onClick)
                    }
                    // state itself is not read in this case; it reaches showLabeledValue only
                    // inside the ResetFlagAction built above.
                    showLabeledValue(
                        "\u5916\u89c2",
                        "\u8ddf\u968f\u7cfb\u7edf / \u6d45\u8272 / \u6df1\u8272 \u00b7 \u4e3b\u9898\u8272",
                        onClick as x7.a_2,
                        comp,
                        438
                    )
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
            22 -> {
                val comp = composer as x0.k_2
                val changedFlags = changed as Int
                val composerImpl = comp as x0.g0_2
                if (composerImpl.V(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    var onClick = composerImpl.Q()
                    if (onClick === empty) {
                        onClick = ResetFlagAction(12, state)
                        composerImpl.o0(onClick)
                    }
                    // Differs from case 21 only in the two literals and in the handler's first
                    // argument, 12 instead of 16.
                    showLabeledValue(
                        "\u58f0\u97f3\u514b\u9686",
                        "\u4e3a\u6bcf\u4e2a\u667a\u80fd\u4f53\u7ed1\u5b9a\u514b\u9686\u97f3\u8272 ID \u00b7 \u9700 TTS API",
                        onClick as x7.a_2,
                        comp,
                        438
                    )
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
            else -> {
                val comp = composer as x0.k_2
                val changedFlags = changed as Int
                // The same gate test as the earlier cases, so changed = 16 leads to Y() and
                // changed = 17 runs the body.
                val shouldRun = (changedFlags and 0x11) != 16
                val composerImpl = comp as x0.g0_2
                if (composerImpl.V(changedFlags and 1, shouldRun)) {
                    // The String state is compared by value with a fixed literal. An equal value
                    // shows o5_2.a; any other value shows the text label.
                    if ((state.value as String) == "\u6d4b\u8bd5\u4e2d") {
                        composerImpl.e0(-646599078)
                        // Unlike case 18, v1.v_2.d is passed as the second argument, and the
                        // trailing integers are 438 and 56 rather than 390 and 58.
                        o5_2.a(u.b1_2.n(modifier, 18), v1.v_2.d, 2, 0L, 0, 0.0F, comp, 438, 56)
                        composerImpl.q(false)
                    } else {
                        // A different e0 constant from the other branch, paired with its own
                        // q(false) as in case 18.
                        composerImpl.e0(-646367632)
                        j7_2.b("\u6d4b\u8bd5\u8fde\u63a5", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, comp, 6, 0, 262142)
                        composerImpl.q(false)
                    }
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
        }
    }
}
