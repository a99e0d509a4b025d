package app.chat.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import app.chat.util.TraceCompat
import com.misatia.chat.data.AccountState
import com.misatia.chat.data.MomentsStore

// Variant 0 toggles the viewer's reaction on a moment, any other variant adds it;
// the account token is passed only when it isn't blank.
internal class ReactionToggleTask(
    private val variant: Int,
    private val context: Context,
    private val messageId: Long,
    private val reactionKey: String,
    private val accountFlow: MutableState<AccountState>,
) {

    suspend fun run() {
        // A blank token such as "   " is sent as "".
        val token = accountFlow.value.token.takeIf { it.isNotBlank() }.orEmpty()
        when (variant) {
            0 -> MomentsStore.toggleReaction(context, messageId, reactionKey, token)
            else -> MomentsStore.addReaction(context, messageId, reactionKey, token)
        }
        // Runs after either store call, always with true, whatever the variant.
        TraceCompat.learnAgentFromMoment(context, messageId, true)
    }
}
