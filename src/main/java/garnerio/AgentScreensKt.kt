/*
 * Renders one character's screens: a daily-life page with the current activity and today's plan, a
 * private model-settings form, post cards and a per-author post list, a profile hub that links to
 * the other pages, and a persona editor, plus the small card, row and field widgets they share.
 * Live data comes from store flows read with collectAsState, so writes through AgentLifeEngine or
 * the stores reach the UI only when the flow emits again. Form screens hold each field in its own
 * remembered MutableState and write nothing until a save or confirm action builds the stored
 * object from those fields. Navigation stays with the caller through the onBack and other lambda
 * parameters.
 */
@file:JvmName("AgentScreensKt")
@file:JvmMultifileClass

package garnerio

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.misatia.chat.data.AgentActivityState
import com.misatia.chat.data.AgentLifeEngine
import com.misatia.chat.data.AgentModelConfig
import com.misatia.chat.data.AgentModelConfigStore
import com.misatia.chat.data.AgentStateStore
import com.misatia.chat.data.AgentStore
import com.misatia.chat.data.MemoryStore
import com.misatia.chat.data.MomentPost
import com.misatia.chat.data.MomentsStore
import com.misatia.chat.data.PersonaStore
import com.misatia.chat.data.RelationshipProfile
import com.misatia.chat.data.RelationshipStore
import com.misatia.chat.data.models.MarketPlugin
import com.misatia.chat.data.models.Persona
import app.audio.AvatarImage as AgentAvatar
import app.audio.NetworkImage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.backdrop.astroColors as appColors
import ui.pressEffect

