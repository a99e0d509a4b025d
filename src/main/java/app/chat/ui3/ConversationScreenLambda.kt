package app.chat.ui3

import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.FileProvider
import app.moment.ui.MomentScreens
import kotlinx.coroutines.Job
import app.backdrop.currentAstroColors
import app.chat.ui.AgentSettingsContent
import app.chat.ui2.ComposeContentLambda
import app.moment.ui.PickMediaAction
import app.moment.ui.PullRefreshContent
import app.moment.ui.SettingPromptAction
import app.route.AgentMoments
import com.misatia.chat.data.AccountState
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.AgentMomentsEngine
import com.misatia.chat.data.MomentComment
import com.misatia.chat.data.MomentPost
import com.misatia.chat.data.MomentsStore
import com.misatia.chat.data.ProfileStore
import com.misatia.chat.data.SettingsStore
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The moments tab (星圈): the frame that joins the first commit's moment parts. The header card
 * (ChatContentRenderer mode 2's RelationshipScreenContent) takes a new post with its photo, picked
 * from the gallery (PickMediaAction) or taken with the camera; the posts are MomentPostItem rows
 * (ItemContentRenderer), whose reactions go through MomentReactionHandler, comments through
 * ComposeContentLambda kind 1 and deletions through MomentLimitCallback kind 0 (DeleteMomentsTask) after the confirm dialog
 * (SettingPromptAction kind 0). Opening and pulling down refresh the feed and schedule the agents'
 * daily posts, as MomentsRefreshTask kind 0 does. Tapping an author opens that author's moments.
 * [accountState] holds the AccountState, [agentsState] the added agents' List<AddedAgent>.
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

    /** MomentsRefreshTask kind 0: with a token the feed is refreshed, then the agents' daily posts are scheduled. */
    internal suspend fun refresh() {
        token()?.let { token -> runCatching { MomentsStore.refresh(context, token) } }
        @Suppress("UNCHECKED_CAST")
        AgentMomentsEngine.scheduleDailyPosts(context, (agentsState.value as List<AddedAgent>?).orEmpty())
    }
}

@Suppress("UNCHECKED_CAST")
@Composable
private fun MomentsFeed(screen: ConversationScreenLambda) {
    val context = screen.context
    val scope = screen.scope
    val colors = currentAstroColors()
    val posts = remember { MomentsStore.flow(context) }.collectAsState(initial = emptyList()).value
    val nickname = remember { mutableStateOf<String?>(null) }
    val avatar = remember { ProfileStore.avatarFlow(context) }.collectAsState(initial = null).value.orEmpty()
    LaunchedEffect(Unit) { ProfileStore.nicknameFlow(context).collect { nickname.value = it?.ifBlank { null } } }
    val name = nickname.value ?: "我"
    val version = remember { mutableStateOf(0) }
    val toDelete = remember { mutableStateOf<MomentPost?>(null) }
    LaunchedEffect(Unit) { screen.refresh() }
    // A post's publishing job, which the feed waits for before it clears its post box.
    val onPost: (Any?, Any?) -> Any? = { text, picked ->
        scope.launch {
            ChatActionsCoroutine.publishMoment(context, name, text as String, screen.accountState as State<AccountState>, mutableStateOf(picked as String?))
        }
    }
    val nicknameState = remember { mutableStateOf<Any?>(null) }.also { it.value = nickname.value }
    val onEmoji = remember { MomentReactionHandler(scope, context, version, 0) } as (Any?, Any?) -> Unit
    val onPick = remember { MomentReactionHandler(scope, context, version, 1) } as (Any?, Any?) -> Unit
    val onSendComment = remember { ComposeContentLambda(scope, context, screen.accountState, nicknameState, 1) } as (Any?, Any?, Any?) -> Unit
    val onDeleteComment: (Any?, Any?) -> Unit = { post, comment ->
        MomentReactionHandler(scope, context, version, 2).invoke((post as MomentPost).id, comment as MomentComment)
    }
    val onRefresh: suspend () -> Unit = { screen.refresh() }
    MomentScreens.Content(
        posts, name, avatar, onPost, onEmoji, onPick, onSendComment, { post: Any? -> toDelete.value = post as MomentPost }, onDeleteComment,
        { author: Any? -> screen.backStack.add(AgentMoments(author as String)) }, onRefresh as Function1<*, *>, currentComposer, 0,
    )
    val post = toDelete.value
    if (post != null) {
        AlertDialog(
            onDismissRequest = { toDelete.value = null },
            confirmButton = {
                TextButton(onClick = {
                    toDelete.value = null
                    MomentLimitCallback(scope, context, screen.accountState as MutableState<Boolean>)(post.id)
                }) { Text("删除", color = colors.danger) }
            },
            dismissButton = { TextButton(onClick = { toDelete.value = null }) { AgentSettingsContent(colors, 7)(this) } },
            title = SettingPromptAction(0) as @Composable () -> Unit,
        )
    }
}

