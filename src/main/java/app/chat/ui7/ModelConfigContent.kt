/*
 * Renders one of two composable bodies from a single three-argument invoke, with the branch fixed
 * by which constructor was called. Both branches read the shared state holder. Variant 0 compares
 * its String value with the label to color and mark an option, while variant 1 reads a Boolean to
 * drive a toggle whose setter is a ValueSetterAction over that state. Each branch casts the second
 * argument to the composer and the third to Int flags.
 */
package app.chat.ui7

import garnerio.ToggleItem
import app.moment.ui.ValueSetterAction
import app.backdrop.AstroColors as ColorValues
import app.ui.spacing.SpacingHelpers as CodeHelpers
import app.ui.spacing.SpacingHelpers
import app.chat.coroutines2.j7_2
import app.chat.coroutines2.q8_2
import app.chat.coroutines2.r8_2
import u.b1_2
import x0.g0_2
import x0.p2_2
import x0.q2
import x0.z0_2
import x0.*
import j7.*
import app.chat.coroutines2.*

/**
 * Composable content shared by two screens, chosen by [variant]:
 * 0 draws an option label inside a TextButton, marked with a check when it is the selected one;
 * 1 draws the header item of the per-AI model settings with its enable toggle.
 */
class ModelConfigContent : x7.f_2 {
    @JvmField
    val variant: Int

    @JvmField
    val colors: ColorValues

    @JvmField
    val label: String

    @JvmField
    val state: z0_2<Any?>

    // This constructor has the same parameter types as the other one, and only the
    // colors-then-label order selects variant 1, so swapping the first two arguments switches the
    // layout.
    constructor(colors: ColorValues, label: String, state: z0_2<Any?>) {
        variant = 1
        this.colors = colors
        this.label = label
        this.state = state
    }

    // The label-first order selects variant 0, so state must hold a String, because invoke casts
    // its value unchecked and any other type throws ClassCastException.
    constructor(label: String, colors: ColorValues, state: z0_2<Any?>) {
        variant = 0
        this.label = label
        this.colors = colors
        this.state = state
    }

    // The first argument is ignored, and any variant other than 0 takes the else branch, although
    // only 0 and 1 can be set.
    override fun invoke(o: Any?, o2: Any?, o3: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = o2 as x0.k_2
                val flags = o3 as Int
                // Only bits 0x01 and 0x10 are tested: flags 16 gives false, while flags 0 or 17
                // give true.
                val changed = (flags and 0x11) != 16
                val mask = flags and 1
                val composerImpl = composer as g0_2
                if (composerImpl.V(mask, changed)) {
                    val selection: p2_2<*> = state
                    val value = selection.value as String
                    // With label "A", a value of "A" shows "A ✓" in the accent color, and a value
                    // of "B" shows plain "A" in textSecondary.
                    val displayName = if (value == label) CodeHelpers.concat(label, " \u2713") else label
                    val selected = (selection.value as String) == label
                    j7_2.b(
                        displayName, null, if (selected) colors.accent else colors.textSecondary, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138
                    )
                } else {
                    composerImpl.Y()
                }
                return j7.e0_2.a
            }
            else -> {
                val composer = o2 as x0.k_2
                val flags = o3 as Int
                val changed = (flags and 0x11) != 16
                val mask = flags and 1
                val composerImpl = composer as g0_2
                if (composerImpl.V(mask, changed)) {
                    val typographyLocal: q2 = r8_2.a
                    val titleStyle = (composerImpl.j(typographyLocal) as q8_2).f
                    val titleColor = colors.textPrimary
                    val titleWeight = d3.k_2.l
                    j7_2.b(
                        label, null, titleColor, 0L, titleWeight, null, 0L, null, 0L, 0, false, 0, 0, titleStyle,
                        composerImpl, 1572864, 0, 131002
                    )
                    val modifier = o1.n_2.a
                    val descriptionStyle =
                        (CodeHelpers.spacerThenLocal(modifier, 8, composerImpl, typographyLocal) as q8_2).l
                    j7_2.b(
                        "开启后，只有这个 AI 使用下面配置；关闭则使用全局模型 API。Key 留空时使用该服务商的全局 Key。",
                        null, colors.textSecondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, descriptionStyle,
                        composerImpl, 6, 0, 131066
                    )
                    // The returned value is cast to Boolean, so in this variant state must hold a
                    // Boolean.
                    val checked = SpacingHelpers.spacerThenState(modifier, 16, composerImpl, state) as Boolean
                    // Remembered setter for the toggle, created once per composition
                    var onCheckedChange = composerImpl.Q()
                    // When Q returns the x0.j_2.a sentinel, a new ValueSetterAction(18, state) is
                    // built and passed to o0, and any other result of Q is used as the setter
                    // unchanged.
                    if (onCheckedChange == x0.j_2.a) {
                        onCheckedChange = ValueSetterAction(18, state)
                        composerImpl.o0(onCheckedChange)
                    }
                    ToggleItem.render(
                        "启用独立模型配置",
                        "关闭时跟随全局设置",
                        checked,
                        onCheckedChange as x7.c_2,
                        composerImpl,
                        3126
                    )
                    // The modifier used for the 8 and 16 steps is passed here with 18 as the last
                    // element.
                    u.c_2.d(b1_2.f(modifier, 18), composerImpl)
                } else {
                    composerImpl.Y()
                }
                return j7.e0_2.a
            }
        }
    }
}
