/*
 * Handles a one-argument callback whose behaviour is fixed by mode. Most modes cast the argument
 * and store it in the target state, some shorten or transform it first, and modes 8, 16, 22 and 23
 * return a value instead of Unit.
 */
package app.memory.ui

import androidx.compose.runtime.MutableState
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.models.Persona
import app.home.StateDisposer
import app.model.Selection
import l3.a
import t1.a
import w2.b

/** Shared one-argument callback; most modes write the argument into [target]. */
class StateUpdater2(val mode: Int, target: MutableState<*>?) : (Any?) -> Any? {
    /**
     * Cast once here so writes of any type compile. Modes 4, 16 and 22 work without the !!
     * dereference that every other mode applies.
     */
    @Suppress("UNCHECKED_CAST") val target = target as MutableState<Any?>?

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (this.mode) {
            0 -> {
                val size = (value as l3.m_2).a
                this.target!!.value = l3.m_2(size)
            }
            1 -> {
                this.target!!.value = value as String
            }
            2 -> {
                this.target!!.value = value as Persona
            }
            3 -> {
                val holder = value as m0.h_2
                this.target!!.value = if (holder.c) holder.b else holder.a
            }
            4 -> {
                val list = value as List<*>?
                if (this.target != null) {
                    this.target.value = list
                }
            }
            // The target holds a function, which is called with the argument. The state itself is
            // not written.
            5 -> {
                (this.target!!.value as (Any?) -> Any?).invoke(value as u1.b_2?)
            }
            6, 7, 10 -> {
                this.target!!.value = value as m2.w_2?
            }
            8 -> {
                // Looks up the id of the added agent with the given name.
                val name = value as String
                var match: AddedAgent? = null
                // A linear scan that stops at the first agent whose name equals the argument, so
                // with duplicate names the earliest one wins. If no name matches, the fixed
                // fallback id below is returned.
                for (addedAgent in this.target!!.value as List<AddedAgent>) {
                    if (addedAgent.name == name) {
                        match = addedAgent
                        break
                    }
                }
                val result = match?.id
                if (result != null) {
                    return result
                } else {
                    return "yunshu"
                }
            }
            9 -> {
                this.target!!.value = value as Selection
            }
            11, 12, 13, 15, 17, 21, 25 -> {
                this.target!!.value = value as String
            }
            14 -> {
                // Keeps at most six characters, so "abcdefgh" becomes "abcdef". Shorter strings
                // pass through unchanged.
                this.target!!.value = (value as String).take(6)
            }
            16 -> {
                // Returns a StateDisposer over the target, with 0 here and 1 in mode 22.
                return StateDisposer(0, this.target)
            }
            18, 19 -> {
                this.target!!.value = value as Boolean
            }
            20 -> {
                // Only ever writes false, and only when a() on the argument returns true.
                // Otherwise the state keeps its value.
                if ((value as t1.x_2).a()) {
                    this.target!!.value = false
                }
            }
            22 -> {
                return StateDisposer(1, this.target)
            }
            23 -> {
                // The stored function may return any Number, which is converted, so an Int 3
                // becomes 3.0f.
                return ((this.target!!.value as (Any?) -> Any?).invoke(value as Float) as Number).toFloat()
            }
            24 -> {
                this.target!!.value = value as Persona
            }
            26 -> {
                this.target!!.value = value as Char?
            }
            27 -> {
                this.target!!.value = (value as String).take(20)
            }
            28 -> {
                val receiver = value as w2.z_2
                if (!(this.target!!.value as CharSequence).isBlank()) {
                    receiver.b(w2.v_2.M, this.target.value as String)
                }
            }
            else -> {
                // Any mode not listed above, such as 29 or a negative value, stores the argument
                // as m2.w_2?.
                this.target!!.value = value as m2.w_2?
            }
        }
        return Unit
    }
}
