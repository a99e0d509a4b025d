/*
 * Builds settings UI pieces as a three-argument function whose branch is picked by kind. Kind 0
 * measures and places one child with a minimum height taken from the value that action returns.
 * Kinds 1 to 4 emit a StatRow with a DelegatingAction wrapping action, kinds 5 to 9 wrap a
 * SettingsActionHandler for ScreenScaffold, and kind 10 and above call showLabeledValue with
 * action itself. Every row branch ignores p1, reads p2 as the composer and p3 as an Int, and calls
 * impl.Y() when impl.V returns false.
 */
package app.ui2

import garnerio.ScreenScaffold
import app.chat.ui.SettingsActionHandler
import app.chat.ui2.PlacementBlock
import app.chat.ui5.DelegatingAction
import app.chat.ui7.ExtrasScreens
import app.settings.showLabeledValue
import k7.t_2
import app.density.a_2
import app.density.b_2
import app.density.f_2
import m2.p0
import m2.s0_2
import x0.g0_2
import x0.j_2
import x0.k_2
import x0.*

/**
 * 列表条目与布局的合并 lambda，按 [kind] 选择分支。
 */
class SettingsListItems(val action: () -> Any?, val kind: Int) : (Any?, Any?, Any?) -> Any? {

    // Each branch casts its arguments to the types its kind expects, so a call whose arguments do
    // not match kind throws ClassCastException at the first cast.
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        0 -> {
            val scope = p1 as s0_2
            val measurable = p2 as p0
            val constraints = p3 as a_2
            // In kind 0, action must return an f_2, and its b field is the height used as the
            // lower bound.
            val height = (action() as f_2).b
            // 高度未指定（NaN）时最小高度为 0
            val minHeight = b_2.f(
                constraints.a,
                if (!f_2.b(height, Float.NaN)) scope.roundToPx_0680j_4(height) else 0
            )
            // The child is measured with constraints built from the incoming ones, passing
            // minHeight as the fourth argument.
            val placeable = measurable.c(a_2.a(constraints.a, 0, 0, minHeight, 0, 11))
            // Kind 0 returns whatever scope.U returns, while every other branch returns Unit.
            scope.U(placeable.b, placeable.i, t_2.b, PlacementBlock(placeable, 9))
        }

        1 -> {
            val composer = p2 as k_2
            val changed = p3 as Int
            val impl = composer as g0_2
            // The body runs only when impl.V returns true. For example, changed = 0x11 gives 0x11
            // and 0x11 = 17, which is not 16, so the second argument is true; changed = 16 gives
            // false with a low bit of 0.
            if (impl.V(changed and 1, (changed and 0x11) != 16)) {
                val actionChanged = impl.f(action)
                var remembered = impl.Q()
                // A new DelegatingAction is built and stored through impl.o0 only when
                // impl.f(action) reports true or the value read from impl.Q is j_2.a; otherwise
                // the stored wrapper is reused.
                if (actionChanged || remembered === j_2.a) {
                    remembered = DelegatingAction(action, 13)
                    impl.o0(remembered)
                }
                // The cast to () -> Any? depends on the stored value being the DelegatingAction
                // created in this branch. The arguments 438, 0 and true are shared by kinds 1 to
                // 4.
                ExtrasScreens.StatRow(
                    438, 0, "\u8868\u60c5\u5305",
                    "\u4e0a\u4f20\u7ba1\u7406 \u00b7 AI \u60c5\u7eea\u5f3a\u70c8\u65f6\u81ea\u52a8\u53d1",
                    composer, remembered as () -> Any?, true
                )
            } else {
                impl.Y()
            }
            Unit
        }

        2 -> {
            val composer = p2 as k_2
            val changed = p3 as Int
            val impl = composer as g0_2
            if (impl.V(changed and 1, (changed and 0x11) != 16)) {
                val actionChanged = impl.f(action)
                var remembered = impl.Q()
                if (actionChanged || remembered === j_2.a) {
                    // This follows the same pattern as kind 1. Only the DelegatingAction tag (16
                    // here, against 13, 15 and 14 in the other row branches) and the two strings
                    // differ.
                    remembered = DelegatingAction(action, 16)
                    impl.o0(remembered)
                }
                ExtrasScreens.StatRow(
                    438, 0, "\u4e13\u6ce8\u756a\u8304\u949f",
                    "\u76d1\u7763\u5b66\u4e60\uff1a25 \u5206\u949f\u4e13\u6ce8 + \u4f11\u606f\uff0c\u8bb0\u5f55\u4eca\u65e5\u4e13\u6ce8",
                    composer, remembered as () -> Any?, true
                )
            } else {
                impl.Y()
            }
            Unit
        }

        3 -> {
            val composer = p2 as k_2
            val changed = p3 as Int
            val impl = composer as g0_2
            if (impl.V(changed and 1, (changed and 0x11) != 16)) {
                val actionChanged = impl.f(action)
                var remembered = impl.Q()
                if (actionChanged || remembered === j_2.a) {
                    remembered = DelegatingAction(action, 15)
                    impl.o0(remembered)
                }
                ExtrasScreens.StatRow(
                    438, 0, "\u7b80\u5355\u63d0\u9192", "\u5230\u70b9\u63d0\u9192\u4f60\u4e00\u4ef6\u4e8b",
                    composer, remembered as () -> Any?, true
                )
            } else {
                impl.Y()
            }
            Unit
        }

