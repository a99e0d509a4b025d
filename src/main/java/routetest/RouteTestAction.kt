package routetest

import android.content.Context
import androidx.compose.runtime.MutableState
import app.chat.ui3.ChatActionContinuation2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One of the two image route tests (each spends one image): kind 1 generates a scenery picture,
 * any other kind a portrait of the agent. [busy] is set while it runs (ChatActionContinuation2
 * clears it) and [status] gets the model used or the error.
 */
class RouteTestAction(
    private val kind: Int,
    private val context: Context,
    private val scope: CoroutineScope,
    private val busy: MutableState<Boolean>,
    private val status: MutableState<String?>,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        busy.value = true
        status.value = null
        val test = ChatActionContinuation2(context, status as MutableState<Any?>, busy as MutableState<Any?>)
        scope.launch { if (kind == 1) test.sceneryImageCase() else test.portraitImageCase() }
    }
}
