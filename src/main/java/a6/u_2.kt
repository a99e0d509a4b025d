package a6

import androidx.compose.runtime.State

/**
 * R8's merge of one-argument lambdas; [kind] picks the body. Kind 5 is the tap of foundation's
 * tapPressTextFieldModifier (app/chat/ui2/SelectionPointerHandler.java): it hands the offset to the
 * callback [state] holds now. Kind 6 (the placement callback of app/chat/ui2/DispatchLambda.kt's
 * kind 1) comes in with that caller.
 */
@Suppress("ClassName", "UNCHECKED_CAST")
class u_2(private val kind: Int, private val state: Any?) : (Any?) -> Unit {
    override fun invoke(argument: Any?) {
        when (kind) {
            5 -> ((state as State<*>).value as (Any?) -> Unit)(argument)
        }
    }
}
