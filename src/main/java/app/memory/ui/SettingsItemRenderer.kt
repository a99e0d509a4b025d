/*
 * Picks one of thirty bodies by the integer kind fixed at construction, and all of them share one
 * state holder. Most bodies take a g0_2 and an Int flag word and test the two low flag bits with
 * V. When V passes they emit content; when it fails they call Y instead. Where an action object is
 * needed, it is built around state only when Q returns the marker j_2.a, and is then handed to o0.
 * That action is passed to q5_2.i as a handler, or to f5_2.b as a text callback next to the
 * current string in state. Kinds 1 and 5 skip the composer path and take numbers or l_2 rectangles
 * instead, and they write into state rather than read it.
 */
package app.memory.ui

import garnerio.GarneRioScreens
import garnerio.FlagActions
import app.chat.ChatRoomScreens
import app.chat.FieldSetter
import app.chat.ui5.StateAction
import app.chat.ui5.setHeightDp
import app.chat.ui6.StatBlock
import app.chat.ui7.ExtrasScreens
import app.chat.ui7.SettingValueSetter
import app.memory.ui.StarRenderer
import app.moment.ui.ValueSetterAction
import app.settings.ResetFlagAction
import app.settings.SettingsScreens
import b2.g_2
import com.misatia.chat.data.CompanionStats
import font.resolve.k_2
import app.density.l_2
import n0.d0_2
import o.o_2
import o1.a_2
import o1.b_2
import o1.h_2
import o1.n_2
import o1.q_2
import o2.e_2
import o2.y_2
import app.chat.coroutines2.f5_2
import app.chat.coroutines2.g4_2
import app.chat.coroutines2.j7_2
import app.chat.coroutines2.q5_2
import app.chat.coroutines2.q8_2
import app.chat.coroutines2.r8_2
import app.chat.coroutines2.s3_2
import u.b1_2
import u.c_2
import u.i0_2
import u.i_2
import u.x0_2
import u.y0_2
import v1.c1
import v1.e0_2
import x0.g0_2
import x0.j_2
import x0.n1_2
import x0.r_2
import x0.z0_2
import z2.m0_2
import x0.*

/**
 * Runs one of several composable bodies or callbacks, chosen by [kind].
 * Each branch reads or writes [state] and casts its value as it needs.
 */
