package app.chat.ui3

import android.content.Context
import com.misatia.chat.data.HomeStore
import kotlinx.coroutines.CoroutineScope

/**
 * NamedItemAdder's job for the agent whose chat it opens from the contacts ([agentId], as the
 * adder's mapper gives it): the chat is read, so its unread count goes back to 0, as opening it
 * from the home list does. Both kinds do the same.
 */
class NamedItemJob(
    private val context: Context,
    private val agentId: String,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        HomeStore.setUnreadCount(context, agentId, 0)
    }
}
