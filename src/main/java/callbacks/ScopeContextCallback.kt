package callbacks

import android.content.Context
import com.misatia.chat.data.AgentStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * ChatScreenLambda's callback for one contact of its list (the contacts screen's delete button):
 * removes that agent from the added agents, found by name through [nameMapper] as the adder does.
 * Kind 8 is the only one called.
 */
class ScopeContextCallback(
    private val scope: CoroutineScope,
    private val context: Context,
    private val nameMapper: (String) -> String,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(name: String) {
        val agentId = nameMapper(name)
        scope.launch { AgentStore.remove(context, agentId) }
    }
}
