package tasks

import android.content.Context
import androidx.compose.runtime.MutableState
import app.chat.util.TraceCompat
import com.misatia.chat.data.AgentMomentsEngine
import com.misatia.chat.data.MomentComment
import com.misatia.chat.data.MomentsStore
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Posts the user's comment on a moment (ComposeContentLambda kind 1), as MomentCommentTask kind 0
 * (app.chat.ui3, not yet in the build) does: the comment is stored as the user's, under the
 * nickname in [nicknameState] ("我" when it holds null), replying to [replyTarget] when one is set,
 * and the agent's reply is scheduled. [accountState] holds the AccountState.
 */
class MomentCommentCoroutine(
    val context: Context,
    val momentId: Long,
    val text: String,
    val replyTarget: MomentComment?,
    val accountState: MutableState<*>,
    val nicknameState: MutableState<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /** Runs [run] on the launching coroutine (launch hands this in as its block). */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        ::run.startCoroutineUninterceptedOrReturn(completion)

    private suspend fun run() {
        val displayName = nicknameState.value as String? ?: "我"
        // The store keeps the answered comment's author and text as the comment's reply fields
        // (its model / source parameters), as MomentCommentTask kind 0 passes them.
        MomentsStore.addComment(
            context, momentId, text, author = displayName, model = replyTarget?.author.orEmpty(),
            source = replyTarget?.text.orEmpty(), fromUser = true,
        )
        TraceCompat.learnAgentFromMoment(context, momentId, enabled = true)
        AgentMomentsEngine.scheduleCommentReply(
            context, momentId, text, replyTarget?.author.orEmpty(), replyTarget?.text.orEmpty(),
        )
    }
}
