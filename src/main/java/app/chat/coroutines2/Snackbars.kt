@file:Suppress("ClassName")

package app.chat.coroutines2

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

typealias d6_2 = SnackbarHostState

/**
 * SnackbarHostState's b(state, message) (showSnackbar with its defaults): the recovered callers
 * call it from their coroutine bodies without waiting for the result, so it is started on the main
 * thread and not awaited.
 */
fun showSnackbarNow(state: SnackbarHostState, message: String) {
    CoroutineScope(Dispatchers.Main.immediate).launch { state.showSnackbar(message) }
}