class SettingsItemRenderer(val kind: Int, val state: z0_2<Any?>) : Function2<Any?, Any?, Any?> {
    // Both arguments arrive untyped and each branch casts them with as, so passing the wrong types
    // for the current kind throws a ClassCastException. There is no fallback. Every branch returns
    // Unit.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Kinds 0 to 28 each have their own branch. Any other value, including negatives and 29 or
        // more, falls to the final else branch.
        when (kind) {
            0 -> {
                val composer: g0_2 = p1 as g0_2
                val changed: Int = p2 as Int
                // V gets the low bit and whether the two low bits differ from binary 10. Flags 2
                // gives false as the second argument, while flags 0 or 3 gives true. Every
                // composer branch below repeats this test.
                if (composer.V(changed and 1, changed and 3 != 2)) {
                    var rememberedValue: Any? = composer.Q()
                    // A new StateClickAction is built only when Q returns the marker j_2.a. Any
                    // other value is cast to Function0 and used as the handler as it stands.
                    if (rememberedValue === j_2.a) {
                        rememberedValue = StateClickAction(0, state)
                        composer.o0(rememberedValue)
                    }
                    // The handler goes first and FloatingButtonScreens.glowQuaternary fills the
                    // content slot. The two trailing int literals are the same in every q5_2.i
                    // call in this class.
                    q5_2.i(rememberedValue as Function0<Unit>, null, false, null,
                        null,
                        null, FloatingButtonScreens.glowQuaternary,
                        composer, 0x30000006, 0x1fe)
                } else {
                    // Taken whenever V returns false. This branch emits nothing itself and only
                    // calls Y.
                    composer.Y()
                }
                return Unit
            }

            1 -> {
                // Kind 1 receives two Floats instead of a composer and forwards only the first.
                val dpVal: Float = p1 as Float
                val floatVal: Float = p2 as Float
                // The state holder itself, not its value, is handed to setHeightDp.
                run { setHeightDp(state, dpVal) }
                return Unit
            }

            2 -> {
                val composer: g0_2 = p1 as g0_2
                val changed: Int = p2 as Int
                if (composer.V(changed and 1, changed and 3 != 2)) {
                    // state must hold a String here. Any other value, including null, fails the
                    // cast at runtime.
                    val tmidVal: String = state.value as String
                    val tmidModifier: q_2 = b1_2.d(n_2.a, 1.0f)
                    var rememberedValue: Any? = composer.Q()
                    if (rememberedValue === j_2.a) {
                        // StateValueSetter(21, state) is created only on the marker path. f5_2.b
                        // then receives it as the String callback beside the current text.
                        rememberedValue = StateValueSetter(21, state)
                        composer.o0(rememberedValue)
                    }
                    // The text shown is whatever state held at this pass, and edits go to the
                    // callback. Kinds 19 and 21 use the same positional layout for these
                    // arguments.
                    f5_2.b(tmidVal, rememberedValue as Function1<String, Unit>, tmidModifier,
                        false, null, null,
                        null, null, null, null, null, null, true, 0, 0,
                        null, null, composer, 0x1b0, 0xc00000, 0x7dfff8)
                } else {
                    composer.Y()
                }
                return Unit
            }

            3 -> {
                val composer: g0_2 = p1 as g0_2
                val changed: Int = p2 as Int
                if (composer.V(changed and 1, changed and 3 != 2)) {
                    // chatCount is read from a CompanionStats in state and shown as a decimal
                    // string between a fixed label and a unit string. A count of 42 gives "42" as
                    // the middle argument.
                    StatBlock("聊天", (state.value as CompanionStats).chatCount.toString(), "条",
                        composer, 0x186)
                } else {
                    composer.Y()
                }
                return Unit
            }

            4 -> {
                val composer: g0_2 = p1 as g0_2
                val changed: Int = p2 as Int
                if (composer.V(changed and 1, changed and 3 != 2)) {
                    // Same layout as kind 3 but with chatDays. A state holding anything other than
                    // CompanionStats throws on the cast.
                    StatBlock("聊过", (state.value as CompanionStats).chatDays.toString(), "天",
                        composer, 0x186)
                } else {
                    composer.Y()
                }
                return Unit
            }

            5 -> {
                // Kind 5 compares two l_2 values, using fields a and c for the horizontal bias and
                // b and d for the vertical one. The result is written into state.
                val overlapping: l_2 = p1 as l_2
                val focused: l_2 = p2 as l_2
                run {
                    g4_2.a
                    // Position of the overlap's midpoint inside the focused rect, per axis:
                    // 0 when there is no overlap, 1 when the focused rect lies before the other one.
                    val horizontalBias: Float = if (focused.a < overlapping.c) {
                        // When focused.c is at or before overlapping.a, the bias is 1 and no
                        // division happens.
                        if (focused.c <= overlapping.a) {
                            1.0f
                        } else if (focused.d() != 0) {
                            val overlapLeft: Int = Math.max(overlapping.a, focused.a)
                            val overlapRight: Int = Math.min(overlapping.c, focused.c)
                            // Integer division truncates, so edges 50 and 101 give a midpoint of
                            // 75, not 75.5.
                            val focusMid: Int = (overlapLeft + overlapRight) / 2
                            (focusMid - focused.a).toFloat() / focused.d().toFloat()
                        } else {
                            0.0f
                        }
                    } else {
                        0.0f
                    }
                    // The vertical pass repeats the same steps with b and d. It divides by
                    // focused.b() rather than by focused.d().
                    val verticalBias: Float = if (focused.b < overlapping.d) {
                        if (focused.d <= overlapping.b) {
                            1.0f
                        } else if (focused.b() != 0) {
                            val overlapLeft: Int = Math.max(overlapping.b, focused.b)
                            val overlapRight: Int = Math.min(overlapping.d, focused.d)
                            // Same truncating midpoint as the horizontal pass. The offset is
                            // measured from focused.b.
                            val focusMid: Int = (overlapLeft + overlapRight) / 2
                            (focusMid - focused.b).toFloat() / focused.b().toFloat()
                        } else {
                            0.0f
                        }
                    } else {
                        0.0f
                    }
                    // e0_2.i combines the two biases and v1.transformOrigin turns the result into
                    // a c1. That value replaces whatever state held, so each call of kind 5
                    // overwrites the previous result.
                    val bias: Long = e0_2.i(horizontalBias, verticalBias)
                    val bVal: c1 = v1.transformOrigin(bias)
                    state.value = bVal
                }
                return Unit
            }

            6 -> {
                val compositionVal: g0_2 = p1 as g0_2
                val flagsVal: Int = p2 as Int
                // Same shape as kind 0, with StateAction(27, state) as the handler and
                // StarRenderer.NODE_SCALE as the content.
                if (compositionVal.V(flagsVal and 1, flagsVal and 3 != 2)) {
                    var rememberedValue: Any? = compositionVal.Q()
                    if (rememberedValue === j_2.a) {
                        // Built only on the marker path. Otherwise the value returned by Q is
                        // reused.
                        rememberedValue = StateAction(27, state)
                        compositionVal.o0(rememberedValue)
                    }
                    q5_2.i(rememberedValue as Function0<Unit>, null, false, null,
                        null,
                        null, StarRenderer.NODE_SCALE, compositionVal,
                        0x30000006, 0x1fe)
                } else {
                    compositionVal.Y()
                }
                return Unit
            }

            7 -> {
                val compositionVal: g0_2 = p1 as g0_2
                val flagsVal: Int = p2 as Int
                // Kinds 7 to 12 differ only in the integer given to SettingValueSetter (2, 1, 9,
                // 8, 21, 25) and in the content passed to q5_2.i.
                if (compositionVal.V(flagsVal and 1, flagsVal and 3 != 2)) {
                    var rememberedValue: Any? = compositionVal.Q()
                    if (rememberedValue === j_2.a) {
                        // SettingValueSetter(2, state) pairs with ExtrasScreens.lambdaJournal.
                        rememberedValue = SettingValueSetter(2, state)
                        compositionVal.o0(rememberedValue)
                    }
                    q5_2.i(rememberedValue as Function0<Unit>, null, false, null,
                        null,
                        null, ExtrasScreens.lambdaJournal,
                        compositionVal, 0x30000006, 0x1fe)
                } else {
                    compositionVal.Y()
                }
                return Unit
            }

            8 -> {
                val compositionVal: g0_2 = p1 as g0_2
                val flagsVal: Int = p2 as Int
                if (compositionVal.V(flagsVal and 1, flagsVal and 3 != 2)) {
                    var rememberedValue: Any? = compositionVal.Q()
                    if (rememberedValue === j_2.a) {
                        // SettingValueSetter(1, state) pairs with ExtrasScreens.lambdaEmoji.
                        rememberedValue = SettingValueSetter(1, state)
                        compositionVal.o0(rememberedValue)
                    }
                    q5_2.i(rememberedValue as Function0<Unit>, null, false, null,
                        null,
                        null, ExtrasScreens.lambdaEmoji,
                        compositionVal, 0x30000006, 0x1fe)
                } else {
                    compositionVal.Y()
                }
                return Unit
            }

            9 -> {
                val compositionVal: g0_2 = p1 as g0_2
                val flagsVal: Int = p2 as Int
                if (compositionVal.V(flagsVal and 1, flagsVal and 3 != 2)) {
                    var rememberedValue: Any? = compositionVal.Q()
                    if (rememberedValue === j_2.a) {
                        // SettingValueSetter(9, state) pairs with ExtrasScreens.lambdaFooter.
                        rememberedValue = SettingValueSetter(9, state)
                        compositionVal.o0(rememberedValue)
                    }
                    q5_2.i(rememberedValue as Function0<Unit>, null, false, null,
                        null,
                        null, ExtrasScreens.lambdaFooter,
                        compositionVal, 0x30000006, 0x1fe)
                } else {
                    compositionVal.Y()
                }
                return Unit
            }

            10 -> {
                val compositionVal: g0_2 = p1 as g0_2
                val flagsVal: Int = p2 as Int
                if (compositionVal.V(flagsVal and 1, flagsVal and 3 != 2)) {
                    var rememberedValue: Any? = compositionVal.Q()
                    if (rememberedValue === j_2.a) {
                        // SettingValueSetter(8, state) pairs with ExtrasScreens.lambdaPrompt.
                        rememberedValue = SettingValueSetter(8, state)
                        compositionVal.o0(rememberedValue)
                    }
                    q5_2.i(rememberedValue as Function0<Unit>, null, false, null,
                        null,
                        null, ExtrasScreens.lambdaPrompt,
                        compositionVal, 0x30000006, 0x1fe)
                } else {
                    compositionVal.Y()
                }
                return Unit
            }

            11 -> {
                val compositionVal: g0_2 = p1 as g0_2
                val flagsVal: Int = p2 as Int
                if (compositionVal.V(flagsVal and 1, flagsVal and 3 != 2)) {
                    var rememberedValue: Any? = compositionVal.Q()
                    if (rememberedValue === j_2.a) {
                        // SettingValueSetter(21, state) pairs with ExtrasScreens.lambdaValue.
                        rememberedValue = SettingValueSetter(21, state)
                        compositionVal.o0(rememberedValue)
                    }
                    q5_2.i(rememberedValue as Function0<Unit>, null, false, null,
                        null,
                        null, ExtrasScreens.lambdaValue,
                        compositionVal, 0x30000006, 0x1fe)
                } else {
                    compositionVal.Y()
                }
                return Unit
            }

            12 -> {
                val compositionVal: g0_2 = p1 as g0_2
                val flagsVal: Int = p2 as Int
                if (compositionVal.V(flagsVal and 1, flagsVal and 3 != 2)) {
                    var rememberedValue: Any? = compositionVal.Q()
                    if (rememberedValue === j_2.a) {
                        // SettingValueSetter(25, state) pairs with GarneRioScreens.lambdaSlot13,
                        // the only one of kinds 7 to 12 that takes content from outside
                        // ExtrasScreens.
                        rememberedValue = SettingValueSetter(25, state)
                        compositionVal.o0(rememberedValue)
                    }
                    q5_2.i(rememberedValue as Function0<Unit>, null, false, null,
                        null,
                        null, GarneRioScreens.lambdaSlot13,
                        compositionVal, 0x30000006, 0x1fe)
                } else {
                    compositionVal.Y()
                }
                return Unit
            }

            13 -> {
                val compositionVal: g0_2 = p1 as g0_2
                val flagsVal: Int = p2 as Int
                if (compositionVal.V(flagsVal and 1, flagsVal and 3 != 2)) {
                    // The current String in state is read on each pass that V lets through. A
                    // non-String value throws.
                    val personaSetting: String = state.value as String
                    var rememberedValue: Any? = compositionVal.Q()
                    if (rememberedValue === j_2.a) {
                        // The text callback here is ValueSetterAction(7, state), not a FieldSetter
                        // or StateValueSetter.
                        rememberedValue = ValueSetterAction(7, state)
                        compositionVal.o0(rememberedValue)
                    }
                    // Unlike kinds 2 and 19, this call passes no modifier. It also passes false
                    // and 0, 3 where those kinds pass true and 0, 0, and it uses its own trailing
                    // int literals.
                    f5_2.b(personaSetting, rememberedValue as Function1<String, Unit>, null, false, null,
                        null, null, null, null, null, null, null, false, 0, 3,
                        null, null, compositionVal, 0x30, 0x30000000, 0x77fffc)
                } else {
                    compositionVal.Y()
                }
                return Unit
            }

            14 -> {
                val compositionVal: g0_2 = p1 as g0_2
                val flagsVal: Int = p2 as Int
                if (compositionVal.V(flagsVal and 1, flagsVal and 3 != 2)) {
                    var rememberedValue: Any? = compositionVal.Q()
                    if (rememberedValue === j_2.a) {
                        // Kind 14 uses FlagActions(0, state) with GarneRioScreens.lambdaSlot25 as
                        // content.
                        rememberedValue = FlagActions(0, state)
                        compositionVal.o0(rememberedValue)
                    }
                    q5_2.i(rememberedValue as Function0<Unit>, null, false, null,
                        null,
                        null, GarneRioScreens.lambdaSlot25,
                        compositionVal, 0x30000006, 0x1fe)
                } else {
                    compositionVal.Y()
                }
                return Unit
            }

            15 -> {
                val compositionVal: g0_2 = p1 as g0_2
                val flagsVal: Int = p2 as Int
                if (compositionVal.V(flagsVal and 1, flagsVal and 3 != 2)) {
                    // Kind 15 lays out a row by hand. A modifier starts from b1_2.d(n_2.a, 1.0f),
                    // the SettingValueSetter(27) handler is passed with it to o_2.l, and c_2.s
                    // then takes that result with 15f.
                    val tmidWeight: q_2 = b1_2.d(n_2.a, 1.0f)
                    var rememberedValue: Any? = compositionVal.Q()
                    if (rememberedValue === j_2.a) {
                        // Created only on the marker path, like the other handlers. It goes to
                        // o_2.l rather than to q5_2.i.
                        rememberedValue = SettingValueSetter(27, state)
                        compositionVal.o0(rememberedValue)
                    }
                    val composable: q_2 = o_2.l(tmidWeight, false, null,
                        rememberedValue as Function0<Unit>, 15)
                    val surfaceModifier: q_2 = c_2.s(composable, 0.0f, 15.0f, 1)
                    val tmidAlignment = b_2.r
                    // The arrangement is built from i_2.a and b_2.r before h0 runs, so it exists
                    // before the row's child calls start.
                    val tmidArrangement: y0_2 =
                        x0_2.a(i_2.a,
                        tmidAlignment, compositionVal, 0x30)
                    val hashCode: Int =
                        java.lang.Long.hashCode(compositionVal.T)
                    val compositionLocals: n1_2
                    compositionLocals = compositionVal.l()
                    val surfaceLayout: q_2 = a_2.c(
                        surfaceModifier,
                        compositionVal
                    )
                    val setLayoutPolicy: y_2 = e_2.b
                    // All child calls of the row sit between this h0 and the q(true) at the end.
                    compositionVal.h0()
                    // S chooses between two calls: k with e_2.b when S is true, and r0 otherwise.
                    // Both come before the r_2 calls below.
                    if (compositionVal.S) {
                        compositionVal.k(setLayoutPolicy)
                    } else {
                        compositionVal.r0()
                    }
                    // The arrangement, composition locals, hash and surface modifier are each
                    // passed to r_2 with a distinct e_2 entry, in the fixed order e, d, f, g, c.
                    r_2.G(tmidArrangement, compositionVal,
                        e_2.e)
                    r_2.G(compositionLocals, compositionVal,
                        e_2.d)
                    r_2.w(compositionVal, hashCode, e_2.f)
                    r_2.C(compositionVal,
                        e_2.g)
                    r_2.G(surfaceLayout, compositionVal, e_2.c)
                    // The leading icon comes from d0_2.p and is followed by a spacer built from
                    // b1_2.r with 12f.
                    val iconVector: g_2 = d0_2.p()
                    // The same colour literal tints the leading icon, the label and the trailing
                    // icon, so a colour change has to touch all three.
                    val iconColor: Long = e0_2.e(4294472049L)
                    val iconModifier: q_2 = b1_2.n(n_2.a, 20.0f)
                    s3_2.b(iconVector, null, iconModifier, iconColor, compositionVal, 0xdb0, 0)
                    c_2.d(b1_2.r(n_2.a, 12.0f), compositionVal)
                    val composition: g0_2 = compositionVal
                    val themeKey = r8_2.a
                    // Reads the r8_2.a entry from the composer and casts it to q8_2. Its j field
                    // supplies the label's text style.
                    val typography: q8_2 = composition.j(themeKey) as q8_2
                    val typographyStyle: m0_2 = typography.j
                    // The label is a fixed string drawn with the shared tint and k_2.k, using the
                    // style read above.
                    j7_2.b("删除聊天记录", null, e0_2.e(4294472049L),
                        0L, k_2.k, null, 0L, null,
                        0L, 0, false, 0, 0,
                        typographyStyle, compositionVal, 0x180186, 0, 0x1ffba)
                    val tmidKey: Float = 1.0f
                    // The check tests the literal 1.0f, so with the current weight the message
                    // call is not reached. It would only run if that literal were zero or below.
                    if (1.0f <= 0.0) {
                        v.a_2.a("invalid weight; must be greater than zero")
                    }
                    // i0_2 gets the weight and true and is emitted through c_2.d between the label
                    // and the trailing icon.
                    val weightModifier: i0_2 =
                        i0_2(
                        tmidKey, true
                    )
                    c_2.d(weightModifier, compositionVal)
                    // The trailing icon comes from d0_2.q and uses the same size literal and tint
                    // as the leading one.
                    val tmidVectorVal: g_2 = d0_2.q()
                    val tmidTint: Long = e0_2.e(4294472049L)
                    val tmidLabelModifier: q_2 = b1_2.n(n_2.a, 20.0f)
                    s3_2.b(tmidVectorVal, null, tmidLabelModifier, tmidTint, compositionVal, 0xdb0, 0)
                    // q(true) is the last call, after every child of the row, and pairs with the
                    // h0 above.
                    compositionVal.q(true)
                } else {
                    compositionVal.Y()
                }
                return Unit
            }

            16 -> {
                val compositionVal: g0_2 = p1 as g0_2
                val flagsVal: Int = p2 as Int
                if (compositionVal.V(flagsVal and 1, flagsVal and 3 != 2)) {
                    var rememberedValue: Any? = compositionVal.Q()
                    if (rememberedValue === j_2.a) {
                        // Kinds 16, 17, 18, 20 and 22 each build a FlagActions with codes 9, 11,
                        // 10, 12 and 17 respectively. This one pairs with
                        // ChatRoomScreens.ComposableLambdaJ.
                        rememberedValue = FlagActions(9, state)
                        compositionVal.o0(rememberedValue)
                    }
                    q5_2.i(rememberedValue as Function0<Unit>, null, false, null,
                        null,
                        null, ChatRoomScreens.ComposableLambdaJ,
                        compositionVal, 0x30000006, 0x1fe)
                } else {
                    compositionVal.Y()
                }
                return Unit
            }

            17 -> {
                val compositionVal: g0_2 = p1 as g0_2
                val flagsVal: Int = p2 as Int
                if (compositionVal.V(flagsVal and 1, flagsVal and 3 != 2)) {
                    var rememberedValue: Any? = compositionVal.Q()
                    if (rememberedValue === j_2.a) {
                        // FlagActions(11, state) pairs with ChatRoomScreens.ComposableLambdaL.
                        rememberedValue = FlagActions(11, state)
                        compositionVal.o0(rememberedValue)
                    }
                    q5_2.i(rememberedValue as Function0<Unit>, null, false, null,
                        null,
                        null, ChatRoomScreens.ComposableLambdaL,
                        compositionVal, 0x30000006, 0x1fe)
                } else {
                    compositionVal.Y()
                }
                return Unit
            }

            18 -> {
                val compositionVal: g0_2 = p1 as g0_2
                val flagsVal: Int = p2 as Int
                if (compositionVal.V(flagsVal and 1, flagsVal and 3 != 2)) {
                    var rememberedValue: Any? = compositionVal.Q()
                    if (rememberedValue === j_2.a) {
                        // FlagActions(10, state) pairs with ChatRoomScreens.ComposableLambdaD.
                        rememberedValue = FlagActions(10, state)
                        compositionVal.o0(rememberedValue)
                    }
                    q5_2.i(rememberedValue as Function0<Unit>, null, false, null,
                        null,
                        null, ChatRoomScreens.ComposableLambdaD,
                        compositionVal, 0x30000006, 0x1fe)
                } else {
                    compositionVal.Y()
                }
                return Unit
            }

            19 -> {
                val compositionVal: g0_2 = p1 as g0_2
                val flagsVal: Int = p2 as Int
                if (compositionVal.V(flagsVal and 1, flagsVal and 3 != 2)) {
                    // Same argument layout as kind 2, but the callback is FieldSetter(2, state).
                    // state must hold a String.
                    val modelName: String = state.value as String
                    val modelModifier: q_2 = b1_2.d(n_2.a, 1.0f)
                    var rememberedValue: Any? = compositionVal.Q()
                    if (rememberedValue === j_2.a) {
                        // Built only on the marker path. Kind 21 uses FieldSetter with code 1
                        // instead.
                        rememberedValue = FieldSetter(2, state)
                        compositionVal.o0(rememberedValue)
                    }
                    f5_2.b(modelName, rememberedValue as Function1<String, Unit>, modelModifier, false, null,
                        null, null, null, null, null, null, null, true, 0, 0,
                        null, null, compositionVal, 0x1b0, 0xc00000, 0x7dfff8)
                } else {
                    compositionVal.Y()
                }
                return Unit
            }

            20 -> {
                val compositionVal: g0_2 = p1 as g0_2
                val flagsVal: Int = p2 as Int
                if (compositionVal.V(flagsVal and 1, flagsVal and 3 != 2)) {
                    var rememberedValue: Any? = compositionVal.Q()
                    if (rememberedValue === j_2.a) {
                        // FlagActions(12, state) pairs with ChatRoomScreens.ComposableLambdaG.
                        rememberedValue = FlagActions(12, state)
                        compositionVal.o0(rememberedValue)
                    }
                    q5_2.i(rememberedValue as Function0<Unit>, null, false, null,
                        null,
                        null, ChatRoomScreens.ComposableLambdaG,
                        compositionVal, 0x30000006, 0x1fe)
                } else {
                    compositionVal.Y()
                }
                return Unit
            }

            21 -> {
                val compositionVal: g0_2 = p1 as g0_2
                val flagsVal: Int = p2 as Int
                if (compositionVal.V(flagsVal and 1, flagsVal and 3 != 2)) {
                    // Same as kind 19 apart from three things: FieldSetter(1, state),
                    // ChatRoomScreens.ComposableLambdaI in the sixth argument, and different
                    // trailing int literals.
                    val llmApiKey: String = state.value as String
                    val llmModifier: q_2 = b1_2.d(n_2.a, 1.0f)
                    var rememberedValue: Any? = compositionVal.Q()
                    if (rememberedValue === j_2.a) {
                        rememberedValue = FieldSetter(1, state)
                        compositionVal.o0(rememberedValue)
                    }
                    // The sixth argument is the only non-null composable slot among the three
                    // text-field calls in this class.
                    f5_2.b(llmApiKey, rememberedValue as Function1<String, Unit>, llmModifier, false, null,
                        ChatRoomScreens.ComposableLambdaI, null, null, null, null, null, null,
                        true, 0, 0, null, null, compositionVal,
                        0x1801b0, 0xc00000, 0x7dffb8)
                } else {
                    compositionVal.Y()
                }
                return Unit
            }

            22 -> {
                val compositionVal: g0_2 = p1 as g0_2
                val flagsVal: Int = p2 as Int
                if (compositionVal.V(flagsVal and 1, flagsVal and 3 != 2)) {
                    var rememberedValue: Any? = compositionVal.Q()
                    if (rememberedValue === j_2.a) {
                        // FlagActions(17, state) pairs with SettingsScreens.bodyStyle.
                        rememberedValue = FlagActions(17, state)
                        compositionVal.o0(rememberedValue)
                    }
                    q5_2.i(rememberedValue as Function0<Unit>, null, false, null,
                        null,
                        null, SettingsScreens.bodyStyle,
                        compositionVal, 0x30000006, 0x1fe)
                } else {
                    compositionVal.Y()
                }
                return Unit
            }

            23 -> {
                val compositionVal: g0_2 = p1 as g0_2
                val flagsVal: Int = p2 as Int
                if (compositionVal.V(flagsVal and 1, flagsVal and 3 != 2)) {
                    // The comparison is exact and case-sensitive, so only "deepseek" gives the
                    // first label. Any other string, such as "DeepSeek", gives the second.
                    val isDeepSeek: Boolean = (state.value as String) == "deepseek"
                    val apiKeyName1: String = if (isDeepSeek) {
                        "DeepSeek API Key"
                    } else {
                        "硅基流动 API Key（主服务）"
                    }
                    // Only the label text is passed. The remaining arguments are defaults, and the
                    // trailing mask literal is the same in kinds 23, 25 and 26.
                    j7_2.b(apiKeyName1, null, 0L, 0L,
                        null, null, 0L, null,
                        0L, 0, false, 0, 0, null, compositionVal, 0, 0, 0x3fffe)
                } else {
                    compositionVal.Y()
                }
                return Unit
            }

            24 -> {
                val compositionVal: g0_2 = p1 as g0_2
                val flagsVal: Int = p2 as Int
                if (compositionVal.V(flagsVal and 1, flagsVal and 3 != 2)) {
                    var rememberedValue: Any? = compositionVal.Q()
                    if (rememberedValue === j_2.a) {
                        // Kinds 24, 27, 28 and the else branch each use ResetFlagAction, with
                        // codes 2, 6, 29 and 27. This one pairs with SettingsScreens.errorContent.
                        rememberedValue = ResetFlagAction(2, state)
                        compositionVal.o0(rememberedValue)
                    }
                    q5_2.i(rememberedValue as Function0<Unit>, null, false, null,
                        null,
                        null, SettingsScreens.errorContent,
                        compositionVal, 0x30000006, 0x1fe)
                } else {
                    compositionVal.Y()
                }
                return Unit
            }

            25 -> {
                val compositionVal: g0_2 = p1 as g0_2
                val flagsVal: Int = p2 as Int
                if (compositionVal.V(flagsVal and 1, flagsVal and 3 != 2)) {
                    // state must hold a String. Its value picks one label below.
                    val status: String = state.value as String
                    // The match is exact. "vision", "asr", "tts", "image" and "weather" each get
                    // their own label, and any other string, including the empty one, gets the
                    // general fallback label.
                    val textValue: String =
                        when (status) {
                        "vision" -> "添加识图服务"
                        "asr" -> "添加语音识别服务"
                        "tts" -> "添加语音合成服务"
                        "image" -> "添加图片生成服务"
                        "weather" -> "添加天气服务"
                        else -> "添加辅助服务"
                    }
                    j7_2.b(textValue, null, 0L, 0L, null, null, 0L, null, 0L,
                        0, false, 0, 0, null, compositionVal, 0, 0,
                        0x3fffe)
                } else {
                    compositionVal.Y()
                }
                return Unit
            }

            26 -> {
                val compositionVal: g0_2 = p1 as g0_2
                val flagsVal: Int = p2 as Int
                if (compositionVal.V(flagsVal and 1, flagsVal and 3 != 2)) {
                    // Only the exact string "custom" picks the first address label. Every other
                    // value gets the second.
                    val isCustomCai: Boolean = (state.value as String) == "custom"
                    val apiKeyName: String = if (isCustomCai) {
                        "接口地址（含 /v1 如果需要）"
                    } else {
                        "接口地址（一般保持默认，勿乱改）"
                    }
                    j7_2.b(apiKeyName, null, 0L, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null,
                        compositionVal, 0, 0, 0x3fffe)
                } else {
                    compositionVal.Y()
                }
                return Unit
            }

            27 -> {
                val compositionVal: g0_2 = p1 as g0_2
                val flagsVal: Int = p2 as Int
                if (compositionVal.V(flagsVal and 1, flagsVal and 3 != 2)) {
                    var rememberedValue: Any? = compositionVal.Q()
                    if (rememberedValue === j_2.a) {
                        // ResetFlagAction(6, state) pairs with SettingsScreens.token33.
                        rememberedValue = ResetFlagAction(6, state)
                        compositionVal.o0(rememberedValue)
                    }
                    q5_2.i(rememberedValue as Function0<Unit>, null, false, null,
                        null,
                        null, SettingsScreens.token33,
                        compositionVal, 0x30000006, 0x1fe)
                } else {
                    compositionVal.Y()
                }
                return Unit
            }

            28 -> {
                val compositionVal: g0_2 = p1 as g0_2
                val flagsVal: Int = p2 as Int
                if (compositionVal.V(flagsVal and 1, flagsVal and 3 != 2)) {
                    var rememberedValue: Any? = compositionVal.Q()
                    if (rememberedValue === j_2.a) {
                        // ResetFlagAction(29, state) pairs with SettingsScreens.ScreenLambdaC0.
                        rememberedValue = ResetFlagAction(29, state)
                        compositionVal.o0(rememberedValue)
                    }
                    q5_2.i(rememberedValue as Function0<Unit>, null, false, null,
                        null,
                        null, SettingsScreens.ScreenLambdaC0,
                        compositionVal, 0x30000006, 0x1fe)
                } else {
                    compositionVal.Y()
                }
                return Unit
            }

            else -> {
                // Handles every kind outside 0 to 28. It still expects a g0_2 and an Int, so a
                // stray kind value with other argument types throws on these casts.
                val compositionVal: g0_2 = p1 as g0_2
                val flagsVal: Int = p2 as Int
                if (compositionVal.V(flagsVal and 1, flagsVal and 3 != 2)) {
                    var rememberedValue: Any? = compositionVal.Q()
                    if (rememberedValue === j_2.a) {
                        // ResetFlagAction(27, state) pairs with SettingsScreens.token57.
                        rememberedValue = ResetFlagAction(27, state)
                        compositionVal.o0(rememberedValue)
                    }
                    q5_2.i(rememberedValue as Function0<Unit>, null, false, null,
                        null,
                        null, SettingsScreens.token57,
                        compositionVal, 0x30000006, 0x1fe)
                } else {
                    compositionVal.Y()
                }
                return Unit
            }
        }
    }
}
