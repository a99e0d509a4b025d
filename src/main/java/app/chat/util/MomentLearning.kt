package app.chat.util

import android.content.Context
import com.misatia.chat.data.AgentSocialStore
import com.misatia.chat.data.AgentStore
import com.misatia.chat.data.MomentsStore
import kotlinx.coroutines.flow.first

/**
 * The user took part in a moment (commented or reacted): the social store learns that the user
 * cares for the agent who wrote it. A post that is gone or not by an added agent changes nothing.
 */
object MomentLearning {
    @JvmStatic
    suspend fun learnAgentFromMoment(context: Context, momentId: Long, userActive: Boolean) {
        val post = MomentsStore.flow(context).first().find { it.id == momentId } ?: return
        val agent = AgentStore.flow(context).first().find { it.name == post.author } ?: return
        AgentSocialStore.learn(context, "user", agent.id ?: return, userActive)
    }
}

/** [MomentLearning] under the name the Java continuation (MomentPostContinuation) calls. */
object MomentAgentLearner {
    @JvmStatic
    suspend fun learnAgentFromMoment(context: Context, momentId: Long, userActive: Boolean) =
        MomentLearning.learnAgentFromMoment(context, momentId, userActive)
}