/**
 * The moments feed under its header (MomentScreens.Content, which HomeScreenLambda tag 2 restarts):
 * the title with the photo chooser (gallery, picker, camera), and under the pull to refresh
 * ([onRefresh], a suspend function) the list (PullRefreshContent → LazyListContent): the header
 * card (ChatContentRenderer mode 2) that publishes with [onPost] over one MomentPostItem row per
 * post (ItemContentRenderer). [onPost] returns the publishing Job, which the post box waits for.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun MomentsFeedContent(
    posts: List<*>, name: String, avatar: String, onPost: Function2<*, *, *>, onEmoji: Function2<*, *, *>, onPick: Function2<*, *, *>,
    onSendComment: Function3<*, *, *, *>, onDelete: Function1<*, *>, onDeleteComment: Function2<*, *, *>, onAuthor: Function1<*, *>,
    onRefresh: Function1<*, *>,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val colors = currentAstroColors()
    val showTokens = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { SettingsStore.showTokenUsageFlow(context).collect { showTokens.value = it } }
    // The header's states: a post being published, its text and its photo.
    val publishing = remember { mutableStateOf<Any?>(false) }
    val draft = remember { mutableStateOf<Any?>("") }
    val photo = remember { mutableStateOf<Any?>(null) }
    // Per-post states, keyed by post id: reaction counts shown, picker open, reply open, reply
    // draft, reply target; and the picker's comment text.
    val reactionsByPost = remember { mutableStateMapOf<Long, Any?>() }
    val pickers = remember { mutableStateMapOf<Long, Any?>() }
    val replyOpen = remember { mutableStateMapOf<Long, Any?>() }
    val replyDrafts = remember { mutableStateMapOf<Long, Any?>() }
    val replyTargets = remember { mutableStateMapOf<Long, Any?>() }
    val commentDraft = remember { mutableStateOf("") }
    val refreshing = remember { mutableStateOf(false) }
    val chooserOpen = remember { mutableStateOf<Any?>(false) }

    val onPicked: (Uri?) -> Unit = { uri -> if (uri != null) photo.value = uri.toString() }
    val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent(), onPicked)
    val pickerLauncher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia(), onPicked)
    val cameraUri = remember { mutableStateOf<Uri?>(null) }
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        if (taken) photo.value = cameraUri.value?.toString()
    }
    val publish: (Any?, Any?) -> Unit = { text, picked ->
        publishing.value = true
        val job = (onPost as (Any?, Any?) -> Any?)(text, picked) as? Job
        scope.launch {
            job?.join()
            draft.value = ""
            photo.value = null
            publishing.value = false
        }
    }
    val list = PullRefreshContent(
        name, avatar, publish, colors, posts as List<MomentPost>, showTokens, onEmoji as (Any?, Any?) -> Unit, onPick as (Any?, Any?) -> Unit,
        onSendComment as (Any?, Any?, Any?) -> Unit, onDelete as (Any?) -> Unit, onDeleteComment as (Any?, Any?) -> Unit,
        onAuthor as (Any?) -> Unit,
        publishing, draft, photo, reactionsByPost, pickers, replyOpen, replyDrafts, replyTargets, commentDraft,
    )
    Column(Modifier.fillMaxSize().background(colors.background)) {
        Row(Modifier.fillMaxWidth().padding(start = 18.dp, end = 6.dp, top = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("星圈", Modifier.weight(1f), color = colors.textPrimary, style = MaterialTheme.typography.titleLarge)
            IconButton(onClick = { chooserOpen.value = true }) { Icon(Icons.Filled.PhotoCamera, "添加照片", tint = colors.textPrimary) }
            DropdownMenu(expanded = chooserOpen.value == true, onDismissRequest = { chooserOpen.value = false }) {
                DropdownMenuItem(text = { Text("从相册选择") }, onClick = PickMediaAction(scope, galleryLauncher, context, chooserOpen, 0) as () -> Unit)
                DropdownMenuItem(text = { Text("选择照片") }, onClick = PickMediaAction(scope, pickerLauncher, context, chooserOpen, 1) as () -> Unit)
                DropdownMenuItem(text = { Text("拍照") }, onClick = {
                    chooserOpen.value = false
                    // The camera writes into the app's own file, shared through its FileProvider.
                    val file = File(File(context.filesDir, "moment_photos").apply { mkdirs() }, "camera_${System.currentTimeMillis()}.jpg")
                    val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
                    cameraUri.value = uri
                    cameraLauncher.launch(uri)
                })
            }
        }
        PullToRefreshBox(
            isRefreshing = refreshing.value,
            onRefresh = {
                refreshing.value = true
                scope.launch { (onRefresh as suspend () -> Unit)(); refreshing.value = false }
            },
            modifier = Modifier.weight(1f).fillMaxWidth(),
            content = list as @Composable BoxScope.() -> Unit,
        )
    }
}

/** MomentsFeedContent with the caller's composer, as MomentScreens.Content and its restart call it. */
fun MomentsFeedContent(
    posts: List<*>, name: String, avatar: String, onPost: Function2<*, *, *>, onEmoji: Function2<*, *, *>, onPick: Function2<*, *, *>,
    onSendComment: Function3<*, *, *, *>, onDelete: Function1<*, *>, onDeleteComment: Function2<*, *, *>, onAuthor: Function1<*, *>,
    onRefresh: Function1<*, *>, composer: Composer, changed: Int,
) {
    val content: @Composable () -> Unit = {
        MomentsFeedContent(posts, name, avatar, onPost, onEmoji, onPick, onSendComment, onDelete, onDeleteComment, onAuthor, onRefresh)
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, changed and 1)
}
