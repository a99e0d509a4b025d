package app.chat.util

import android.content.Context

/** TraceCompat.learnAgentFromMoment under the name (and parameter name) MomentCommentTask calls. */
object MomentLearning {
    @JvmStatic
    suspend fun learnAgentFromMoment(context: Context, momentId: Long, userActive: Boolean) =
        TraceCompat.learnAgentFromMoment(context, momentId, userActive)
}

/** TraceCompat.learnAgentFromMoment under the name the Java continuation (MomentPostContinuation) calls. */
object MomentAgentLearner {
    @JvmStatic
    suspend fun learnAgentFromMoment(context: Context, momentId: Long, userActive: Boolean) =
        TraceCompat.learnAgentFromMoment(context, momentId, userActive)
}
