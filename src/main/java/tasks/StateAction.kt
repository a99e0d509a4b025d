package tasks

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap

/**
 * The account card's second button (ComposeContentLambda kind 2, id 9): clears the dialog flag
 * [state]. [map] is the data map the card was built with; id 9 leaves it as it is.
 */
class StateAction(val map: SnapshotStateMap<*, *>, val id: Int, val state: MutableState<*>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Any?>).value = false
    }
}
