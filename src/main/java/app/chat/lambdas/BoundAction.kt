package app.chat.lambdas

import androidx.compose.runtime.MutableState

/** A callback bound to one value: kind 2 hands [value] to the function [target]; kind 8 takes it out of the list [target] holds. */
class BoundAction(private val target: Any?, private val kind: Int, private val value: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            2 -> (target as (Any?) -> Any?).invoke(value)
            else -> (target as MutableState<Any?>).let { it.value = (it.value as List<*>) - value }
        }
    }
}
