package app.chat.tasks

import android.content.Context
import com.misatia.chat.data.ChatSessionInfo
import com.misatia.chat.data.SessionStore
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** A session row's delete (kind 9): the agent's session [session] goes from its session list. */
class SessionTask(
    val context: Context, val persona: String, val session: ChatSessionInfo, completion: Continuation<*>?, val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SessionStore.deleteSession(context, persona, session.id)
    }
}
