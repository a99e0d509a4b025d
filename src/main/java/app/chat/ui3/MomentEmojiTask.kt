package app.chat.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import app.chat.util.TraceCompat
import com.misatia.chat.data.MomentsStore
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The user's emoji on a post (MomentReactionHandler kinds 0 and 1): kind 0 toggles the user's
 * reaction, kind 1 sets it (the picker); the agent who wrote the post learns the user cares, and
 * [version] counts the change.
 */
class MomentEmojiTask(
    val context: Context,
    val postId: Long,
    val emoji: String,
    val version: MutableState<Int>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) MomentsStore.toggleReaction(context, postId, emoji) else MomentsStore.addReaction(context, postId, emoji)
        TraceCompat.learnAgentFromMoment(context, postId, true)
        version.value += 1
    }
}
