package app.screens

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** A settings-menu entry that has no page yet (kind 2): a note in [host] that it is coming. */
class ActionCoroutine(val host: SnackbarHostState, val label: String, completion: Continuation<*>?, val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        host.showSnackbar("「$label」开发中，稍后开放")
    }
}
