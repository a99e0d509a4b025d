package app.chat.actions

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job

/**
 * A no-argument action on one state; [actionId] 8 stops the reply job the state holds, 29 opens
 * the agent's message menu (ChatSessionPanel).
 */
class StateAction(val actionId: Int, val state: MutableState<*>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (actionId) {
            8 -> {
                (state.value as Job?)?.cancel(null)
                (state as MutableState<Job?>).value = null
            }
            29 -> (state as MutableState<Any?>).value = true
        }
    }
}

/** [StateAction] under the name ChatSessionPanel imports. */
typealias StateActions = StateAction
