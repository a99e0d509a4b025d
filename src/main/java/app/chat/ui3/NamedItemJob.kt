package app.chat.ui3

import android.content.Context
import com.misatia.chat.data.SessionStore
import kotlinx.coroutines.CoroutineScope

/**
 * NamedItemAdder's job for the agent it opens a chat with ([agentId], as the adder's mapper gives
 * it): starts a new conversation in that agent's session list. Both kinds do the same.
 */
class NamedItemJob(
    private val context: Context,
    private val agentId: String,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SessionStore.createSession(context, agentId)
    }
}
