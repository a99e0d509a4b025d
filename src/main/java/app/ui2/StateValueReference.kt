package app.ui2

import x0.z0_2
import x0.*

/**
 * 读取 State 值的属性引用。
 */
class StateValueReference(o: Any?, c: Class<*>, s: String, s1: String, i: Int) :
    kotlin.jvm.internal.v_2(o, c, s, s1, i) {

    override fun computeReflected(): e8.b_2<*> = this

    /**
     * This throws ClassCastException when receiver is not a State.
     */
    override fun get(): Any? = (receiver as androidx.compose.runtime.State<*>).value

    override fun invoke(): Any? = get()
}
