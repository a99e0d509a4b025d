/*
 * Implements a four-argument composable lambda whose shape is chosen by the constructor. Variant 0
 * looks up one prefs entry by key and shows ChatMenuContent inside an animated-visibility block.
 * Variant 1 renders one month, shifted by the item index. Both constructors fill the same shared
 * fields, so the meaning of each field depends on variant, and invoke casts the fields back to the
 * types its branch expects. Each branch merges the incoming changed bits with per-argument checks
 * into dirty, then either emits content or calls Y.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package app.chat.home

import u0.*
import app.ui2.*
import com.misatia.chat.data.HomePrefs
import j7.e0_2
import java.time.Instant
import java.util.Locale
import l.d0_2
import l.t0_2
import l.y0_2
import o1.q_2
import app.chat.coroutines2.k1_2
import app.chat.coroutines2.m1_2
import app.chat.coroutines2.r1_2
import app.chat.coroutines2.y2_2
import app.ui2.p_2
import x0.g0_2
import x0.r_2
import x0.z0_2
import x0.*
import j7.*
import l.*

class HomePrefsLambda : Function4<Any?, Any?, Any?, Any?, Any?> {
    // Selects the branch of invoke: the first constructor sets 0 and the second sets 1, and any
    // value other than 0 takes the second branch.
    @JvmField
    val variant: Int
    @JvmField
    val keysOrCalendarModel: Any?
    @JvmField
    val prefsOrMonth: Any?
    @JvmField
    val expandedOrToday: Any?
    @JvmField
    val onChange: Function1<*, *>
    @JvmField
    val callbackOrSelection: Any?
    @JvmField
    val secondCallbackOrState: Any?
    @JvmField
    val prefsMapOrConfig: Any?
    @JvmField
    val thirdCallbackOrConfig: Any?

    constructor(
        keys: List<*>,
        prefsByKey: LinkedHashMap<*, *>,
        expanded: z0_2<*>,
        onChange: Function1<*, *>,
        firstCallback: Function1<*, *>,
        secondCallback: Function1<*, *>,
        prefsMap: Map<*, *>,
        thirdCallback: Function1<*, *>,
    ) {
        variant = 0
        keysOrCalendarModel = keys
        prefsOrMonth = prefsByKey
        expandedOrToday = expanded
        this.onChange = onChange
        callbackOrSelection = firstCallback
        secondCallbackOrState = secondCallback
        prefsMapOrConfig = prefsMap
        thirdCallbackOrConfig = thirdCallback
    }

    constructor(
        calendarModel: u0.m_2,
        month: p_2,
        onChange: Function1<*, *>,
        today: u0.l_2,
        selection: Long?,
        state: r1_2,
        config: m1_2,
        colors: k1_2,
    ) {
        variant = 1
        keysOrCalendarModel = calendarModel
        prefsOrMonth = month
        this.onChange = onChange
        expandedOrToday = today
        callbackOrSelection = selection
        secondCallbackOrState = state
        // In this shape the config goes into thirdCallbackOrConfig and the colors into
        // prefsMapOrConfig, the reverse of what the field names suggest; invoke reads them back
        // the same way.
        thirdCallbackOrConfig = config
        prefsMapOrConfig = colors
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                val itemScope = scopeArg as w.c_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as x0.k_2
                val changed = (changedArg as Number).toInt()
                val expanded = expandedOrToday as z0_2<Boolean>
                // Flags telling the composer which arguments changed since the last pass.
                var dirty: Int
                // Mask 6 covers the scope argument and mask 0x30 covers the index; these bits are
                // filled only when the caller left them at zero, with 4 or 2 from f(itemScope) and
                // 32 or 16 from d(index).
                if ((changed and 6) == 0) {
                    dirty = (if ((composer as g0_2).f(itemScope)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if ((composer as g0_2).d(index)) 32 else 16
                }
                // mustRun is false only when bits 2, 16 and 128 are set and bit 1 is clear. With
                // changed 0 and both checks false, dirty is 2|16 = 18, and 18 and 0x93 = 18, so
                // the content runs. A caller passing 146 skips both checks, and 146 and 0x93 =
                // 146, so it does not run.
                val mustRun = (dirty and 0x93) != 146
                val composerImpl = composer as g0_2
                if (composerImpl.V(dirty and 1, mustRun)) {
                    // The index must lie inside keys or the lookup throws, and each entry must be
                    // a String.
                    val key = (keysOrCalendarModel as List<*>)[index] as String
                    composerImpl.e0(-12531941)
                    val prefs = (prefsOrMonth as LinkedHashMap<*, *>)[key] as HomePrefs?
                    val shownPrefs = prefs ?: HomePrefs()
                    var rememberedVisible = composerImpl.Q()
                    val empty = x0.j_2.a
                    // The sentinel x0.j_2.a marks an empty slot; only in that case is a new state
                    // built with r_2.z from the current expanded value and passed to o0.
                    if (rememberedVisible === empty) {
                        rememberedVisible = r_2.z(expanded.value)
                        composerImpl.o0(rememberedVisible)
                    }
                    val visible = rememberedVisible as z0_2<Boolean>
                    val expandedValue = expanded.value
                    // The effect is recreated when the item index changes.
                    val indexChanged =
                        (((dirty and 0x70) xor 0x30) > 32 && composerImpl.d(index)) || (dirty and 0x30) == 32
                    var effect = composerImpl.Q()
                    if (indexChanged || effect === empty) {
                        effect = ExpandedSyncEffect(index, expanded, visible, null)
                        composerImpl.o0(effect)
                    }
                    r_2.h(expandedValue, composer, effect as ExpandedSyncEffect)
                    val isVisible = visible.value
                    // Both specs come from m.d_2.t(240, 6, null), so the t0_2.d part and the
                    // t0_2.k part of combinedEnter share those arguments.
                    val enter: y0_2 = t0_2.d(m.d_2.t(240, 6, null), 2)
                    val spec = m.d_2.t<androidx.compose.ui.unit.IntOffset>(240, 6, null)
                    var transition = composerImpl.Q()
                    if (transition === empty) {
                        transition = VisibilityTransitionFunction.INSTANCE
                        composerImpl.o0(transition)
                    }
                    val combinedEnter: y0_2 = enter.a(t0_2.k(spec, transition as VisibilityTransitionFunction))
                    val firstCallback = callbackOrSelection as Function1<*, *>
                    val secondCallback = secondCallbackOrState as Function1<*, *>
                    val prefsMap = prefsMapOrConfig as Map<*, *>
                    val thirdCallback = thirdCallbackOrConfig as Function1<*, *>
                    val changeCallback = onChange
                    d0_2.d(
                        isVisible, null, combinedEnter, null, null,
                        i1.m_2.d(
                            448528209,
                            ChatMenuContent(shownPrefs, changeCallback, key, firstCallback, secondCallback, prefsMap, thirdCallback),
                            composer
                        ),
                        composer, 1575936, 26
                    )
                    // q(false) runs on the same path as e0(-12531941) above, so the two stay
                    // paired; on the skip path neither of them runs.
                    composerImpl.q(false)
                } else {
                    composerImpl.Y()
                }
                // Both branches return e0_2.a, whether the content ran or was skipped.
                return e0_2.a
            }
            else -> {
                val itemScope = scopeArg as w.c_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as x0.k_2
                val changed = (changedArg as Number).toInt()
                // Here keysOrCalendarModel holds the calendar model. It is also cast to u0.o_2
                // below, and its a field supplies the locale.
                val calendarModel = keysOrCalendarModel as u0.m_2
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = (if ((composer as g0_2).f(itemScope)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if ((composer as g0_2).d(index)) 32 else 16
                }
                val mustRun = (dirty and 0x93) != 146
                val composerImpl = composer as g0_2
                if (composerImpl.V(dirty and 1, mustRun)) {
                    var month = prefsOrMonth as p_2
                    val model = calendarModel as u0.o_2
                    // Pages after the first show the following months.
                    if (index > 0) {
                        // The base month's e field is read as epoch milliseconds, turned into a
                        // local date in zone u0.o_2.e and shifted by index months. For example,
                        // index 2 applied to a January month gives a March date, which model.e
                        // turns back into a month. Index 0 keeps the base month.
                        month = model.e(
                            Instant.ofEpochMilli(month.e)
                                .atZone(u0.o_2.e)
                                .toLocalDate()
                                .plusMonths(index.toLong())
                        )
                    }
                    // fillParentMaxWidth needs itemScope as its receiver, so each month page takes
                    // the width of its parent list.
                    val itemModifier: q_2 = with(itemScope) { androidx.compose.ui.Modifier.fillParentMaxWidth() }
                    val today = expandedOrToday as u0.l_2
                    val selection = callbackOrSelection as Long?
                    val state = secondCallbackOrState as r1_2
                    val config = thirdCallbackOrConfig as m1_2
                    val colors = prefsMapOrConfig as k1_2
                    val measurePolicy = u.o_2.d(o1.b_2.b, false)
                    val keyHash = r_2.s(composer)
                    val localMap = composerImpl.l()
                    val materialized: q_2 = o1.a_2.c(itemModifier, composer)
                    val nodeFactory = o2.e_2.b
                    // Emits the layout node that wraps the month content.
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    r_2.G(measurePolicy, composer, o2.e_2.e)
                    r_2.G(localMap, composer, o2.e_2.d)
                    val setKeyHash = o2.e_2.f
                    // The key hash is written only when S is true or when the slot value differs
                    // from keyHash.
                    if (composerImpl.S || composerImpl.Q() != keyHash) {
                        l5.e_2.u(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    r_2.G(materialized, composer, o2.e_2.c)
                    val todayMillis = today.k
                    val locale: Locale = calendarModel.a
                    // The month content receives the shifted month, today's k value, a selection
                    // that may be null, the state, config and colors, and the model's locale.
                    y2_2.i(month, onChange, todayMillis, selection, state, config, colors, locale, composer, 221184)
                    // q(true) here pairs with h0() above, unlike the q(false) in the other branch,
                    // which pairs with e0.
                    composerImpl.q(true)
                } else {
                    composerImpl.Y()
                }
                return e0_2.a
            }
        }
    }
}
