package callbacks

import android.content.Context
import app.route.ChatRoute
import com.misatia.chat.data.SessionStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * ChatScreenLambda's callback for one chat of its list: clears that agent's conversations (its
 * messages and session list), with the agent found by name through [nameMapper] as the adder does.
 * Kind 8 is the only one called.
 */
class ScopeContextCallback(
    private val scope: CoroutineScope,
    private val context: Context,
    private val nameMapper: (String) -> String,
    private val kind: Int,
) : (ChatRoute) -> Unit {
    override fun invoke(route: ChatRoute) {
        val agentId = nameMapper(route.agentName)
        scope.launch { SessionStore.clear(context, agentId) }
    }
}
