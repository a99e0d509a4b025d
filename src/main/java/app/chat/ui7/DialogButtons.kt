/*
 * Renders one fixed label or spacer chosen by the constructor index, emitting it through the
 * composer passed as the second argument.
 */
package app.chat.ui7

import o1.n_2
import app.chat.coroutines2.j7_2
import app.chat.coroutines2.q8_2
import app.chat.coroutines2.r8_2
import u.b1_2
import u.c_2
import v1.e0_2
import x0.g0_2
import x0.k_2
import x0.*
import app.chat.coroutines2.*

class DialogButtons(
    private val index: Int,
) : Function3<Any, k_2, Int, Unit> {

    override fun invoke(p1: Any, p2: k_2, p3: Int) {
        val composer = p2 as g0_2
        // Skips the body when nothing needs to be recomposed
        if (!composer.V(p3 and 1, (p3 and 0x11) != 16)) {
            composer.Y()
            return
        }

        // Plain labels share one fixed argument list, so each branch below supplies only the text
        // or the spacer size.
        fun emitText(text: String) {
            j7_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, p2, 6, 0, 262142)
        }

        fun emitSpacer(size: Int) {
            c_2.d(b1_2.f(n_2.a, size), p2)
        }
        // Indices 0 to 13 and 24 to 25 alternate confirm and cancel labels, and 16 to 22 and 27 to
        // 28 all emit a 12 spacer. Any index outside 0 to 28, negatives included, falls through to
        // the regenerate label.
        when (index) {
            0 -> emitText("保存")
            1 -> emitText("取消")
            2 -> emitText("创建")
            3 -> emitText("取消")
            4 -> emitText("确定")
            5 -> emitText("取消")
            6 -> emitText("确定")
            7 -> emitText("取消")
            8 -> emitText("保存")
            9 -> emitText("取消")
            10 -> emitText("编辑")
            11 -> emitText("重新生成今天的生活")
            12 -> emitText("保存")
            13 -> emitText("取消")
            // Indices 14 and 15 pass an extra value and different flag arguments, so they cannot
            // use emitText.
            14 -> j7_2.b("保存配置", null, 0L, 0L, d3.k_2.l, null, 0L, null, 0L, 0, false, 0, 0, null, p2, 1572870, 0, 262078)
            15 -> {
                // Index 15 also reads a style from the composer and passes it as the text style.
                val style = (composer.j(r8_2.a) as q8_2).h
                j7_2.b("去聊天", null, 0L, 0L, d3.k_2.l, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 1572870, 0, 131006)
            }
            16 -> emitSpacer(12)
            17 -> emitSpacer(12)
            18 -> emitSpacer(12)
            19 -> emitSpacer(12)
            20 -> emitSpacer(12)
            21 -> emitSpacer(12)
            22 -> emitSpacer(12)
            // Index 23 alone passes an explicit colour value for its label.
            23 -> j7_2.b("删除", null, e0_2.e(0xFFF87171), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, p2, 390, 0, 262138)
            24 -> emitText("导入")
            25 -> emitText("取消")
            26 -> emitSpacer(22)
            27 -> emitSpacer(12)
            28 -> emitSpacer(12)
            else -> emitText("重新生成")
        }
    }
}
