/*
 * Packs many two-argument callbacks into one Function2 whose kind, fixed at construction, picks
 * the branch each invoke takes. Composable branches treat p1 as the Composer and return Unit.
 * Other branches combine an accumulator p1 with an x0.s2_2 element p2, read fields of p2 into a
 * value or list, or pass an Int to an m2.q_2 method held in p1. Any unmatched kind, such as 29 or
 * a negative, falls to the final text branch.
 */
package app.chat.ui6

import androidx.compose.runtime.Composer
import app.chat.ui6.HeartRateCard
import app.chat.ui6.HrvCard
import app.chat.ui6.StepsCard
import app.audio.LunarDatePickerDialog
import x0.*
import m2.*
import t0.*
import u0.*
import o8.*

/**
 * 合并的双参数回调：按 kind 分派到对应的处理。
 */
class UiActions(
    private val kind: Int,
): Function2<Any?, Any?, Any?> {
    // 第一个参数不使用，只取 kind
    constructor(ignored: Int, kind: Int) : this(kind)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // Kinds 0 and 1 pass 0 as the card's Int argument and kinds 2–4 pass 1, so the paired
            // StepsCard and HrvCard entries differ only in that value.
            0 -> { // HrvCard
                HrvCard(p1 as Composer, 0)
                return Unit
            }
            1 -> { // StepsCard
                StepsCard(p1 as Composer, 0)
                return Unit
            }
            2 -> { // HeartRateCard
                HeartRateCard(p1 as Composer, 1)
                return Unit
            }
            3 -> { // StepsCard
                StepsCard(p1 as Composer, 1)
                return Unit
            }
            4 -> { // HrvCard
                HrvCard(p1 as Composer, 1)
                return Unit
            }
            5 -> { // 统计 x0.s2_2 元素个数
                if (p2 is x0.s2_2) {
                    // A non-Int p1 counts as 1. E.g. p1 = 3 with an x0.s2_2 in p2 returns 4, while
                    // p1 = 0 returns p2 itself. A p2 of any other type returns p1 unchanged.
                    val count = p1 as? Int ?: 1
                    return if (count == 0) p2 else count + 1
                }
                return p1
            }
            6 -> { // 取出 x0.s2_2 元素
                // Keeps an x0.s2_2 already found in p1; otherwise returns null when p2 is not an x0.s2_2.
                return p1 as? x0.s2_2 ?: p2 as? x0.s2_2
            }
            7 -> { // 为 x0.s2_2 元素更新上下文并记入状态
                // Any p1 other than a w_2 throws ClassCastException. Each x0.s2_2 first gets
                // e(state.a), then is stored at slot d of c with Unit at slot d of b, and d then
                // advances by one.
                val state = p1 as o8.w_2
                if (p2 is x0.s2_2) {
                    p2.e(state.a)
                    val index = state.d
                    state.b[index] = Unit
                    state.d = index + 1
                    state.c[index] = p2
                }
                return state
            }
            8 -> { // 文字：公历
                // Each text branch renders one fixed string, using p1 as the composer.
                text("公历", p1)
                return Unit
            }
            9 -> { // 文字：农历
                text("农历", p1)
                return Unit
            }
            10 -> { // 文字：闰月选项
                text("闰月（生日在闰月才选）", p1)
                return Unit
            }
            11 -> { // LunarDatePickerDialog
                composed(p1) { LunarDatePickerDialog() }
                return Unit
            }
            12 -> { // 文字：AI 描述提示
                text("写下你想要的 AI：性格、年龄、爱好、说话风格…", p1)
                return Unit
            }
            13 -> { // 文字：扫一扫
                text("扫一扫", p1)
                return Unit
            }
            14 -> { // 文字：创建群聊
                text("创建群聊", p1)
                return Unit
            }
            15 -> { // 房间的 id
                // Throws if p2 is not an AiRoom; p1 is ignored.
                return (p2 as com.misatia.chat.data.AiRoom).id
            }
            16 -> { // 原样返回名称
                return p2
            }
            17 -> { // 文字：昵称提示
                text("昵称（20 字以内）", p1)
                return Unit
            }
            18 -> { // 保存 t0.a3_2 的值列表
                val obj: Any? = p2
                val arr = arrayOfNulls<Any?>(5)
                // The entries keep a fixed order: b(), the p_2 field e, a.b, a.i, then a().
                // Whatever reads this list back must use the same positions.
                arr[0] = (obj as t0.a3_2).b()
                arr[1] = (obj.e.value as u0.p_2).e
                arr[2] = obj.a.b
                arr[3] = obj.a.i
                arr[4] = obj.a()
                return listOf(*arr)
            }
            19 -> { // 保存 t0.l3_2 的当前值
                // Reads the x0.j1_2 held at b.h; a different type there throws ClassCastException.
                return ((p2 as t0.l3_2).b.h as x0.j1_2).value
            }
            // Kinds 20–27 map onto four m2.q_2 methods (d0, c0, d, Y), each reached by two kinds,
            // with p2 cast to Int.
            20 -> return (p1 as m2.q_2).d0(p2 as Int)
            21 -> return (p1 as m2.q_2).c0(p2 as Int)
            22 -> return (p1 as m2.q_2).d(p2 as Int)
            23 -> return (p1 as m2.q_2).Y(p2 as Int)
            24 -> return (p1 as m2.q_2).Y(p2 as Int)
            25 -> return (p1 as m2.q_2).c0(p2 as Int)
            26 -> return (p1 as m2.q_2).d0(p2 as Int)
            27 -> return (p1 as m2.q_2).d(p2 as Int)
            28 -> { // 保存 t0.i8_2 的值列表
                val arr = arrayOfNulls<Any?>(3)
                val obj28: Any? = p2
                // List order is c.g(), d.g(), then a.
                arr[0] = (obj28 as t0.i8_2).c.g()
                arr[1] = obj28.d.g()
                arr[2] = obj28.a
                return listOf(*arr)
            }
            else -> { // 文字：相册访问方式
                text("相册访问方式", p1)
                return Unit
            }
        }
    }
}

/** material3 Text([value]) with the lambda's composer [composer]. */
private fun text(value: String, composer: Any?) = composed(composer) { androidx.compose.material3.Text(value) }

/** Runs [content] with the lambda's composer [composer]. */
private fun composed(composer: Any?, content: @androidx.compose.runtime.Composable () -> Unit) {
    // The cast treats the composable lambda as a (Composer, Int) -> Unit function and calls it
    // directly with 0; a composer that is not a Composer throws ClassCastException.
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer as Composer, 0)
}
