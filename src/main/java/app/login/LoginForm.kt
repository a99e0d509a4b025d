package app.login

import androidx.compose.runtime.MutableState

/** The sign-in forms' flag setter that ChatTask's reset-code click calls (the "sent" flag). */
object LoginForm {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun setBooleanState(state: MutableState<*>?, value: Boolean) {
        (state as MutableState<Any?>).value = value
    }
}
