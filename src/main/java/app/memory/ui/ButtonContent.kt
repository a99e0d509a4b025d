/*
 * Holds a single three-argument function object whose behaviour is picked by the integer
 * `variant`, with one branch for each value 0 to 28 plus a fallback. Most branches treat p2 as the
 * composer and p3 as an Int flag word. They call composer.V with bits from that word, then either
 * make one j7_2.b call with a fixed text label or call composer.Y(). Variants 7, 26 and 27 instead
 * build a value from p1 and return it. The only state written outside the composer is the icon
 * that variant 10 stores in the shared field n0_2.b.
 */
package app.memory.ui

import m2.p0
import m2.s0_2
import n0.g1_2
import n0.h1_2
import n0.n0_2
import app.chat.coroutines2.j7_2
import app.chat.coroutines2.s3_2
import u.b1_2
import x0.*

// Composable lambda bodies shared by several screens; `variant` selects which one runs.
class ButtonContent(
    @JvmField val variant: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    // The return value depends on the branch. Variant 7 returns modifier.then(...), 26 and 27
    // return what scope.U gives, and every other branch falls through to return Unit. Each cast
    // uses `as`, so an argument of the wrong type, or a null where a non-null type is expected,
    // throws instead of being skipped.
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Any variant outside 0..28, negatives included, reaches the else branch, which shows the
        // same plain label as variants 13 and 23.
        when (variant) {
            0 -> {
                val composer = p2 as x0.g0_2
                val changed = p3 as Int
                // The second argument is false only when bit 4 of changed is set and bit 0 is
                // clear. For changed = 16, 16 and 0x11 = 16, so it is false; changed = 17 or
                // changed = 0 both give true. When V returns false the label call is not made and
                // composer.Y() runs instead; every label branch below repeats this exact test.
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    // Passes a fixed color from v1.e0_2.e(0xFF56D8FF) in the third slot. Compared
                    // with the label-only calls, the trailing integers move from 6 and 262142 to
                    // 390 and 262138 (384 more, 4 less), so changing which arguments are filled in
                    // means revisiting these integers too.
                    j7_2.b("确定", null, v1.e0_2.e(0xFF56D8FF), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 390, 0, 262138)
                } else {
                    composer.Y()
                }
            }
            1 -> {
                val composer = p2 as x0.g0_2
                val changed = p3 as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    // Same shape as variant 0, but the color comes from Palette.cancelColor, so it
                    // keeps the 390 and 262138 pair.
                    j7_2.b("取消", null, Palette.cancelColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 390, 0, 262138)
                } else {
                    composer.Y()
                }
            }
            2 -> {
                val composer = p2 as x0.g0_2
                val changed = p3 as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    // Variants 2, 3 and 4 differ only in the float handed to b1_2.f: 18, 12 and
                    // 20.
                    u.c_2.d(b1_2.f(o1.n_2.a, 18.0f), composer)
                } else {
                    composer.Y()
                }
            }
            3 -> {
                val composer = p2 as x0.g0_2
                val changed = p3 as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    u.c_2.d(b1_2.f(o1.n_2.a, 12.0f), composer)
                } else {
                    composer.Y()
                }
            }
            4 -> {
                val composer = p2 as x0.g0_2
                val changed = p3 as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    u.c_2.d(b1_2.f(o1.n_2.a, 20.0f), composer)
                } else {
                    composer.Y()
                }
            }
            5 -> {
                val composer = p2 as x0.g0_2
                val changed = p3 as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    // Label-only form: every optional slot keeps its null, 0L, 0 or false value,
                    // paired with 6 and 262142.
                    j7_2.b("重新生成", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 6, 0, 262142)
                } else {
                    composer.Y()
                }
            }
            6 -> {
                val composer = p2 as x0.g0_2
                val changed = p3 as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    j7_2.b("添加到通讯录", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 6, 0, 262142)
                } else {
                    composer.Y()
                }
            }
            7 -> {
                // Unlike the label branches, this one reads p1 as the incoming modifier and
                // returns a new value, so it never reaches the final return Unit; p3 is not read
                // at all.
                val modifier = p1 as o1.q_2
                val composer = p2 as x0.g0_2
                // composer.e0 with this fixed key comes before the reads, and composer.q(false)
                // comes after them; the return follows q, so both calls run on every pass through
                // this branch.
                composer.e0(-2126899193)
                val color = (composer.j(h1_2.a) as g1_2).a
                val colorChanged = composer.e(color)
                // Draw block is remembered and rebuilt only when the color changes
                var drawBlock = composer.Q()
                // Also taken whenever composer.Q() returns the object x0.j_2.a itself, compared by
                // identity, so that object is never cast and used as the draw block.
                if (colorChanged || drawBlock === x0.j_2.a) {
                    drawBlock = c0.d_2(color, 0)
                    composer.o0(drawBlock)
                }
                @Suppress("UNCHECKED_CAST")
                val result = modifier.then(s1.h_2.f(o1.n_2.a, drawBlock as Function1<Any?, Unit>))
                composer.q(false)
                return result
            }
            8 -> {
                val composer = p2 as x0.g0_2
                val changed = p3 as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    // Fills the fifth slot with d3.k_2.m, which moves the integers to 1572870 and
                    // 262078, the latter 64 below 262142.
                    j7_2.b("¥10 立即锁定", null, 0L, 0L, d3.k_2.m, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 1572870, 0, 262078)
                } else {
                    composer.Y()
                }
            }
            9 -> {
                val composer = p2 as x0.g0_2
                val changed = p3 as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    // The color v1.v_2.d is the same value variant 10 passes as the fourth
                    // argument to s3_2.b.
                    j7_2.b("刷新开通状态", null, v1.v_2.d, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 390, 0, 262138)
                } else {
                    composer.Y()
                }
            }
            10 -> {
                val composer = p2 as x0.g0_2
                val changed = p3 as Int
                // Same test as the label branches, with the operands of the first `and` written in
                // the other order.
                if (composer.V(1 and changed, (changed and 0x11) != 16)) {
                    var icon = n0_2.b
                    // The vector is read from and stored into the shared field n0_2.b, so whatever
                    // fills that field first is what this branch draws; the path below is built
                    // only while the field is null.
                    if (icon == null) {
                        // Build the Filled.CallEnd vector once and cache it
                        val builder = b2.f_2("Filled.CallEnd", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = b2.j0_2.a
                        // The fill wraps v1.v_2.b, a separate value from the v1.v_2.d passed to
                        // s3_2.b below.
                        val fill = v1.b1_2(v1.v_2.b)
                        val path = b2.h_2(0)
                        path.j(12.0f, 9.0f)
                        path.e(-1.6f, 0.0f, -3.15f, 0.25f, -4.6f, 0.72f)
                        path.o(3.1f)
                        path.e(0.0f, 0.39f, -0.23f, 0.74f, -0.56f, 0.9f)
                        path.e(-0.98f, 0.49f, -1.87f, 1.12f, -2.66f, 1.85f)
                        path.e(-0.18f, 0.18f, -0.43f, 0.28f, -0.7f, 0.28f)
                        path.e(-0.28f, 0.0f, -0.53f, -0.11f, -0.71f, -0.29f)
                        path.h(0.29f, 13.08f)
                        path.e(-0.18f, -0.17f, -0.29f, -0.42f, -0.29f, -0.7f)
                        path.e(0.0f, -0.28f, 0.11f, -0.53f, 0.29f, -0.71f)
                        path.d(3.34f, 8.78f, 7.46f, 7.0f, 12.0f, 7.0f)
                        path.l(8.66f, 1.78f, 11.71f, 4.67f)
                        path.e(0.18f, 0.18f, 0.29f, 0.43f, 0.29f, 0.71f)
                        path.e(0.0f, 0.28f, -0.11f, 0.53f, -0.29f, 0.71f)
                        path.i(-2.48f, 2.48f)
                        path.e(-0.18f, 0.18f, -0.43f, 0.29f, -0.71f, 0.29f)
                        path.e(-0.27f, 0.0f, -0.52f, -0.11f, -0.7f, -0.28f)
                        path.e(-0.79f, -0.74f, -1.69f, -1.36f, -2.67f, -1.85f)
                        path.e(-0.33f, -0.16f, -0.56f, -0.5f, -0.56f, -0.9f)
                        path.o(-3.1f)
                        path.d(15.15f, 9.25f, 13.6f, 9.0f, 12.0f, 9.0f)
                        path.c()
                        b2.f_2.a(builder, path.a, 0, fill)
                        icon = builder.b()
                        n0_2.b = icon
                    }
                    // The label text 挂断 is the second argument, null fills the third slot, and
                    // 3120 and 4 are the flag integers for this call.
                    s3_2.b(icon, "挂断", null, v1.v_2.d, composer, 3120, 4)
                } else {
                    composer.Y()
                }
            }
            11 -> {
                val composer = p2 as x0.g0_2
                val changed = p3 as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    // Same label as variant 0 but with no color, so it uses the label-only
                    // integers.
                    j7_2.b("确定", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 6, 0, 262142)
                } else {
                    composer.Y()
                }
            }
            12 -> {
                val composer = p2 as x0.g0_2
                val changed = p3 as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    // Variant 15 repeats this branch exactly, with the same label, color and
                    // integers.
                    j7_2.b("清除", null, v1.e0_2.e(0xFFF87171), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 390, 0, 262138)
                } else {
                    composer.Y()
                }
            }
            13 -> {
                val composer = p2 as x0.g0_2
                val changed = p3 as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    j7_2.b("取消", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 6, 0, 262142)
                } else {
                    composer.Y()
                }
            }
            14 -> {
                // Here p1 is the color holder whose field c is used below, and its check is folded
                // into changed before the test.
                val colors = p1 as p.c_2
                val composer = p2 as x0.g0_2
                var changed = p3 as Int
                // Bits 1 and 2 are filled only when the caller left both clear: 4 if
                // composer.f(colors) is true, otherwise 2. With changed = 0 and f false, changed
                // becomes 2, and 2 and 0x13 = 2 is not 18, so the content runs. With changed = 18,
                // bit 1 is already set, so changed stays 18 and matches 18, which passes false.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(colors)) 4 else 2
                }
                if (composer.V(changed and 1, (changed and 0x13) != 18)) {
                    // The modifier calls apply from the inside out: u.c_2.s on o1.n_2.a first,
                    // then b1_2.d with 1.0f, b1_2.f with p.f_2.k, and last o.o_2.g with colors.c
                    // and v1.e0_2.b.
                    u.o_2.a(
                        o.o_2.g(b1_2.f(b1_2.d(u.c_2.s(o1.n_2.a, 0.0f, p.f_2.l, 1), 1.0f), p.f_2.k), colors.c, v1.e0_2.b),
                        composer,
                        0,
                    )
                } else {
                    composer.Y()
                }
            }
            15 -> {
                val composer = p2 as x0.g0_2
                val changed = p3 as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    j7_2.b("清除", null, v1.e0_2.e(0xFFF87171), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 390, 0, 262138)
                } else {
                    composer.Y()
                }
            }
            16 -> {
                val composer = p2 as x0.g0_2
                val changed = p3 as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    j7_2.b("再试一次", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 6, 0, 262142)
                } else {
                    composer.Y()
                }
            }
            17 -> {
                val composer = p2 as x0.g0_2
                val changed = p3 as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    // Variant 20 is identical to this one, just as variant 21 is identical to
                    // variant 18.
                    j7_2.b("跳过", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 6, 0, 262142)
                } else {
                    composer.Y()
                }
            }
            18 -> {
                val composer = p2 as x0.g0_2
                val changed = p3 as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    j7_2.b("添加", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 6, 0, 262142)
                } else {
                    composer.Y()
                }
            }
            19 -> {
                val composer = p2 as x0.g0_2
                val changed = p3 as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    j7_2.b("扔出漂流瓶 🍾", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 6, 0, 262142)
                } else {
                    composer.Y()
                }
            }
            20 -> {
                val composer = p2 as x0.g0_2
                val changed = p3 as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    j7_2.b("跳过", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 6, 0, 262142)
                } else {
                    composer.Y()
                }
            }
            21 -> {
                val composer = p2 as x0.g0_2
                val changed = p3 as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    j7_2.b("添加", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 6, 0, 262142)
                } else {
                    composer.Y()
                }
            }
            22 -> {
                @Suppress("UNCHECKED_CAST")
                val content = p1 as (Any?, Any?) -> Any?
                val composer = p2 as x0.g0_2
                // p1 is a two-argument function, and composer.h(content) decides whether 4 or 2 is
                // merged in when bits 1 and 2 are clear, as in variant 14.
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.h(content)) 4 else 2
                }
                if (composer.V(changed and 1, (changed and 0x13) != 18)) {
                    // Only bits 1 to 3 of changed are forwarded. For changed = 0 with h true,
                    // changed becomes 4 and 4 and 0xe = 4 is passed; bits 0 and 4 never reach
                    // content.
                    content.invoke(composer, changed and 0xe)
                } else {
                    composer.Y()
                }
            }
            23 -> {
                val composer = p2 as x0.g0_2
                val changed = p3 as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    j7_2.b("取消", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 6, 0, 262142)
                } else {
                    composer.Y()
                }
            }
            24 -> {
                val composer = p2 as x0.g0_2
                val changed = p3 as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    // The size from b9.d_2.u(12) goes in the fourth slot alongside the color. This
                    // moves the integers to 24966 and 262122, the latter 16 below the color-only
                    // 262138.
                    val fontSize = b9.d_2.u(12)
                    j7_2.b("删除", null, v1.e0_2.e(0xFFF87171), fontSize, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 24966, 0, 262122)
                } else {
                    composer.Y()
                }
            }
            25 -> {
                val composer = p2 as x0.g0_2
                val changed = p3 as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    // Same label and color as variant 24, but without the size argument.
                    j7_2.b("删除", null, v1.e0_2.e(0xFFF87171), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 390, 0, 262138)
                } else {
                    composer.Y()
                }
            }
            26 -> {
                // Measures the child wider by the padding on both sides, then reports it without that padding
                val scope = p1 as s0_2
                val measurable = p2 as p0
                val constraints = p3 as l3.a_2
                // p1 is the measure scope, p2 the child and p3 its constraints. Only the
                // horizontal value u0.b_2.a is rounded, once, and then doubled.
                val horizontalPadding = scope.roundToPx_0680j_4(u0.b_2.a)
                val totalPadding = horizontalPadding * 2
                val child = measurable.c(l3.b_2.i(totalPadding, 0, constraints.a))
                val height = child.i
                // Width is reduced and height is kept: with 8 px per side, totalPadding is 16 and
                // a child 100 wide is reported as 84 wide. This branch passes 1 to u0.a_2, where
                // variant 27 passes 0.
                return scope.U(child.b - totalPadding, height, emptyMap(), u0.a_2(horizontalPadding, 1, child))
            }
            27 -> {
                // Measures the child taller by the padding on both sides, then reports it without that padding
                val scope = p1 as s0_2
                val measurable = p2 as p0
                val constraints = p3 as l3.a_2
                val verticalPadding = scope.roundToPx_0680j_4(u0.b_2.b)
                val totalPadding = verticalPadding * 2
                val child = measurable.c(l3.b_2.i(0, totalPadding, constraints.a))
                // Mirror of variant 26: width child.b is kept and height loses both paddings, so a
                // child 40 high with 6 px per side is reported as 28 high.
                val height = child.i - totalPadding
                return scope.U(child.b, height, emptyMap(), u0.a_2(verticalPadding, 0, child))
            }
            28 -> {
                val composer = p2 as x0.g0_2
                val changed = p3 as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    j7_2.b("导入", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 6, 0, 262142)
                } else {
                    composer.Y()
                }
            }
            else -> {
                val composer = p2 as x0.g0_2
                val changed = p3 as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    j7_2.b("取消", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 6, 0, 262142)
                } else {
                    composer.Y()
                }
            }
        }
        // Every branch except 7, 26 and 27 ends here, so callers of those variants get Unit
        // whether the content ran or composer.Y() did.
        return Unit
    }
}
