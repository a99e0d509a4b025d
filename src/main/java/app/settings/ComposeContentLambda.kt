/*
 * Renders a settings row with two lines of text and a toggle, either directly (kind 0) or wrapped
 * in a glass panel (any other kind). The class is a three-argument function that receives a scope,
 * a composer and an int flag word. Both branches first test that flag word and call Y when V
 * rejects it. The non-zero branch passes a kind-0 instance to drawGlassPanel as the panel's
 * content, so the row itself is built only in the kind-0 branch.
 */
package app.settings

import android.content.Context
import app.backdrop.AstroColors
import app.backdrop.drawGlassPanel
import app.chat.ui3.SettingsActionHandler
import o2.f2_2
import app.chat.coroutines2.j7_2
import app.chat.coroutines2.q8_2
import app.chat.coroutines2.r8_2
import app.chat.coroutines2.t6_2
import x0.n1_2
import x0.p2_2
import x0.q2
import x0.*
import app.chat.coroutines2.*

class ComposeContentLambda(
    val settings: j8.u_2,
    val context: Context,
    val actionHandler: AstroColors,
    val enabledState: p2_2<*>,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                // This cast only checks the argument's type and the value is not used afterward; a
                // wrong type throws ClassCastException.
                val rowScope = p0 as u.r_2
                val composer = p1 as x0.k_2
                val i = p2 as Int
                // Only bits 0 and 4 of i are tested. For example, i = 16 makes this false, while i
                // = 0, 1 or 17 makes it true.
                val shouldCompose = (i and 0x11) != 16
                val forceFlag = i and 1

                val composerImpl = composer as x0.g0_2
                val nodeApplier: f2_2 = composerImpl.a_3
                // When V returns false the whole row is skipped and Y runs in the else branch
                // instead.
                if (composerImpl.V(forceFlag, shouldCompose)) {
                    // Row: full width, 16/12 padding
                    val rowModifier = u.c_2.r(u.b1_2.d(o1.n_2.a, 1.0f), 16, 12)
                    val verticalAlignment = o1.b_2.r
                    val rowPolicy = u.x0_2.a(u.i_2.a, verticalAlignment, composer, 48)
                    val hash = composerImpl.T.hashCode()
                    val rowLocals: n1_2 = composerImpl.l()
                    val materializedRow = o1.a_2.c(rowModifier, composer)
                    val nodeConstructor = o2.e_2.b
                    // Each node calls k with the constructor when S is true and r0 otherwise, then
                    // the same five setter calls. The column below repeats this sequence with its
                    // own policy, locals and modifier.
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.r0()
                    }
                    val setMeasurePolicy = o2.e_2.e
                    x0.r_2.G(rowPolicy, composer, setMeasurePolicy)
                    val setLocals = o2.e_2.d
                    x0.r_2.G(rowLocals, composer, setLocals)
                    val compose = o2.e_2.f
                    x0.r_2.w(composer, hash, compose)
                    val compose2 = o2.e_2.g
                    x0.r_2.C(composer, compose2)
                    val setModifier = o2.e_2.c
                    x0.r_2.G(materializedRow, composer, setModifier)

                    if (!(1.0f > 0.0)) {
                        v.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Column taking the remaining width
                    val f = u.i0_2(1.0f, true)
                    val columnPolicy = u.s_2.a(u.i_2.c, o1.b_2.t, composer, 0)
                    val hash2 = composerImpl.T.hashCode()
                    val columnLocals: n1_2 = composerImpl.l()
                    val materializedColumn = o1.a_2.c(f, composer)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.r0()
                    }
                    x0.r_2.G(columnPolicy, composer, setMeasurePolicy)
                    x0.r_2.G(columnLocals, composer, setLocals)
                    x0.r_2.w(composer, hash2, compose); x0.r_2.C(composer, compose2)
                    x0.r_2.G(materializedColumn, composer, setModifier)

                    val obj: q2 = r8_2.a
                    // Both text styles are read through the same q2 key. A value that is not a
                    // q8_2 makes the cast fail.
                    val materialTypography = (composerImpl.j(obj) as q8_2).j
                    val colors = actionHandler
                    j7_2.b("显示 Token 消耗", null, colors.textPrimary, 0L, d3.k_2.k, null, 0L, null, 0L, 0,
                        false, 0, 0, materialTypography, composer, 1572870, 0, 131002)

                    val materialTypography2 = (composerImpl.j(obj) as q8_2).o
                    j7_2.b("聊天消息和星圈内容旁显示", null, colors.textSecondary,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0, materialTypography2, composer, 6, 0, 131066)
                    // By call order, this q(true) pairs with the column's h0, so the toggle below
                    // comes after the column. The q(true) after the toggle pairs with the row's
                    // h0.
                    composerImpl.q(true)

                    // The cast throws if the state holds anything other than a Boolean.
                    val z = enabledState.value as Boolean
                    val changed = composerImpl.h(settings) or composerImpl.h(context)
                    var onCheckedChange = composerImpl.Q()
                    // The handler read from Q is reused unless h reports a change for settings or
                    // context, or the slot still holds x0.j_2.a. In either of those cases a new
                    // handler with code 12 is created and stored with o0.
                    if (changed || onCheckedChange == x0.j_2.a) {
                        onCheckedChange = SettingsActionHandler(settings, context, 12)
                        composerImpl.o0(onCheckedChange)
                    }
                    @Suppress("UNCHECKED_CAST")
                    t6_2.a(z, onCheckedChange as Function1<Boolean, Unit>, null, false, null, composer, 0)
                    composerImpl.q(true)
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
            else -> {
                // Every kind other than 0 reaches this branch.
                val itemScope = p0 as w.c_2
                val composer = p1 as x0.k_2
                val i = p2 as Int
                val shouldCompose = (i and 0x11) != 16
                val forceFlag = i and 1

                val composerImpl = composer as x0.g0_2
                if (composerImpl.V(forceFlag, shouldCompose)) {
                    // A new kind-0 instance is built on each run with the same settings, context,
                    // colors and state, so the panel's content is the same row.
                    drawGlassPanel(b0.e_2.a(20), u.b1_2.d(o1.n_2.a, 1.0f), 0.24f, 0.0f, null,
                        i1.m_2.d(774160289, ComposeContentLambda(settings, context, actionHandler, enabledState, 0), composer),
                        composer, 1573296, 56)
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
        }
    }
}
