package app.chat.common

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** The home drawer's switch (HomeScreenLambda tag 0): flips the Boolean that [state] holds. */
class ScopedStateAction(
    private val scope: CoroutineScope, private val drawer: DrawerState, private val state: MutableState<*>, private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Boolean>).value = !(state.value as Boolean)
    }
}
