/*
 * Dispatches a two-argument call by switchId into one of thirty bodies; ids above 28 all land in
 * the else body. Twenty-four bodies share one pattern: p1 is the composer and p2 an Int of change
 * bits. composerImpl.V decides from two values derived from those bits whether to call j7_2.b with
 * a fixed string; otherwise Y is called. The other six bodies (cases 1, 2, 3, 13, 23 and 24)
 * ignore any composer and compute a value from their arguments: a post id, a rounded offset, an
 * animation value, an h0 result over two numbers, or a fixed x.b_2(1).
 */
package app.moment.ui

import com.misatia.chat.data.MomentPost
import app.chat.coroutines2.j7_2
import x0.g0_2
import x0.*

/**
 * Two-argument lambdas merged into one class; [switchId] picks the body.
 * Most bodies draw a text label and skip it when the composer reports no change.
 */
class SettingPromptAction(val switchId: Int) : Function2<Any?, Any?, Any?> {
    // Each arm's last expression is the result: label arms yield Unit, and the others yield their
    // computed value.
    override fun invoke(p1: Any?, p2: Any?): Any? = when (switchId) {
        0 -> {

            val composer = p1 as x0.k_2
            val changed = p2 as Int
            // Only a low bit pair equal to 2 gives false; 0, 1 and 3 give true. flags keeps bit 0
            // alone, so changed=2 passes (0, false) to V and changed=3 passes (1, true).
            val parametersChanged = (changed and 3) != 2
            val flags = changed and 1
            val composerImpl = composer as g0_2
            // Every label arm passes the same arguments to j7_2.b apart from the string, so a
            // change to that argument list must be repeated in all twenty-four arms.
            if (composerImpl.V(flags, parametersChanged)) {
                // Label asks whether to delete this 星圈 entry.
                j7_2.b("删除这条星圈？", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 262142)
            } else {
                // Y runs exactly when V returned false, so each invocation makes one of the two
                // calls and never both.
                composerImpl.Y()
            }
            Unit
        }

        1 -> {

            // The cast only checks that p1 is an Int and then discards it; the result is the
            // post's id alone.
            p1 as Int
            val post = p2 as MomentPost
            post.id
        }

        2 -> {

            val it = (p1 as Int)
            // For Ltr the factor is 1 + -1 = 0; for any other direction it is 1 + 1 = 2, because
            // -1f*-1 is 1f. With it=100, Ltr yields 0 and other directions yield round(50*2) =
            // 100; an odd value such as 101 also comes back unchanged.
            Math.round(it/2f*(1+(if ((p2 as l3.n_2) == l3.n_2.Ltr) -1f else -1f*-1)))
        }

        3 -> {
            p1 as l1.a_2

            // p1 is only type-checked; the result is animation.a.d(), and a value that is not a
            // Float fails the cast.
            val animation = (p2 as v0.s_2)
            animation.a.d() as Float
        }

        4 -> {

            val composer = p1 as x0.k_2
            val changed = p2 as Int
            val parametersChanged = (changed and 3) != 2
            val flags = changed and 1
            val composerImpl = composer as g0_2
            if (composerImpl.V(flags, parametersChanged)) {
                // Label reads "Import from memory".
                j7_2.b("从记忆导入", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 262142)
            } else {
                composerImpl.Y()
            }
            Unit
        }

        5 -> {

            val composer = p1 as x0.k_2
            val changed = p2 as Int
            val parametersChanged = (changed and 3) != 2
            val flags = changed and 1
            val composerImpl = composer as g0_2
            if (composerImpl.V(flags, parametersChanged)) {
                // Label reads "Write a journal entry".
                j7_2.b("写一条手帐", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 262142)
            } else {
                composerImpl.Y()
            }
            Unit
        }

        6 -> {

            val composer = p1 as x0.k_2
            val changed = p2 as Int
            val parametersChanged = (changed and 3) != 2
            val flags = changed and 1
            val composerImpl = composer as g0_2
            if (composerImpl.V(flags, parametersChanged)) {
                // Label reads "Content".
                j7_2.b("内容", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 262142)
            } else {
                composerImpl.Y()
            }
            Unit
        }

        7 -> {

            val composer = p1 as x0.k_2
            val changed = p2 as Int
            val parametersChanged = (changed and 3) != 2
            val flags = changed and 1
            val composerImpl = composer as g0_2
            if (composerImpl.V(flags, parametersChanged)) {
                // Label reads "New reminder".
                j7_2.b("新建提醒", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 262142)
            } else {
                composerImpl.Y()
            }
            Unit
        }

        8 -> {

            val composer = p1 as x0.k_2
            val changed = p2 as Int
            val parametersChanged = (changed and 3) != 2
            val flags = changed and 1
            val composerImpl = composer as g0_2
            if (composerImpl.V(flags, parametersChanged)) {
                // Label reads "Reminder content".
                j7_2.b("提醒内容", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 262142)
            } else {
                composerImpl.Y()
            }
            Unit
        }

        9 -> {

            val composer = p1 as x0.k_2
            val changed = p2 as Int
            val parametersChanged = (changed and 3) != 2
            val flags = changed and 1
            val composerImpl = composer as g0_2
            if (composerImpl.V(flags, parametersChanged)) {
                // Label reads "Choose time".
                j7_2.b("选择时间", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 262142)
            } else {
                composerImpl.Y()
            }
            Unit
        }

        10 -> {

            val composer = p1 as x0.k_2
            val changed = p2 as Int
            val parametersChanged = (changed and 3) != 2
            val flags = changed and 1
            val composerImpl = composer as g0_2
            if (composerImpl.V(flags, parametersChanged)) {
                // Label reads "Add sticker pack".
                j7_2.b("添加表情包", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 262142)
            } else {
                composerImpl.Y()
            }
            Unit
        }

        11 -> {

            val composer = p1 as x0.k_2
            val changed = p2 as Int
            val parametersChanged = (changed and 3) != 2
            val flags = changed and 1
            val composerImpl = composer as g0_2
            if (composerImpl.V(flags, parametersChanged)) {
                // Label reads "Name (used for AI matching, e.g. happy)".
                j7_2.b("名称（AI 匹配用，如：开心）", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 262142)
            } else {
                composerImpl.Y()
            }
            Unit
        }

        12 -> {

            val composer = p1 as x0.k_2
            val changed = p2 as Int
            val parametersChanged = (changed and 3) != 2
            val flags = changed and 1
            val composerImpl = composer as g0_2
            if (composerImpl.V(flags, parametersChanged)) {
                // Label reads "Emotion tags (comma-separated, e.g. happy,glad)".
                j7_2.b("情绪标签（逗号分隔，如：开心,高兴）", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 262142)
            } else {
                composerImpl.Y()
            }
            Unit
        }

        13 -> {
            p1 as l1.a_2
            val state = p2 as w.s_2
            // state.e.b is read before state.e.c, and the pair goes to h0 as one two-element
            // array; p1 is only type-checked.
            val integers = arrayOf(state.e.b.g(), state.e.c.g())
            a.a_2.h0(integers)
        }

        14 -> {

            val composer = p1 as x0.k_2
            val changed = p2 as Int
            val parametersChanged = (changed and 3) != 2
            val flags = changed and 1
            val composerImpl = composer as g0_2
            if (composerImpl.V(flags, parametersChanged)) {
                // Label reads "Edit today's plan".
                j7_2.b("编辑今日计划", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 262142)
            } else {
                composerImpl.Y()
            }
            Unit
        }

        15 -> {

            val composer = p1 as x0.k_2
            val changed = p2 as Int
            val parametersChanged = (changed and 3) != 2
            val flags = changed and 1
            val composerImpl = composer as g0_2
            if (composerImpl.V(flags, parametersChanged)) {
                // Label reads "Primary model name".
                j7_2.b("主模型名", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 262142)
            } else {
                composerImpl.Y()
            }
            Unit
        }

        16 -> {

            val composer = p1 as x0.k_2
            val changed = p2 as Int
            val parametersChanged = (changed and 3) != 2
            val flags = changed and 1
            val composerImpl = composer as g0_2
            if (composerImpl.V(flags, parametersChanged)) {
                // Label reads "Endpoint address (leave empty to use the provider default)".
                j7_2.b("接口地址（留空用服务商默认）", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 262142)
            } else {
                composerImpl.Y()
            }
            Unit
        }

        17 -> {

            val composer = p1 as x0.k_2
            val changed = p2 as Int
            val parametersChanged = (changed and 3) != 2
            val flags = changed and 1
            val composerImpl = composer as g0_2
            if (composerImpl.V(flags, parametersChanged)) {
                // Label reads "API Key (leave empty to use the global key for this provider)".
                j7_2.b("API Key（留空用全局该服务商 Key）", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 262142)
            } else {
                composerImpl.Y()
            }
            Unit
        }

        18 -> {

            val composer = p1 as x0.k_2
            val changed = p2 as Int
            val parametersChanged = (changed and 3) != 2
            val flags = changed and 1
            val composerImpl = composer as g0_2
            if (composerImpl.V(flags, parametersChanged)) {
                // Label reads "Fallback model name".
                j7_2.b("备用模型名", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 262142)
            } else {
                composerImpl.Y()
            }
            Unit
        }

        19 -> {

            val composer = p1 as x0.k_2
            val changed = p2 as Int
            val parametersChanged = (changed and 3) != 2
            val flags = changed and 1
            val composerImpl = composer as g0_2
            if (composerImpl.V(flags, parametersChanged)) {
                // Label reads "Fallback endpoint address (leave empty for default)".
                j7_2.b("备用接口地址（留空用默认）", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 262142)
            } else {
                composerImpl.Y()
            }
            Unit
        }

        20 -> {

            val composer = p1 as x0.k_2
            val changed = p2 as Int
            val parametersChanged = (changed and 3) != 2
            val flags = changed and 1
            val composerImpl = composer as g0_2
            if (composerImpl.V(flags, parametersChanged)) {
                // Label reads "Fallback API Key (leave empty to use the global key for this
                // provider)".
                j7_2.b("备用 API Key（留空用全局该服务商 Key）", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 262142)
            } else {
                composerImpl.Y()
            }
            Unit
        }

        21 -> {

            val composer = p1 as x0.k_2
            val changed = p2 as Int
            val parametersChanged = (changed and 3) != 2
            val flags = changed and 1
            val composerImpl = composer as g0_2
            if (composerImpl.V(flags, parametersChanged)) {
                // Label reads "Delete chat history".
                j7_2.b("删除聊天记录", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 262142)
            } else {
                composerImpl.Y()
            }
            Unit
        }

        22 -> {

            val composer = p1 as x0.k_2
            val changed = p2 as Int
            val parametersChanged = (changed and 3) != 2
            val flags = changed and 1
            val composerImpl = composer as g0_2
            if (composerImpl.V(flags, parametersChanged)) {
                // Label reads "Local persona pack".
                j7_2.b("本地人设包", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 262142)
            } else {
                composerImpl.Y()
            }
            Unit
        }

        23 -> {
            p1 as x.r_2

            p2 as Int
            // Both arguments are only type-checked; every call returns x.b_2(1), whatever values
            // they hold.
            x.b_2(1)
        }

        24 -> {

            p1 as l1.a_2
            val state = p2 as x.v_2
            // Mirrors case 13 but reads field d of an x.v_2 state instead of field e of a w.s_2
            // state.
            val integers = arrayOf(state.d.b.g(), state.d.c.g())
            a.a_2.h0(integers)
        }

        25 -> {

            val composer = p1 as x0.k_2
            val changed = p2 as Int
            val parametersChanged = (changed and 3) != 2
            val flags = changed and 1
            val composerImpl = composer as g0_2
            if (composerImpl.V(flags, parametersChanged)) {
                // Label reads "Group chat name (may be left empty)".
                j7_2.b("群聊名称（可留空）", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 262142)
            } else {
                composerImpl.Y()
            }
            Unit
        }

        26 -> {

            val composer = p1 as x0.k_2
            val changed = p2 as Int
            val parametersChanged = (changed and 3) != 2
            val flags = changed and 1
            val composerImpl = composer as g0_2
            if (composerImpl.V(flags, parametersChanged)) {
                // Label reads "Delete this group chat".
                j7_2.b("删除此群聊", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 262142)
            } else {
                composerImpl.Y()
            }
            Unit
        }

        27 -> {

            val composer = p1 as x0.k_2
            val changed = p2 as Int
            val parametersChanged = (changed and 3) != 2
            val flags = changed and 1
            val composerImpl = composer as g0_2
            if (composerImpl.V(flags, parametersChanged)) {
                // Label reads "Rename group chat".
                j7_2.b("修改群聊名称", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 262142)
            } else {
                composerImpl.Y()
            }
            Unit
        }

        28 -> {

            val composer = p1 as x0.k_2
            val changed = p2 as Int
            val parametersChanged = (changed and 3) != 2
            val flags = changed and 1
            val composerImpl = composer as g0_2
            if (composerImpl.V(flags, parametersChanged)) {
                // Label reads "Edit remark".
                j7_2.b("修改备注", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 262142)
            } else {
                composerImpl.Y()
            }
            Unit
        }

        else -> {

            // Reached for switchId 29 and for every id not matched above, including negative ones.
            val composer = p1 as x0.k_2
            val changed = p2 as Int
            val parametersChanged = (changed and 3) != 2
            val flags = changed and 1
            val composerImpl = composer as g0_2
            if (composerImpl.V(flags, parametersChanged)) {
                // Label reads "Remark (at most 6 characters)".
                j7_2.b("备注（最多 6 个字）", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 262142)
            } else {
                composerImpl.Y()
            }
            Unit
        }
    }
}
