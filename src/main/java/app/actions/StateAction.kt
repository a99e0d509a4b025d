package app.actions

import androidx.compose.runtime.MutableState

/**
 * The Me page's "登录" callback (AccountContentLambda): ids 10 and 12 are the same action in the
 * page's two variants and clear the flag state, so the shell shows the login page again.
 */
class StateAction(val id: Int, val state: MutableState<*>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Any?>).value = false
    }
}
