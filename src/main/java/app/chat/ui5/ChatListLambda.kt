/*
 * Acts as a single callback whose behaviour depends on mode: modes 0 and 1 import a picked Uri in
 * a coroutine, and any other mode, including the default 2, fills a lazy list from the item list
 * held in state.
 */
package app.chat.ui5

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ChatListLambda(
    val scope: CoroutineScope,
    val context: Context,
    val snackbarHostState: SnackbarHostState,
    val state: MutableState<*>,
    val mode: Int = 2
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // A null Uri launches nothing; any non-Uri value makes this cast throw.
                val uri = value as Uri?
                if (uri != null) {
                    scope.launch { importPickedUri(context, uri, snackbarHostState, state, 1) }
                }
            }
            1 -> {
                val uri = value as Uri?
                if (uri != null) {
                    // Mode 1 passes 0 as the last argument, while mode 0 passes 1.
                    scope.launch { importPickedUri(context, uri, snackbarHostState, state, 0) }
                }
            }
            else -> {
                // The list branch needs the value to be a LazyListScope and state to hold a List,
                // or these casts throw.
                val listScope = value as LazyListScope
                @Suppress("UNCHECKED_CAST")
                val items = state.value as List<Any?>
                // Each row is keyed with chatListKey, so the keys it returns must be unique across
                // the list.
                listScope.items(items, key = ::chatListKey) { item ->
                    ChatListItem(item, scope, context, snackbarHostState)
                }
            }
        }
    }
}
