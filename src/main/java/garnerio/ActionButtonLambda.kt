/*
 * Maps an integer kind, fixed when the object is built, to one piece of UI content, exposed as a
 * function of a receiver, a k_2 composer and an int of change bits. Every call casts the composer
 * to g0_2 and passes two values derived from those bits to V. If V returns true, the branch emits
 * its content; otherwise it calls Y. Most kinds emit a single Chinese text label through j7_2.b,
 * and many repeat the same Save or Cancel label. Kind 24 puts a cached icon before its text, and
 * kinds 26 and 28 call AboutScreen instead; any other kind falls back to the Cancel label.
 */
package garnerio

import b2.j0_2
import n0.h0_2
import app.settings.AboutScreenKt
import app.chat.coroutines2.j7_2
import app.chat.coroutines2.q8_2
import app.chat.coroutines2.r8_2
import app.chat.coroutines2.s3_2
import v1.b1_2
import x0.g0_2
import x0.k_2
import x0.*
import app.chat.coroutines2.*

/**
 * Content lambdas shared by several buttons and list items; [kind] selects which one runs.
 */
class ActionButtonLambda(@JvmField val kind: Int) : Function3<Any, k_2, Int, Unit> {
    // No branch reads the receiver argument, so the output depends only on kind and the composer.
    // The composer must be a g0_2, because every branch casts it with as; any other type throws
    // ClassCastException before anything is emitted.
    override fun invoke(receiver: Any, composer: k_2, changed: Int) {
        // kind is a val, so a given instance takes the same branch on every call. Labels repeat
        // across kinds: kinds 0, 2, 5, 19 and 21 all make the identical 保存 (Save) call.
        when (kind) {
            0 -> {
                val impl = composer as g0_2
                // V receives the low bit of changed and whether the bits under mask 0x11 differ
                // from 16. For example, changed = 17 gives 1 and true, since 17 and 0x11 is 17.
                // changed = 16 gives 0 and false, and changed = 0 gives 0 and true.
                if (impl.V(changed and 1, (changed and 0x11) != 16)) {
                    // Only the string and the two trailing integers are set; every other optional
                    // argument is null or zero. The plain-label branches all pass 6 and 262142, so
                    // a new label copies this call with a different string.
                    j7_2.b("保存", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    // When V returns false, this branch makes no j7_2.b call and calls Y instead;
                    // every branch below has this same fallback.
                    impl.Y()
                }
            }
            1 -> {
                val impl = composer as g0_2
                if (impl.V(changed and 1, (changed and 0x11) != 16)) {
                    // Label 创建群聊 (create group chat); otherwise the call is identical to the Save
                    // branches.
                    j7_2.b("创建群聊", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    impl.Y()
                }
            }
            2 -> {
                val impl = composer as g0_2
                if (impl.V(changed and 1, (changed and 0x11) != 16)) {
                    j7_2.b("保存", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    impl.Y()
                }
            }
            3 -> {
                val impl = composer as g0_2
                if (impl.V(changed and 1, (changed and 0x11) != 16)) {
                    // 取消 (Cancel). Kinds 3, 4, 6, 7, 12, 13, 20 and 25, as well as the else
                    // branch, emit exactly this call.
                    j7_2.b("取消", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    impl.Y()
                }
            }
            4 -> {
                val impl = composer as g0_2
                if (impl.V(changed and 1, (changed and 0x11) != 16)) {
                    j7_2.b("取消", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    impl.Y()
                }
            }
            5 -> {
                val impl = composer as g0_2
                if (impl.V(changed and 1, (changed and 0x11) != 16)) {
                    j7_2.b("保存", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    impl.Y()
                }
            }
            6 -> {
                val impl = composer as g0_2
                if (impl.V(changed and 1, (changed and 0x11) != 16)) {
                    j7_2.b("取消", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    impl.Y()
                }
            }
            7 -> {
                val impl = composer as g0_2
                if (impl.V(changed and 1, (changed and 0x11) != 16)) {
                    j7_2.b("取消", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    impl.Y()
                }
            }
            8 -> {
                val impl = composer as g0_2
                if (impl.V(changed and 1, (changed and 0x11) != 16)) {
                    // 打开相机扫一扫 (open the camera to scan). Kind 9 next to it uses 选择二维码图片 (choose a
                    // QR code image).
                    j7_2.b("打开相机扫一扫", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    impl.Y()
                }
            }
            9 -> {
                val impl = composer as g0_2
                if (impl.V(changed and 1, (changed and 0x11) != 16)) {
                    j7_2.b("选择二维码图片", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    impl.Y()
                }
            }
            10 -> {
                val impl = composer as g0_2
                if (impl.V(changed and 1, (changed and 0x11) != 16)) {
                    // 前往下载 (go to download); kind 11 supplies 稍后 (later).
                    j7_2.b("前往下载", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    impl.Y()
                }
            }
            11 -> {
                val impl = composer as g0_2
                if (impl.V(changed and 1, (changed and 0x11) != 16)) {
                    j7_2.b("稍后", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    impl.Y()
                }
            }
            12 -> {
                val impl = composer as g0_2
                if (impl.V(changed and 1, (changed and 0x11) != 16)) {
                    j7_2.b("取消", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    impl.Y()
                }
            }
            13 -> {
                val impl = composer as g0_2
                if (impl.V(changed and 1, (changed and 0x11) != 16)) {
                    j7_2.b("取消", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    impl.Y()
                }
            }
            14 -> {
                val impl = composer as g0_2
                if (impl.V(changed and 1, (changed and 0x11) != 16)) {
                    // Unlike the plain labels, this call fills the fourteenth argument with field
                    // j of what impl.j returns for r8_2.a, cast to q8_2, and ends with 131070
                    // instead of 262142. A value that is not a q8_2 makes the cast throw. It
                    // passes impl, which is the same object as composer.
                    j7_2.b(
                        "＋ 添加辅助服务", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        (impl.j(r8_2.a) as q8_2).j, impl, 6, 0, 131070
                    )
                } else {
                    impl.Y()
                }
            }
            15 -> {
                val impl = composer as g0_2
                if (impl.V(changed and 1, (changed and 0x11) != 16)) {
                    // Same styled call as kind 14, reading q8_2.j again on each run; only the
                    // label differs.
                    j7_2.b(
                        "模型调用逻辑（生图选模型规则）", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        (impl.j(r8_2.a) as q8_2).j, impl, 6, 0, 131070
                    )
                } else {
                    impl.Y()
                }
            }
            16 -> {
                val impl = composer as g0_2
                if (impl.V(changed and 1, (changed and 0x11) != 16)) {
                    // 导出二维码 (export QR code), matched by kind 17's 导入二维码 (import QR code).
                    j7_2.b("导出二维码", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    impl.Y()
                }
            }
            17 -> {
                val impl = composer as g0_2
                if (impl.V(changed and 1, (changed and 0x11) != 16)) {
                    j7_2.b("导入二维码", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    impl.Y()
                }
            }
            18 -> {
                val impl = composer as g0_2
                if (impl.V(changed and 1, (changed and 0x11) != 16)) {
                    // 关闭 (close).
                    j7_2.b("关闭", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    impl.Y()
                }
            }
            19 -> {
                val impl = composer as g0_2
                if (impl.V(changed and 1, (changed and 0x11) != 16)) {
                    j7_2.b("保存", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    impl.Y()
                }
            }
            20 -> {
                val impl = composer as g0_2
                if (impl.V(changed and 1, (changed and 0x11) != 16)) {
                    j7_2.b("取消", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    impl.Y()
                }
            }
            21 -> {
                val impl = composer as g0_2
                if (impl.V(changed and 1, (changed and 0x11) != 16)) {
                    j7_2.b("保存", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    impl.Y()
                }
            }
            22 -> {
                val impl = composer as g0_2
                if (impl.V(changed and 1, (changed and 0x11) != 16)) {
                    // 完成 (done).
                    j7_2.b("完成", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    impl.Y()
                }
            }
            23 -> {
                val impl = composer as g0_2
                if (impl.V(changed and 1, (changed and 0x11) != 16)) {
                    // Passes d3.k_2.l as the fifth argument where the plain labels pass null, and
                    // the integers after composer change to 1572870 and 262078 with it. Each
                    // branch that supplies a non-null argument (14, 15, 23, 24) also ends with a
                    // value other than 262142.
                    j7_2.b(
                        "导出诊断报告", null, 0L, 0L, d3.k_2.l, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 1572870, 0, 262078
                    )
                } else {
                    impl.Y()
                }
            }
            24 -> {
                val impl = composer as g0_2
                if (impl.V(changed and 1, (changed and 0x11) != 16)) {
                    // "Outlined.Add" icon, built once and cached
                    var icon = h0_2.m
                    // The icon is built only while h0_2.m is null and is then stored there. Later
                    // runs of kind 24, from any instance, reuse that object instead of rebuilding
                    // the path.
                    if (icon == null) {
                        // The builder is created with the name "Outlined.Add", four 24.0f size
                        // values and default remaining arguments.
                        val builder = b2.f_2("Outlined.Add", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = j0_2.a
                        val fill = b1_2(v1.v_2.b)
                        val path = b2.h_2(0)
                        path.j(19.0f, 13.0f)
                        path.g(-6.0f)
                        path.o(6.0f)
                        path.g(-2.0f)
                        path.o(-6.0f)
                        path.f(5.0f)
                        path.o(-2.0f)
                        path.g(6.0f)
                        path.n(5.0f)
                        path.g(2.0f)
                        path.o(6.0f)
                        path.g(6.0f)
                        path.o(2.0f)
                        path.c()
                        // The finished path and the fill made from v1.v_2.b are added to the
                        // builder before builder.b() produces the icon that is cached.
                        b2.f_2.a(builder, path.a, 0, fill)
                        icon = builder.b()
                        h0_2.m = icon
                    }
                    // The icon call comes before the text call. The text gets a modifier from
                    // u.c_2.t with 6.0f as its first number and passes 54 where the plain labels
                    // pass 6.
                    s3_2.b(icon, null, null, 0L, composer, 48, 12)
                    j7_2.b(
                        "添加一个模型", u.c_2.t(o1.n_2.a, 6.0f, 0.0f, 0.0f, 0.0f, 14), 0L, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 54, 0, 262140
                    )
                } else {
                    impl.Y()
                }
            }
            25 -> {
                val impl = composer as g0_2
                if (impl.V(changed and 1, (changed and 0x11) != 16)) {
                    // 取消 (Cancel) again, the same call as kind 3.
                    j7_2.b("取消", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    impl.Y()
                }
            }
            26 -> {
                val impl = composer as g0_2
                if (impl.V(changed and 1, (changed and 0x11) != 16)) {
                    // Kind 26 passes the title 模型与能力 (models and capabilities) and 6 to
                    // AboutScreen instead of calling j7_2.b.
                    AboutScreenKt.AboutScreen("模型与能力", composer, 6)
                } else {
                    impl.Y()
                }
            }
            27 -> {
                val impl = composer as g0_2
                if (impl.V(changed and 1, (changed and 0x11) != 16)) {
                    // 删除 (delete), the only delete label among these kinds.
                    j7_2.b("删除", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    impl.Y()
                }
            }
            28 -> {
                val impl = composer as g0_2
                if (impl.V(changed and 1, (changed and 0x11) != 16)) {
                    // Same as kind 26 but with the title 智能体与内容 (agents and content).
                    AboutScreenKt.AboutScreen("智能体与内容", composer, 6)
                } else {
                    impl.Y()
                }
            }
            else -> {
                // Reached for any kind outside 0 to 28, including negative values, so an unknown
                // kind emits the 取消 (Cancel) label rather than failing.
                val impl = composer as g0_2
                if (impl.V(changed and 1, (changed and 0x11) != 16)) {
                    j7_2.b("取消", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    // The fallback mirrors every numbered branch: when V returns false, Y is
                    // called and no label is emitted.
                    impl.Y()
                }
            }
        }
    }
}
