/*
 * Routes the four moments alarm actions to AgentMomentsEngine. Each one reads post id, persona and
 * comment extras from the intent on an IO coroutine, while goAsync holds the broadcast open. Any
 * other action does nothing.
 */
package com.misatia.chat.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.misatia.chat.data.AgentMomentsEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Runs the moments alarms scheduled by [AgentMomentsEngine]: posts, replies, peer comments and comment replies. */
class AgentMomentsReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val pending = goAsync()
        val appContext = context.applicationContext ?: context
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // A missing post_id reads as 0 and missing strings as empty. Only the post and
                // peer-comment actions check persona; the reply actions pass these defaults
                // straight on.
                val postId = intent.getLongExtra("post_id", 0L)
                val persona = intent.getStringExtra("persona").orEmpty()
                when (intent.action) {
                    AgentMomentsEngine.ACTION_AGENT_POST ->
                        if (persona.isNotBlank()) AgentMomentsEngine.executePost(appContext, persona)
                    AgentMomentsEngine.ACTION_AGENT_REPLY -> AgentMomentsEngine.executeReply(appContext, postId)
                    AgentMomentsEngine.ACTION_AGENT_PEER_COMMENT ->
                        if (persona.isNotBlank()) AgentMomentsEngine.executePeerComment(appContext, postId, persona)
                    // The comment text, and the author and text of the comment being answered,
                    // come from extras; each is empty when absent.
                    AgentMomentsEngine.ACTION_AGENT_COMMENT_REPLY -> AgentMomentsEngine.executeCommentReply(
                        appContext,
                        postId,
                        intent.getStringExtra("comment").orEmpty(),
                        intent.getStringExtra("reply_to_author").orEmpty(),
                        intent.getStringExtra("reply_to_text").orEmpty(),
                    )
                }
            } catch (_: Exception) {
                // A failed run must not crash the app; the post check is rescheduled on the next app start.
            } finally {
                // Runs after success, after a swallowed exception or after cancellation, so the
                // pending result is always finished.
                pending.finish()
            }
        }
    }
}
