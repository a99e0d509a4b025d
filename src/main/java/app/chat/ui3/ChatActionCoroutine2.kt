/*
 * Runs one of two suspendable chat store actions chosen by kind: kind 0 removes an agent, clears
 * its sessions and zeroes its unread count, and any other kind creates a session and hands its id
 * to the callback.
 */
package app.chat.ui3

import android.content.Context
import com.misatia.chat.data.AgentStore
import com.misatia.chat.data.HomeStore
import com.misatia.chat.data.SessionStore

internal class ChatActionCoroutine2(
    private val kind: Int,
    private val context: Context,
    private val key: String,
    private val callback: (String) -> Any?,
) {
    suspend fun run() {
        if (kind == 0) {
            // Mode 0: the callback maps the key to the agent id to wipe.
            AgentStore.remove(context, callback(key) as String)
            // The callback runs again for each store call, so it must return the same String every
            // time; a non-String result throws ClassCastException.
            SessionStore.clear(context, callback(key) as String)
            HomeStore.setUnreadCount(context, callback(key) as String, 0)
        } else {
            val session = SessionStore.createSession(context, key)
            callback(session.id)
        }
    }
}
