package app.chat.ui3

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.backdrop.currentAstroColors
import app.moment.ui.MomentPostCard
import app.route.AgentMoments
import com.misatia.chat.data.AccountState
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.AgentMomentsEngine
import com.misatia.chat.data.MomentComment
import com.misatia.chat.data.MomentsStore
import com.misatia.chat.data.ProfileStore
import com.misatia.chat.data.SettingsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The moments tab (星圈): the local feed of the user's and the agents' posts, newest first, each in
 * its card (MomentPostCard) with reactions, comments and replies; the user posts from the box on
 * top. Opening it refreshes the feed and schedules the agents' daily posts (as MomentsRefreshTask
 * kind 0 does); the user's posts and comments ask the authors to answer (AgentMomentsEngine).
 * Tapping an author opens that author's moments. [accountState] holds the AccountState whose token
 * goes with each store call, [agentsState] the added agents' List<AddedAgent>.
 */
class ConversationScreenLambda(
    val accountState: MutableState<*>,
    val context: Context,
    val agentsState: MutableState<*>,
    val scope: CoroutineScope,
    val stickerState: MutableState<*>,
    val keyOf: (Any?) -> Any?,
    val limitsState: State<*>,
    val backgroundState: State<*>,
    val backStack: m1.t_2,
) : (Any?, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(key: Any?, composer: Composer, changed: Int) {
        val page: @Composable () -> Unit = { MomentsFeed(this) }
        (page as (Composer, Int) -> Unit)(composer, changed and 1)
    }

    /** The account token for the store calls; a blank one is sent as none. */
    internal fun token(): String? = (accountState.value as AccountState?)?.token?.takeIf { it.isNotBlank() }
}

@Suppress("UNCHECKED_CAST")
@Composable
private fun MomentsFeed(screen: ConversationScreenLambda) {
    val context = screen.context
    val scope = screen.scope
    val colors = currentAstroColors()
    val posts = remember { MomentsStore.flow(context) }.collectAsState(initial = emptyList()).value
    val nickname = remember { ProfileStore.nicknameFlow(context) }.collectAsState(initial = null).value?.ifBlank { null } ?: "我"
    val avatar = remember { ProfileStore.avatarFlow(context) }.collectAsState(initial = null).value.orEmpty()
    val showTokens = remember { SettingsStore.showTokenUsageFlow(context) }.collectAsState(initial = false).value
    LaunchedEffect(Unit) {
        screen.token()?.let { token -> runCatching { MomentsStore.refresh(context, token) } }
        AgentMomentsEngine.scheduleDailyPosts(context, (screen.agentsState.value as List<AddedAgent>?).orEmpty())
    }
    // Per-post state, keyed by post id: emoji picker open, reply box open, reply draft, reply target.
    val pickers = remember { mutableStateMapOf<Long, Boolean>() }
    val replies = remember { mutableStateMapOf<Long, Boolean>() }
    val replyDrafts = remember { mutableStateMapOf<Long, String>() }
    val targets = remember { mutableStateMapOf<Long, MomentComment?>() }
    val commentDraft = remember { mutableStateOf("") }
    val newPost = remember { mutableStateOf("") }
    Column(Modifier.fillMaxSize().background(colors.background)) {
        Text("星圈", Modifier.padding(horizontal = 18.dp, vertical = 12.dp), color = colors.textPrimary, style = MaterialTheme.typography.titleLarge)
        Row(Modifier.fillMaxWidth().padding(horizontal = 18.dp), verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(newPost.value, { newPost.value = it }, Modifier.weight(1f), placeholder = { Text("这一刻的想法…") })
            Button(
                onClick = {
                    val text = newPost.value.trim()
                    newPost.value = ""
                    scope.launch {
                        val id = MomentsStore.publish(context, text, null, screen.token(), nickname)
                        AgentMomentsEngine.scheduleReply(context, id)
                    }
                },
                modifier = Modifier.padding(start = 8.dp),
                enabled = newPost.value.isNotBlank(),
            ) { Text("发表") }
        }
        LazyColumn(Modifier.weight(1f).fillMaxWidth()) {
            items(posts, key = { it.id }) { post ->
                val id = post.id
                MomentPostCard(
                    post, nickname, avatar, showTokens, post.myReaction, post.reactions,
                    true, pickers[id] == true, replies[id] == true, replyDrafts[id].orEmpty(), targets[id],
                    onReplyTarget = { targets[id] = it },
                    onCommentClick = { targets[id] = it; replies[id] = true },
                    onCloseReply = { replies[id] = false; replyDrafts.remove(id); targets.remove(id) },
                    commentDraft = commentDraft.value,
                    onCommentDraftChange = { commentDraft.value = it },
                    onToggleReaction = { emoji -> if (emoji != null) scope.launch { MomentsStore.toggleReaction(context, id, emoji, screen.token().orEmpty()) } },
                    onReact = { emoji ->
                        pickers[id] = false
                        commentDraft.value = ""
                        if (emoji != null) scope.launch { MomentsStore.addReaction(context, id, emoji, screen.token().orEmpty()) }
                    },
                    onTogglePicker = { pickers[id] = pickers[id] != true },
                    onToggleReply = { replies[id] = replies[id] != true },
                    onReplyDraftChange = { replyDrafts[id] = it },
                    onSendReply = { target, text ->
                        replies[id] = false; replyDrafts.remove(id); targets.remove(id); commentDraft.value = ""
                        if (text.isNotBlank()) scope.launch {
                            // The store keeps the answered comment's author and text in model / source (as
                            // AgentMomentsEngine's replies pass them).
                            MomentsStore.addComment(context, id, text, author = nickname, model = target?.author.orEmpty(),
                                source = target?.text.orEmpty(), fromUser = true)
                            AgentMomentsEngine.scheduleCommentReply(context, id, text, target?.author.orEmpty(), target?.text.orEmpty())
                        }
                    },
                    onDeletePost = { scope.launch { MomentsStore.delete(context, screen.token().orEmpty(), id) } },
                    onDeleteComment = { p, comment -> scope.launch { MomentsStore.deleteComment(context, p.id, comment) } },
                    onAuthorClick = { author -> screen.backStack.add(AgentMoments(author)) },
                )
            }
        }
    }
}