@Composable
/**
 * 角色生活页：展示角色当前状态与今日计划。
 */ fun AgentDetailScreen(agentId: String, agentName: String, onBack: () -> Unit) {
    val colors = appColors()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Until the store's first emission the screen shows a default AgentActivityState, so the
    // blank-field fallbacks below are what appears first.
    val state by AgentStateStore.flow(context, agentId).collectAsState(initial = AgentActivityState())
    // The dialog flag and the draft are kept apart from the stored state, so typing in the editor
    // changes nothing in the store until Save is pressed.
    val showPlanEditor = remember { mutableStateOf(false) }
    val planDraft = remember { mutableStateOf("") }
    // Keyed on agentId, so ensureToday runs once when the screen enters composition and again only
    // if the id changes. It is cancelled if the screen leaves before the call returns.
    LaunchedEffect(agentId) {
        AgentLifeEngine.ensureToday(context, agentId, agentName)
    }
    Column(Modifier.fillMaxSize().background(colors.background)) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = colors.textPrimary)
            }
            Text(agentName + " 的生活", color = colors.textPrimary, style = MaterialTheme.typography.titleMedium)
        }
        Column(Modifier.padding(horizontal = 20.dp, vertical = 8.dp)) {
            Text("现在", color = colors.textTertiary, style = MaterialTheme.typography.labelMedium)
            // A blank activity string falls back to a fixed placeholder sentence instead of
            // leaving the headline empty.
            Text(
                if (state.activity.isBlank()) "正在过今天的生活" else state.activity,
                Modifier.padding(top = 4.dp),
                color = colors.textPrimary,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleLarge
            )
            // A blank mood or location is swapped for a default word. Energy is printed as stored
            // over 10, with no clamping, so a value of 12 would show as 12/10.
            Text(
                "心情：${if (state.mood.isBlank()) "平静" else state.mood} · 精力：${state.energy}/10 · 地点：${if (state.location.isBlank()) "附近" else state.location}",
                Modifier.padding(top = 4.dp),
                color = colors.textSecondary,
                style = MaterialTheme.typography.bodySmall
            )
            Spacer(Modifier.height(18.dp))
            HorizontalDivider(color = colors.border)
            Spacer(Modifier.height(18.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    "今日计划",
                    Modifier.weight(1f),
                    color = colors.textPrimary,
                    style = MaterialTheme.typography.titleMedium
                )
                // The draft is copied from the plan at the moment Edit is tapped. Later flow
                // emissions do not overwrite what the user is typing, and Cancel simply drops the
                // draft.
                TextButton(onClick = {
                    planDraft.value = state.dailyPlan
                    showPlanEditor.value = true
                }) {
                    Text("编辑")
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The box has no local checked state: toggling only launches setPlanDone, and the
                // tick changes once the store flow emits the new planDone.
                Checkbox(
                    checked = state.planDone,
                    onCheckedChange = { done ->
                        scope.launch { AgentLifeEngine.setPlanDone(context, agentId, done) }
                    }
                )
                Text(
                    if (state.planDone) "今天完成啦" else "还没完成",
                    color = if (state.planDone) colors.success else colors.textSecondary,
                    style = MaterialTheme.typography.labelSmall
                )
            }
            // When the plan is blank, a hint pointing at the regenerate button is shown instead of
            // an empty line.
            Text(
                if (state.dailyPlan.isBlank()) "还没有计划，点重新生成为 TA 安排今天" else state.dailyPlan,
                Modifier.padding(top = 6.dp),
                color = colors.textPrimary,
                style = MaterialTheme.typography.bodyLarge
            )
            Spacer(Modifier.height(20.dp))
            // The regenerate call runs in the composition scope, so leaving the screen cancels it.
            // Any new plan arrives through the state flow, not through a return value.
            Button(
                onClick = { scope.launch { AgentLifeEngine.regenerateToday(context, agentId, agentName) } },
                modifier = Modifier.fillMaxWidth().height(48.dp)
            ) {
                Text("重新生成今日计划")
            }
        }
    }
    if (showPlanEditor.value) {
        // Save launches updatePlan and closes the dialog at once, without waiting for the write.
        // Dismissing in any other way throws the draft away.
        AlertDialog(
            onDismissRequest = { showPlanEditor.value = false },
            confirmButton = {
                TextButton(onClick = {
                    scope.launch { AgentLifeEngine.updatePlan(context, agentId, planDraft.value) }
                    showPlanEditor.value = false
                }) {
                    Text("保存")
                }
            },
            dismissButton = {
                TextButton(onClick = { showPlanEditor.value = false }) {
                    Text("取消")
                }
            },
            title = { Text("编辑今日计划") },
            text = {
                OutlinedTextField(planDraft.value, { planDraft.value = it }, Modifier.fillMaxWidth())
            }
        )
    }
}
@Composable
/**
 * 角色独立模型设置页：配置该角色私有 API（厂商/地址/模型/key/视觉）。
 */ fun AgentSettingsScreen(agentId: String, agentName: String, onBack: () -> Unit) {
    val colors = appColors()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Each field starts at the form's default: private config off, "deepseek" for both providers,
    // streaming on, vision off, and empty strings elsewhere. These defaults stay when nothing is
    // stored.
    val snackbarHostState = remember { SnackbarHostState() }
    val enabled = remember { mutableStateOf(false) }
    val provider = remember { mutableStateOf("deepseek") }
    val baseUrl = remember { mutableStateOf("") }
    val model = remember { mutableStateOf("") }
    val apiKey = remember { mutableStateOf("") }
    val streamEnabled = remember { mutableStateOf(true) }
    val visionEnabled = remember { mutableStateOf(false) }
    val visionProvider = remember { mutableStateOf("deepseek") }
    val visionBaseUrl = remember { mutableStateOf("") }
    val visionModel = remember { mutableStateOf("") }
    val visionApiKey = remember { mutableStateOf("") }
    // Loads once per agentId. A null result returns early and leaves the defaults above in place.
    // Otherwise all eleven fields are overwritten from the stored config.
    LaunchedEffect(agentId) {
        val config = AgentModelConfigStore.load(context, agentId) ?: return@LaunchedEffect
        enabled.value = config.enabled
        provider.value = config.provider
        baseUrl.value = config.baseUrl
        model.value = config.model
        apiKey.value = config.apiKey
        streamEnabled.value = config.stream
        visionEnabled.value = config.visionEnabled
        visionProvider.value = config.visionProvider
        visionBaseUrl.value = config.visionBaseUrl
        visionModel.value = config.visionModel
        visionApiKey.value = config.visionApiKey
    }
    Box(Modifier.fillMaxSize().background(colors.background)) {
        Column(Modifier.fillMaxSize()) {
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(
                    onClick = onBack,
                    modifier = Modifier.size(44.dp).pressEffect(remember { MutableInteractionSource() })
                ) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = colors.textPrimary)
                }
                Text("独立模型配置", color = colors.textPrimary, style = MaterialTheme.typography.titleMedium)
                Spacer(Modifier.weight(1f))
            }
            // Each card is a separate lazy item, so the provider and vision cards are only
            // composed while the master toggle is on.
            LazyColumn(
                Modifier.fillMaxSize(),
                contentPadding = PaddingValues(start = 18.dp, end = 18.dp, bottom = 30.dp)
            ) {
                item {
                    ScreenScaffold {
                        ToggleItem("为 $agentName 单独配置模型", "关闭时使用全局模型设置", enabled.value) { enabled.value = it }
                    }
                }
                // Turning the master toggle off only hides these fields. Their state is kept and
                // still written by Save, so switching it back on shows the earlier values.
                if (enabled.value) {
                    item {
                        ScreenScaffold {
                            ProviderList(provider.value) { provider.value = it }
                            TextInputRow("接口地址", baseUrl.value) { baseUrl.value = it }
                            TextInputRow("模型", model.value) { model.value = it }
                            TextInputRow("API Key", apiKey.value) { apiKey.value = it }
                            ToggleItem("流式输出", "逐字显示回复", streamEnabled.value) { streamEnabled.value = it }
                        }
                    }
                    item {
                        ScreenScaffold {
                            ToggleItem("视觉模型", "单独配置识图用的模型", visionEnabled.value) { visionEnabled.value = it }
                            // The vision fields follow the same rule: hidden while vision is off,
                            // but their values stay in state and are saved.
                            if (visionEnabled.value) {
                                ProviderList(visionProvider.value) { visionProvider.value = it }
                                TextInputRow("接口地址", visionBaseUrl.value) { visionBaseUrl.value = it }
                                TextInputRow("模型", visionModel.value) { visionModel.value = it }
                                TextInputRow("API Key", visionApiKey.value) { visionApiKey.value = it }
                            }
                        }
                    }
                }
                item {
                    Button(
                        onClick = {
                            scope.launch {
                                // Save always builds the full AgentModelConfig from all eleven
                                // states, including fields hidden at the time, and replaces the
                                // stored config for this agentId.
                                AgentModelConfigStore.save(
                                    context,
                                    agentId,
                                    AgentModelConfig(
                                        enabled = enabled.value,
                                        provider = provider.value,
                                        baseUrl = baseUrl.value,
                                        model = model.value,
                                        apiKey = apiKey.value,
                                        stream = streamEnabled.value,
                                        visionEnabled = visionEnabled.value,
                                        visionProvider = visionProvider.value,
                                        visionBaseUrl = visionBaseUrl.value,
                                        visionModel = visionModel.value,
                                        visionApiKey = visionApiKey.value
                                    )
                                )
                                // Runs after save returns. showSnackbar suspends until the message
                                // is dismissed or times out, so the coroutine stays alive that
                                // long.
                                snackbarHostState.showSnackbar("已保存")
                            }
                        },
                        modifier = Modifier.fillMaxWidth().padding(top = 12.dp).height(48.dp)
                    ) {
                        Text("保存", color = colors.textPrimary)
                    }
                }
            }
        }
        // Placed in the outer Box after the column, so the snackbar is drawn on top of the list
        // and anchored to the bottom centre.
        SnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter).padding(bottom = 24.dp))
    }
}
@Composable
fun MomentCard(post: MomentPost) {
    val colors = appColors()
    val isDark = colors.isDark
    val chipColor = colors.chip
    val context = LocalContext.current
    // The clock is held in whole epoch seconds and handed to MomentsStore.relativeTime together
    // with post.ts, so the age label can change without the post itself changing.
    val now = remember { mutableLongStateOf(System.currentTimeMillis() / 1000) }
    // Refreshes the clock every 60 seconds so labels such as minutes-ago move forward. Every card
    // runs its own loop, and each loop ends when its card leaves composition.
    LaunchedEffect(Unit) {
        while (true) {
            delay(60_000L)
            now.longValue = System.currentTimeMillis() / 1000
        }
    }
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            AgentAvatar(post.author, 40.dp, isDark)
            Spacer(Modifier.width(10.dp))
            Column {
                Text(
                    post.author,
                    color = colors.textPrimary,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodyLarge
                )
                Text(
                    MomentsStore.relativeTime(post.ts, now.longValue),
                    Modifier.padding(top = 1.dp),
                    color = colors.textTertiary,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
        // A post may have only a photo, so an empty text draws no text row and no gap.
        if (post.text.isNotEmpty()) {
            Text(
                post.text,
                Modifier.padding(top = 8.dp),
                color = colors.textPrimary,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // Any photo string that starts with "http", which also covers https, goes to NetworkImage.
        // Any other string is decoded locally from the device.
        post.photoUri?.let { photoUri ->
            if (photoUri.startsWith("http")) {
                NetworkImage(
                    photoUri,
                    Modifier.padding(top = 8.dp).fillMaxWidth().wrapContentHeight().clip(RoundedCornerShape(12.dp)),
                    ContentScale.Crop
                )
            } else {
                // Keyed on photoUri, so decoding happens once per URI and not on every
                // recomposition. It runs synchronously during composition.
                val bitmap: Bitmap? = remember(photoUri) {
                    val uri = Uri.parse(photoUri)
                    try {
                        // A string with no scheme is treated as a plain file path and decoded at
                        // full size, without the sampling used in the content-URI branch.
                        if (uri.scheme == null) {
                            BitmapFactory.decodeFile(uri.path ?: "")
                        } else {
                            // 先只读尺寸，再按 2 的幂降采样，使解码宽度不低于 1080
                            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                            // This first pass fills only the bounds in the options; no pixel data
                            // is decoded.
                            context.contentResolver.openInputStream(uri)?.use { stream ->
                                BitmapFactory.decodeStream(stream, null, bounds)
                            }
                            // The sample size keeps doubling while the width divided by twice the
                            // size is still at least 1080. For a width of 4000, 4000/2 = 2000
                            // passes and 4000/4 = 1000 fails, so sampleSize is 2 and the decoded
                            // width is 2000. Any width under 2160 never passes, so the image is
                            // decoded at full size.
                            var sampleSize = 1
                            while (bounds.outWidth / (sampleSize * 2) >= 1080) {
                                sampleSize *= 2
                            }
                            val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
                            // A second stream is opened because the first one was read and then
                            // closed by use. If the resolver returns null here, the bitmap is
                            // null.
                            context.contentResolver.openInputStream(uri)?.use { stream ->
                                BitmapFactory.decodeStream(stream, null, options)
                            }
                        }
                    } catch (e: Exception) {
                        // Any decode or resolver exception yields null, and the photo is then
                        // silently left out of the card.
                        null
                    }
                }
                // No placeholder is drawn for a photo that could not be decoded.
                if (bitmap != null) {
                    Image(
                        bitmap.asImageBitmap(),
                        null,
                        Modifier.padding(top = 8.dp).fillMaxWidth().wrapContentHeight().clip(RoundedCornerShape(12.dp)),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }
        if (post.reactions.isNotEmpty()) {
            Row(Modifier.padding(top = 8.dp)) {
                // Each reaction is drawn as a chip showing the emoji and its count. Entries with a
                // count of zero or less are skipped, and the row does not wrap, so many reactions
                // run past the edge.
                for ((emoji, count) in post.reactions) {
                    if (count > 0) {
                        Box(
                            Modifier.padding(end = 6.dp)
                                .clip(RoundedCornerShape(14.dp))
                                .background(chipColor, RoundedCornerShape(14.dp))
                                .padding(horizontal = 10.dp, vertical = 4.dp)
                        ) {
                            Text("$emoji $count", color = colors.textSecondary, fontSize = 12.sp)
                        }
                    }
                }
            }
        }
        if (post.comments.isNotEmpty()) {
            Column(
                Modifier.fillMaxWidth()
                    .padding(top = 6.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(chipColor)
                    .padding(horizontal = 10.dp, vertical = 8.dp)
            ) {
                for (comment in post.comments) {
                    // Keyed on both the comment id and its text, so a comment whose text changes
                    // collapses again. Inside this loop the remember calls are matched by position
                    // as well as by those keys.
                    var expanded by remember(comment.id, comment.text) { mutableStateOf(false) }
                    // The reply prefix appears only when replyToAuthor is not blank.
                    val replyPrefix = if (!comment.replyToAuthor.isBlank()) "回复 ${comment.replyToAuthor}：" else ""
                    // Only text longer than 72 characters counts as long. A 100-character comment
                    // collapses to its first 72 characters plus an ellipsis, while a comment of
                    // exactly 72 characters is always shown in full with no toggle.
                    val isLong = comment.text.length > 72
                    val body = if (!expanded && isLong) comment.text.take(72) + "…" else comment.text
                    Column {
                        Text(
                            "${comment.author}：${replyPrefix}${body}",
                            Modifier.padding(vertical = 2.dp),
                            color = colors.textSecondary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = if (expanded) Int.MAX_VALUE else 3,
                            style = MaterialTheme.typography.bodyMedium
                        )
                        // The expand or collapse link is shown only for long comments and flips
                        // the remembered expanded flag.
                        if (isLong) {
                            Text(
                                if (expanded) "收起" else "展开",
                                Modifier.clickable { expanded = !expanded }.padding(bottom = 2.dp),
                                color = colors.accent,
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                    }
                }
            }
        }
    }
}
@Composable
/** 作者星圈页：展示某作者的所有星圈帖子。 */
fun AuthorMomentsScreen(author: String, onBack: () -> Unit) {
    val colors = appColors()
    val context = LocalContext.current
    // Filters the whole post flow by exact author-name equality and keeps the store's order. The
    // filter runs again on every recomposition.
    val posts = MomentsStore.flow(context).collectAsState(initial = emptyList()).value.filter { it.author == author }
    Column(Modifier.fillMaxSize().background(colors.background)) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = onBack,
                modifier = Modifier.size(44.dp).pressEffect(remember { MutableInteractionSource() })
            ) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = colors.textPrimary)
            }
            Text("$author 的星圈", color = colors.textPrimary, style = MaterialTheme.typography.titleMedium)
        }
        // The initial empty list means this empty-state message also flashes before the store's
        // first emission.
        if (posts.isEmpty()) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text("TA 还没有发过星圈", color = colors.textSecondary, style = MaterialTheme.typography.bodyMedium)
            }
        } else {
            LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(bottom = 30.dp)) {
                // Posts are listed without stable keys, so state inside each card is tied to the
                // card's position in the list.
                items(posts) { post -> MomentCard(post) }
            }
        }
    }
}
@Composable
/** 角色个人名片页：入口组合面板（聊天/操作/编辑等）。 */
fun AgentProfileScreen(
    agentId: String,
    agentName: String,
    onChat: () -> Unit,
    onOpenMoments: () -> Unit,
    onOpenLife: () -> Unit,
    onOpenStarMap: () -> Unit,
    onTempChat: () -> Unit,
    onOpenSessions: () -> Unit,
    onClearChatHistory: () -> Unit,
    onOpenModelConfig: () -> Unit,
    onEditPersona: () -> Unit,
    onOpenVoiceSettings: () -> Unit,
    onBack: () -> Unit
) {
    val colors = appColors()
    val isDark = colors.isDark
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The persona is loaded synchronously during composition, once per agentId. It is not
    // observed, so later edits to it are not picked up by this screen.
    val persona = remember(agentId) { PersonaStore.load(context, agentId) }
    // The export package is built only when a persona exists. With a null persona the state holds
    // null and the export row does nothing. One specific agentId gets its own avatar path; every
    // other agent gets the logo path.
    val pluginState = remember(agentId) {
        mutableStateOf(
            if (persona != null) {
                MarketPlugin(
                    id = agentId,
                    name = agentName,
                    version = persona.version,
                    kind = "agent-pack",
                    tier = "free",
                    description = persona.description,
                    avatar = if (agentId == "liqinghan") "/avatars/liqinghan.jpg" else "/logo.png",
                    greeting = persona.greeting
                )
            } else {
                null
            }
        )
    }
    // The activity state is read the same way as on the life page, and ensureToday runs below for
    // the same agentId, so opening this page also prepares today's state.
    val activityState by AgentStateStore.flow(context, agentId).collectAsState(initial = AgentActivityState())
    LaunchedEffect(agentId) {
        AgentLifeEngine.ensureToday(context, agentId, agentName)
    }
    // Posts are matched on agentName, not on agentId, so two agents sharing a display name would
    // share this list.
    val moments = MomentsStore.flow(context).collectAsState(initial = emptyList()).value.filter { it.author == agentName }
    // The latest post is simply the first filtered post in store order. With no posts, the
    // subtitle below is empty.
    val latestPost = moments.firstOrNull()
    val memories by MemoryStore.flow(context, agentId).collectAsState(initial = emptyList())
    val showClearDialog = remember { mutableStateOf(false) }
    val showExportDialog = remember { mutableStateOf(false) }
    val exportTitle = remember { mutableStateOf("") }
    val exportContent = remember { mutableStateOf("") }
    Column(Modifier.fillMaxSize().background(colors.background)) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = onBack,
                modifier = Modifier.size(44.dp).pressEffect(remember { MutableInteractionSource() })
            ) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = colors.textPrimary)
            }
            Text("个人名片", color = colors.textPrimary, style = MaterialTheme.typography.titleMedium)
        }
        LazyColumn(
            Modifier.fillMaxSize(),
            contentPadding = PaddingValues(start = 18.dp, end = 18.dp, bottom = 30.dp)
        ) {
            item {
                Column(
                    Modifier.fillMaxWidth().padding(vertical = 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    AgentAvatar(agentName, 72.dp, isDark)
                    Text(
                        agentName,
                        Modifier.padding(top = 10.dp),
                        color = colors.textPrimary,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleLarge
                    )
                    val description = persona?.description.orEmpty()
                    if (description.isNotBlank()) {
                        Text(
                            description,
                            Modifier.padding(top = 4.dp),
                            color = colors.textSecondary,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
            item {
                Button(onClick = onChat, modifier = Modifier.fillMaxWidth().height(48.dp)) {
                    Text("发消息")
                }
            }
            item {
                ScreenScaffold {
                    ActionRow("星圈", latestPost?.text.orEmpty(), onOpenMoments)
                    // The subtitle is the live count of memories from MemoryStore for this
                    // agentId, which is zero until the flow first emits.
                    ActionRow("星图", "${memories.size} 条记忆", onOpenStarMap)
                    ActionRow("生活", activityState.activity, onOpenLife)
                }
            }
            item {
                ScreenScaffold {
                    ActionRow("临时对话", "", onTempChat)
                    ActionRow("会话记录", "", onOpenSessions)
                    ActionRow("编辑人格", "", onEditPersona)
                    ActionRow("模型配置", "", onOpenModelConfig)
                    ActionRow("语音设置", "", onOpenVoiceSettings)
                    // If pluginState is null, the tap is ignored. Otherwise the dialog's title and
                    // body are filled from the plugin, and the body text is whatever
                    // MarketPlugin's toString() returns.
                    ActionRow("导出角色包", "") {
                        pluginState.value?.let { plugin ->
                            exportTitle.value = plugin.name
                            exportContent.value = plugin.toString()
                            showExportDialog.value = true
                        }
                    }
                    ActionRow("清空聊天记录", "") { showClearDialog.value = true }
                }
            }
        }
    }
    if (showClearDialog.value) {
        // Confirming calls onClearChatHistory synchronously, closes the dialog and then shows the
        // toast. The actual clearing is left to the caller.
        AlertDialog(
            onDismissRequest = { showClearDialog.value = false },
            confirmButton = {
                TextButton(onClick = {
                    onClearChatHistory()
                    showClearDialog.value = false
                    Toast.makeText(context, "已清空", Toast.LENGTH_SHORT).show()
                }) {
                    Text("清空")
                }
            },
            dismissButton = {
                TextButton(onClick = { showClearDialog.value = false }) {
                    Text("取消", color = colors.textSecondary)
                }
            },
            title = { Text("清空聊天记录") },
            text = { Text("确定清空与 $agentName 的全部聊天记录吗？", color = colors.textSecondary) }
        )
    }
    if (showExportDialog.value) {
        AlertDialog(
            onDismissRequest = { showExportDialog.value = false },
            confirmButton = {
                TextButton(onClick = {
                    scope.launch {
                        // The copied text is the same string shown in the dialog body, placed on
                        // the clipboard under the label "agent-pack".
                        context.getSystemService(ClipboardManager::class.java)
                            ?.setPrimaryClip(ClipData.newPlainText("agent-pack", exportContent.value))
                        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show()
                    }
                    showExportDialog.value = false
                }) {
                    Text("复制")
                }
            },
            dismissButton = {
                TextButton(onClick = { showExportDialog.value = false }) {
                    Text("取消")
                }
            },
            title = { Text("导出角色包") },
            text = {
                Column {
                    Text(exportTitle.value, color = colors.textPrimary, style = MaterialTheme.typography.bodyLarge)
                    Text(exportContent.value, color = colors.textSecondary, style = MaterialTheme.typography.bodySmall)
                }
            }
        )
    }
}
/** 双行开关项（标题+说明+Switch）。 */
@Composable
fun ToggleItem(title: String, subtitle: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    val colors = appColors()
    // Only the Switch reacts to taps; the title and subtitle area is not clickable.
    Row(
        Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(colors.card, RoundedCornerShape(16.dp))
            .border(1.dp, colors.border, RoundedCornerShape(16.dp))
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(Modifier.weight(1f)) {
            Text(
                title,
                color = colors.textPrimary,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodyLarge
            )
            Text(
                subtitle,
                Modifier.padding(top = 2.dp),
                color = colors.textSecondary,
                style = MaterialTheme.typography.labelSmall
            )
        }
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}
/**
 * 文本输入行（标签+输入框）。
 */
@Composable
fun TextInputRow(label: String, value: String, onValueChange: (String) -> Unit) {
    // The field is stateless: the caller owns the value and must write it back in onValueChange,
    // or the typed text will not show.
    OutlinedTextField(
        value,
        { onValueChange(it) },
        Modifier.fillMaxWidth(),
        label = { Text(label) }
    )
}
/** 人格设定页：未指定角色时先选择角色，再编辑其人格档案。 */
@Composable
fun AgentPersonaPanel(agentId: String?, agentName: String?, onBack: () -> Unit) {
    val colors = appColors()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val agents by AgentStore.flow(context).collectAsState(initial = emptyList())
    // The selection is remembered without a key, so a different agentId argument after the first
    // composition does not replace it. A null id starts the panel on the agent picker.
    val selectedId = remember { mutableStateOf(agentId) }
    val selectedName = remember { mutableStateOf(agentName) }
    // The persona is reloaded each time the selection changes. Every field state below is keyed on
    // selectedId too, so picking another agent rebuilds all fields from that agent's persona.
    val persona = remember(selectedId.value) { selectedId.value?.let { PersonaStore.load(context, it) } }
    val personaState = remember(selectedId.value) { mutableStateOf(persona) }
    val nicknames = remember(selectedId.value) {
        // List fields are joined with a full-width comma, which splitNicknames and splitTags
        // accept again when parsing, so an unchanged field round-trips to the same list.
        mutableStateOf(personaState.value?.nicknames?.joinToString("，") ?: "")
    }
    val background = remember(selectedId.value) { mutableStateOf(personaState.value?.background ?: "") }
    val emotionalBaseline = remember(selectedId.value) {
        mutableStateOf(personaState.value?.emotionalBaseline ?: "")
    }
    val expressionStyle = remember(selectedId.value) {
        mutableStateOf(personaState.value?.expressionStyle ?: "")
    }
    val catchphrases = remember(selectedId.value) {
        mutableStateOf(personaState.value?.catchphrases?.joinToString("，") ?: "")
    }
    val forbiddenWords = remember(selectedId.value) {
        mutableStateOf(personaState.value?.forbiddenWords?.joinToString("，") ?: "")
    }
    val behaviorRules = remember(selectedId.value) { mutableStateOf(personaState.value?.behaviorRules ?: "") }
    val personaAnchor = remember(selectedId.value) { mutableStateOf(personaState.value?.personaAnchor ?: "") }
    val identityProfiles = remember(selectedId.value) {
        mutableStateOf(personaState.value?.identityProfiles?.joinToString("，") ?: "")
    }
    // The save and suggestion flags start false for each selection, so status from one agent never
    // carries over to the next.
    val saving = remember(selectedId.value) { mutableStateOf(false) }
    val saved = remember(selectedId.value) { mutableStateOf(false) }
    val suggesting = remember(selectedId.value) { mutableStateOf(false) }
    val suggested = remember(selectedId.value) { mutableStateOf(false) }
    // Whenever the selection or the loaded persona changes, the editable copy is reset to the
    // loaded persona and both save flags are cleared.
    LaunchedEffect(selectedId.value, persona) {
        personaState.value = persona
        saving.value = false
        saved.value = false
    }
    Box(Modifier.fillMaxSize().background(colors.background)) {
        Column(Modifier.fillMaxSize()) {
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(
                    onClick = onBack,
                    modifier = Modifier.size(44.dp).pressEffect(remember { MutableInteractionSource() })
                ) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = colors.textPrimary)
                }
                Column(Modifier.weight(1f)) {
                    Text("人格设定", color = colors.textPrimary, style = MaterialTheme.typography.titleMedium)
                    if (selectedName.value != null) {
                        Text(
                            selectedName.value ?: "",
                            color = colors.textSecondary,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
            // With no selection yet, the panel shows either an empty-state message or a list of
            // agents to choose from.
            if (selectedId.value == null) {
                if (agents.isEmpty()) {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Text("还没有智能体，先去添加一个吧", color = colors.textSecondary)
                    }
                } else {
                    LazyColumn(
                        Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        items(agents) { agent ->
                            ScreenScaffold {
                                // Picking an agent sets both the id and the name. The row's
                                // subtitle shows the agent's id.
                                ActionRow(agent.name, agent.id) {
                                    selectedId.value = agent.id
                                    selectedName.value = agent.name
                                }
                            }
                        }
                    }
                }
            } else {
                // A selected agent without a stored persona shows a not-found message instead of
                // the editor.
                if (personaState.value == null) {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Text("没有找到这个人格档案", color = colors.textSecondary)
                    }
                } else {
                    // The 120 dp bottom padding keeps the last rows clear of the snackbar overlay.
                    LazyColumn(
                        Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(start = 18.dp, end = 18.dp, bottom = 120.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        // The first commit's editor: the AI fill's row, the field rows, the relationship and
                        // the save button; the fill sets suggesting while it runs and suggested when done.
                        content = PersonaEditorContent(
                            colors, personaState as MutableState<Any?>, scope, suggesting, context,
                            suggested as MutableState<String>, nicknames, background, emotionalBaseline, expressionStyle,
                            catchphrases, forbiddenWords, behaviorRules, personaAnchor, identityProfiles,
                            selectedId.value ?: "", { saved.value = true }, snackbarHostState,
                        )
                    )
                }
            }
        }
        SnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter).padding(bottom = 24.dp))
    }
}
/** 模型厂商选择行。 */
@Composable
fun ProviderList(selected: String, onSelect: (String) -> Unit) {
    appColors()
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
        // The stored value is the provider id, and the label is only for display. A selected id
        // that is not in this list highlights no option, and the row neither scrolls nor wraps.
        listOf("deepseek" to "DeepSeek", "siliconflow" to "硅基", "openai" to "OpenAI", "gemini" to "Gemini", "claude" to "Claude", "custom" to "自定义").forEach { (id, label) -> ProviderOptionItem(label, selected == id) { onSelect(id) } }
    }
}
/** 表单字段行（标签+输入框）。 */
@Composable
fun PersonaFieldRow(label: String, value: String, onValueChange: (String) -> Unit) {
    OutlinedTextField(
        value,
        { onValueChange(it) },
        Modifier.fillMaxWidth(),
        label = { Text(label) }
    )
}
/** 人格编辑表单：关系说明与各人格字段。 */
@Composable
fun PersonaEditor(
    persona: Persona,
    onPersonaChange: (Persona) -> Unit,
    relationLabel: String = "恋人 · 随聊天自动成长"
) {
    val colors = appColors()
    // Raw text is kept per field and keyed on persona.id, so typing keeps trailing commas and
    // spaces while the parent receives parsed lists. A persona with a new id resets every field.
    val nicknames = remember(persona.id) { mutableStateOf(persona.nicknames.joinToString("，")) }
    val background = remember(persona.id) { mutableStateOf(persona.background) }
    val emotionalBaseline = remember(persona.id) { mutableStateOf(persona.emotionalBaseline) }
    val expressionStyle = remember(persona.id) { mutableStateOf(persona.expressionStyle) }
    val catchphrases = remember(persona.id) { mutableStateOf(persona.catchphrases.joinToString("，")) }
    val forbiddenWords = remember(persona.id) { mutableStateOf(persona.forbiddenWords.joinToString("，")) }
    val behaviorRules = remember(persona.id) { mutableStateOf(persona.behaviorRules) }
    val personaAnchor = remember(persona.id) { mutableStateOf(persona.personaAnchor) }
    Column {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                "关系：$relationLabel",
                color = colors.textPrimary,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        PersonaFieldRow("称呼你的昵称（逗号分隔）", nicknames.value) { value ->
            nicknames.value = value
            // Each change copies the persona parameter with only the edited field replaced. Edits
            // to different fields therefore add up only if the caller passes the updated persona
            // back in.
            onPersonaChange(persona.copy(nicknames = splitNicknames(value)))
        }
        PersonaFieldRow("背景（年龄/职业/生活）", background.value) { value ->
            background.value = value
            onPersonaChange(persona.copy(background = value))
        }
        PersonaFieldRow("情绪基线（如：平静而温暖）", emotionalBaseline.value) { value ->
            emotionalBaseline.value = value
            onPersonaChange(persona.copy(emotionalBaseline = value))
        }
        PersonaFieldRow("表达风格（如：简洁温和，偶尔冷幽默）", expressionStyle.value) { value ->
            expressionStyle.value = value
            onPersonaChange(persona.copy(expressionStyle = value))
        }
        PersonaFieldRow("口头禅（逗号分隔）", catchphrases.value) { value ->
            catchphrases.value = value
            onPersonaChange(persona.copy(catchphrases = splitTags(value)))
        }
        PersonaFieldRow("禁用词句（逗号分隔，AI 绝对不说）", forbiddenWords.value) { value ->
            forbiddenWords.value = value
            onPersonaChange(persona.copy(forbiddenWords = splitTags(value)))
        }
        PersonaFieldRow("行为指令（TA 是什么样/不是什么样）", behaviorRules.value) { value ->
            behaviorRules.value = value
            onPersonaChange(persona.copy(behaviorRules = value))
        }
        PersonaFieldRow("人格锚定（1~2 句核心特质）", personaAnchor.value) { value ->
            personaAnchor.value = value
            onPersonaChange(persona.copy(personaAnchor = value))
        }
    }
}
/** 模型厂商选项标签（选中时高亮）。 */
@Composable
fun ProviderOptionItem(label: String, selected: Boolean, onClick: () -> Unit) {
    val colors = appColors()
    // The chip has no fixed width or horizontal padding, so its width follows the label text.
    Box(
        Modifier.wrapContentSize()
            .clip(RoundedCornerShape(10.dp))
            .background(if (selected) colors.accentSoft else colors.card, RoundedCornerShape(10.dp))
            .border(1.dp, if (selected) colors.accent else colors.border, RoundedCornerShape(10.dp))
            .clickable(onClick = onClick)
            .padding(vertical = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            label,
            color = if (selected) colors.accent else colors.textPrimary,
            style = MaterialTheme.typography.labelSmall
        )
    }
}
/** 圆角卡片分组容器。 */
@Composable
fun ScreenScaffold(content: @Composable () -> Unit) {
    val colors = appColors()
    val shape = RoundedCornerShape(18.dp)
    // The clip comes before the background and border so all three follow the same 18 dp rounded
    // shape. The padding applies inside, around the content.
    Column(
        Modifier.fillMaxWidth()
            .clip(shape)
            .background(colors.card, shape)
            .border(1.dp, colors.border, shape)
            .padding(horizontal = 16.dp, vertical = 4.dp)
    ) {
        content()
    }
}
/** 行操作项（标题+副标题+箭头）。 */
@Composable
fun ActionRow(title: String, subtitle: String, onClick: () -> Unit) {
    val colors = appColors()
    // The whole row, including the padding, is the click target. The subtitle takes the remaining
    // width and is cut to two lines with an ellipsis.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 13.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            title,
            color = colors.textPrimary,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(Modifier.width(14.dp))
        Text(
            subtitle,
            Modifier.weight(1f),
            color = colors.textSecondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.labelSmall
        )
        Spacer(Modifier.width(8.dp))
        Icon(
            Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = colors.textTertiary
        )
    }
}
/** 将逗号分隔字符串拆分为昵称清单（去空、去重）。 */
fun splitNicknames(text: String): List<String> = text.split(',', '，', '\n').map { it.trim() }.filter { !it.isBlank() }.distinct()
/**
 * Splits on ASCII commas, full-width commas and newlines, then trims, drops blanks and removes
 * duplicates while keeping the first occurrence. For example, "a，b, a\n\n c" becomes [a, b, c].
 * This matches splitNicknames step for step.
 */
fun splitTags(text: String): List<String> = text.split(',', '，', '\n').map { it.trim() }.filter { !it.isBlank() }.distinct()
