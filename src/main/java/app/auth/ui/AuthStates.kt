package app.auth.ui

import androidx.compose.runtime.MutableState

/** State writes the auth actions share. */
object AuthStates {
    fun setLoading(state: MutableState<Any?>, value: Boolean) {
        state.value = value
    }
}
