/*
 * Runs one of several one-argument bodies chosen by the kind fixed at construction, so one class
 * serves as many Function1 values; kinds outside 0 to 28 all read an AddedAgent id. Arguments are
 * cast unchecked, so a wrong type throws ClassCastException.
 */
package app.agents.ui

import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.JournalEntry
import kotlin.jvm.functions.Function1
import kotlinx.serialization.builtins.InstantComponentSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

// Capture-free lambdas merged into one class; [kind] selects which body runs.
class ActionMapper(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Integer division truncates toward zero, so 12 gives 2 and -7 gives -1.
        0 -> (p1 as Int) / 5
        1 -> s4.a_2(p1 as r4.c_2)
        2 -> InstantComponentSerializer.a(p1 as ClassSerialDescriptorBuilder)
        3 -> { w2.x_2.f(p1 as w2.z_2, 0); Unit }
        4 -> { w2.x_2.f(p1 as w2.z_2, 1); Unit }
        5 -> Unit
        6 -> { (p1 as w2.z_2).b(w2.v_2.m, true); Unit }
        7 -> { (p1 as w2.z_2).b(w2.v_2.m, true); Unit }
        8 -> p1 as Int
        9 -> { (p1 as w2.z_2).b(w2.v_2.v, w2.k_2(kotlinx.serialization.json.a_2(26), kotlinx.serialization.json.a_2(26), false)); Unit }
        10 -> (p1 as Float) * 0.5f
        11 -> true
        // The integer arguments rise from 300 to 6000, ending at the value first assigned to a.
        12 -> { (p1 as m.i0_2).also { spec -> spec.a = 6000; spec.a(90f, 300).b = w0.s_2.b; spec.a(90f, 1500); spec.a(180f, 1800); spec.a(180f, 3000); spec.a(270f, 3300); spec.a(270f, 4500); spec.a(360f, 4800); spec.a(360f, 6000) }; Unit }
        13 -> { (p1 as w2.z_2).b(w2.v_2.m, true); Unit }
        14 -> Unit
        15 -> { w2.x_2.j(p1 as w2.z_2); Unit }
        16 -> Unit
        17 -> { w2.x_2.j(p1 as w2.z_2); Unit }
        18 -> { (p1 as w2.z_2).b(w2.v_2.e, Unit); Unit }
        // Needs a list of at least three items typed Int, Int, Boolean, or the indexing or a cast
        // throws.
        19 -> { val values = p1 as List<*>; t0.i8_2(values[0] as Int, values[1] as Int, values[2] as Boolean) }
        20 -> p1 as String
        21 -> (p1 as u.k1_2).f
        22 -> (p1 as u.k1_2).e
        23 -> (p1 as u.k1_2).c
        24 -> Unit
        25 -> { val node = p1 as o2.e2_2; (node as u0.e0_2).i = false; o2.j_2.s(node).F(); false }
        // The value saved from w() is passed back through l5.e_2.x in finally, so that call runs
        // even when drawScope.a() throws.
        26 -> { (p1 as o2.h0_2).let { drawScope -> val drawContext = drawScope.b.i; val previousSize = drawContext.w(); drawContext.q().m()
            try { ((drawContext.j_3 as p.d_2).i as c7.m0_2).q().g(-Float.MAX_VALUE, 0f, Float.MAX_VALUE, Float.MAX_VALUE, 1); drawScope.a() }
            finally { l5.e_2.x(drawContext, previousSize) } }; Unit }
        27 -> v0.s_2(m.c_2(p1 as Float, m.d_2.j))
        28 -> (p1 as JournalEntry).id
        else -> (p1 as AddedAgent).id
    }
}
