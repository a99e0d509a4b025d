/*
 * Runs as a coroutine body that removes one comment from the moments store and then increments a
 * shared state counter, which anything reading it observes.
 */
package moments

import android.content.Context
import androidx.compose.runtime.MutableState
import com.misatia.chat.data.MomentComment
import com.misatia.chat.data.MomentsStore
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Deletes one comment under a post (MomentReactionHandler's comment kind); [version] counts the change. */
class MomentCommentTask(
    val context: Context,
    val postId: Long,
    val comment: MomentComment,
    val version: MutableState<Int>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MomentsStore.deleteComment(context, postId, comment)
        // Runs only after deleteComment returns, so if the delete throws, the counter stays
        // unchanged.
        version.value += 1
    }
}