        4 -> {
            val composer = p2 as k_2
            val changed = p3 as Int
            val impl = composer as g0_2
            if (impl.V(changed and 1, (changed and 0x11) != 16)) {
                val actionChanged = impl.f(action)
                var remembered = impl.Q()
                if (actionChanged || remembered === j_2.a) {
                    remembered = DelegatingAction(action, 14)
                    impl.o0(remembered)
                }
                ExtrasScreens.StatRow(
                    438, 0, "\u624b\u5e10",
                    "\u4ece\u8bb0\u5fc6\u4e00\u952e\u5bfc\u5165 \u00b7 \u5206\u533a\u5206\u7ec4\u8bb0\u5f55",
                    composer, remembered as () -> Any?, true
                )
            } else {
                impl.Y()
            }
            Unit
        }

        5 -> {
            val composer = p2 as k_2
            val changed = p3 as Int
            val impl = composer as g0_2
            if (impl.V(changed and 1, (changed and 0x11) != 16)) {
                // Each ScreenScaffold branch passes its own fixed integer and
                // SettingsActionHandler tag to i1.m_2.d, plus the constant 6.
                ScreenScaffold(i1.m_2.d(666206678, SettingsActionHandler(action, 11), composer), composer, 6)
            } else {
                impl.Y()
            }
            Unit
        }

        6 -> {
            val composer = p2 as k_2
            val changed = p3 as Int
            val impl = composer as g0_2
            if (impl.V(changed and 1, (changed and 0x11) != 16)) {
                // This matches kind 5 with a different integer key and handler tag 8.
                ScreenScaffold(i1.m_2.d(-1973691403, SettingsActionHandler(action, 8), composer), composer, 6)
            } else {
                impl.Y()
            }
            Unit
        }

        7 -> {
            val composer = p2 as k_2
            val changed = p3 as Int
            val impl = composer as g0_2
            if (impl.V(changed and 1, (changed and 0x11) != 16)) {
                ScreenScaffold(i1.m_2.d(471513847, SettingsActionHandler(action, 12), composer), composer, 6)
            } else {
                impl.Y()
            }
            Unit
        }

        8 -> {
            val composer = p2 as k_2
            val changed = p3 as Int
            val impl = composer as g0_2
            if (impl.V(changed and 1, (changed and 0x11) != 16)) {
                ScreenScaffold(i1.m_2.d(1066957051, SettingsActionHandler(action, 9), composer), composer, 6)
            } else {
                impl.Y()
            }
            Unit
        }

        9 -> {
            val composer = p2 as k_2
            val changed = p3 as Int
            val impl = composer as g0_2
            if (impl.V(changed and 1, (changed and 0x11) != 16)) {
                ScreenScaffold(i1.m_2.d(-782804995, SettingsActionHandler(action, 10), composer), composer, 6)
            } else {
                impl.Y()
            }
            Unit
        }

        10 -> {
            val composer = p2 as k_2
            val changed = p3 as Int
            val impl = composer as g0_2
            if (impl.V(changed and 1, (changed and 0x11) != 16)) {
                // No wrapper is cached here. action goes straight to showLabeledValue together
                // with the constant 54 that kinds 10 to 13 share.
                showLabeledValue(
                    "\u6a21\u578b API",
                    "\u591a\u6a21\u578b\u8def\u7531 \u00b7 DeepSeek / \u7845\u57fa\u6d41\u52a8 / \u81ea\u5b9a\u4e49",
                    action, composer, 54
                )
            } else {
                impl.Y()
            }
            Unit
        }

        11 -> {
            val composer = p2 as k_2
            val changed = p3 as Int
            val impl = composer as g0_2
            if (impl.V(changed and 1, (changed and 0x11) != 16)) {
                showLabeledValue(
                    "\u5e94\u7528\u6743\u9650",
                    "\u76f8\u518c\u8bbf\u95ee \u00b7 \u66f4\u591a\u6743\u9650", action, composer, 54
                )
            } else {
                impl.Y()
            }
            Unit
        }

        12 -> {
            val composer = p2 as k_2
            val changed = p3 as Int
            val impl = composer as g0_2
            if (impl.V(changed and 1, (changed and 0x11) != 16)) {
                showLabeledValue(
                    "\u667a\u80fd\u6a21\u578b\u8def\u7531",
                    "\u751f\u56fe\u6a21\u578b\u5e93 \u00b7 \u8c03\u7528\u89c4\u5219 \u00b7 \u6d4b\u8bd5",
                    action, composer, 54
                )
            } else {
                impl.Y()
            }
            Unit
        }

        else -> {
            // Handles kind 13 and also any value not listed above, including negative ones.
            val composer = p2 as k_2
            val changed = p3 as Int
            val impl = composer as g0_2
            if (impl.V(changed and 1, (changed and 0x11) != 16)) {
                showLabeledValue(
                    "Token \u6d88\u8017",
                    "\u6d88\u606f\u663e\u793a \u00b7 \u661f\u5708\u663e\u793a \u00b7 \u8d39\u7528\u660e\u7ec6",
                    action, composer, 54
                )
            } else {
                impl.Y()
            }
            Unit
        }
    }
}
