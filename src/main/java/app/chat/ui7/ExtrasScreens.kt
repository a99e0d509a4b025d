/*
 * Three Compose screens live here: a plugin menu, a per-agent journal and a sticker manager. They
 * share one card row, StoreRow. Each screen keeps its data in remembered state, reads its store
 * once, and reads it again after each write it makes, instead of observing changes. Dialogs are
 * shown by boolean flags and sit outside the main Box, so they only appear while those flags are
 * set. The ExtrasScreens object and the label classes let code that holds a Composer and a changed
 * int draw these pieces by calling composable lambdas directly.
 */
package app.chat.ui7

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.chat.theme.astroColors
import app.chat.ui.pressFeedback
import com.misatia.chat.data.AgentStore
import com.misatia.chat.data.JournalStore
import com.misatia.chat.data.MemoryStar
import com.misatia.chat.data.MemoryStore
import com.misatia.chat.data.StickerStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// ===================== ЗВУК =====================
object ExtrasScreens {
    var soundPool: android.media.SoundPool? = null
    var soundIdA = 0
    var soundIdB = 0

    var playbackEnabled = false
    var vibrationEnabled = false

    var sessionDirty = false

    /** A snackbar message launched in [scope] (ComingSoonAction's coming-soon notes). */
    @JvmStatic
    fun showSnackbar(scope: CoroutineScope, hostState: SnackbarHostState, message: String) = showMessage(scope, hostState, message)

    /** The journal's import confirm (导入) and write confirm (保存), as GarneRioLambda's buttons show them. */
    @JvmField
    val lambdaAgent: androidx.compose.runtime.internal.ComposableLambda =
        androidx.compose.runtime.internal.composableLambdaInstance(-1207421581, false, app.chat.ui7.ButtonLabel("导入"))

    @JvmField
    val lambdaPlugin: androidx.compose.runtime.internal.ComposableLambda =
        androidx.compose.runtime.internal.composableLambdaInstance(-1207421582, false, app.chat.ui7.ButtonLabel("保存"))

    /** The label of the journal's write field (AgentDetailLambda's mode 1). */
    @JvmField
    val lambdaTitle: androidx.compose.runtime.internal.ComposableLambda =
        androidx.compose.runtime.internal.composableLambdaInstance(-1207421583, false, FieldLabel("内容"))

    /** A settings page's row (title, subtitle, clickable with its chevron when [enabled]): StoreRow in the compiled shape. */
    @JvmStatic
    fun StatRow(changed: Int, default: Int, title: String, subtitle: String, composer: androidx.compose.runtime.Composer, onClick: () -> Any?, enabled: Boolean) =
        storeRow(title, subtitle, enabled, onClick, composer)

    // The pages and the button label that SettingsActionHandler's kinds 4, 5 and 7 restart or show.
    @JvmStatic
    fun ExtrasScreen(onBack: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) = app.chat.ui7.ExtrasScreen(onBack, composer, changed)

    /**
     * Passes its arguments unchanged to ExtrasMenu, not to StickerScreen in this file.
     */
    @JvmStatic
    fun StickerPackScreen(onBack: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) = ExtrasMenu(onBack, composer, changed)

    /**
     * Draws the text "确定" inside a TextButton's row slot, like the two button labels above.
     */
    @JvmField
    val lambdaCaption: androidx.compose.runtime.internal.ComposableLambda =
        androidx.compose.runtime.internal.composableLambdaInstance(-1207421583, false, app.chat.ui7.ButtonLabel("确定"))
}

/** StoreRow drawn with the caller's composer (the shape Java restart lambdas and holders call). */
fun storeRow(title: String, subtitle: String, enabled: Boolean, onClick: () -> Any?, composer: androidx.compose.runtime.Composer) {
    // Wraps StoreRow in a composable lambda so the caller's composer can drive it; the Any? result
    // of onClick is dropped to fit StoreRow's () -> Unit callback.
    val row: @Composable () -> Unit = { StoreRow(title, subtitle, enabled) { onClick() } }
    // A composable lambda takes a Composer and a changed int as its parameters, so this cast lets
    // ordinary code invoke it; 0 passes no changed flags.
    @Suppress("UNCHECKED_CAST")
    (row as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer, 0)
}

/** A text field's label. */
class FieldLabel(val text: String) : (androidx.compose.runtime.Composer, Int) -> Unit {
    /**
     * Same cast as in storeRow: the Text call runs in the passed composer, and the incoming
     * changed flags are not forwarded.
     */
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        val content: @Composable () -> Unit = { Text(text) }
        @Suppress("UNCHECKED_CAST")
        (content as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer, 0)
    }
}

/** A text button's label. */
class ButtonLabel(val text: String) : (androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Int) -> Unit {
    /**
     * The RowScope parameter matches a TextButton content slot but is not used; Text is placed
     * through the composer alone.
     */
    override fun invoke(scope: androidx.compose.foundation.layout.RowScope, composer: androidx.compose.runtime.Composer, changed: Int) {
        val content: @Composable () -> Unit = { Text(text) }
        @Suppress("UNCHECKED_CAST")
        (content as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer, 0)
    }
}

/**
 * The screen has two levels in one composable. With no agent chosen it lists agents from
 * AgentStore. Picking one sets selectedAgentId and selectedAgentName, and those keys reload
 * entries and memory stars. The back button always calls onBack and never clears the selection, so
 * there is no in-screen return to the agent list.
 */
@Composable
fun JournalScreen(onBack: () -> Unit) {
    val colors = astroColors()
    val context = LocalContext.current
    // Starts as an empty list until the flow emits, so the "no agents" text can flash before the
    // real list arrives.
    val agents by AgentStore.flow(context).collectAsState(initial = emptyList())
    var selectedAgentId by remember { mutableStateOf<String?>(null) }
    var selectedAgentName by remember { mutableStateOf<String?>(null) }
    // Keyed on the agent id, so a new id re-reads JournalStore at once; null yields an empty list.
    // The dialogs below assign entries directly after each write.
    var entries by remember(selectedAgentId) {
        mutableStateOf(selectedAgentId?.let { JournalStore.entries(context, it) } ?: emptyList())
    }
    // Starts empty for each agent and is filled by the effect below, so the import dialog can list
    // no stars until that load finishes.
    var stars by remember(selectedAgentId) { mutableStateOf(emptyList<MemoryStar>()) }
    // Reload the memory stars whenever another agent is picked
    LaunchedEffect(selectedAgentId) {
        stars = selectedAgentId?.let { MemoryStore.list(context, it) } ?: emptyList()
    }
    var showImport by remember { mutableStateOf(false) }
    var showWrite by remember { mutableStateOf(false) }

    Box(Modifier.fillMaxSize().background(colors.background)) {
        Column(Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(
                    onClick = onBack,
                    modifier = Modifier.size(44.dp).pressFeedback(remember { MutableInteractionSource() })
                ) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = colors.text)
                }
                // Adds "的手帐" after the agent name once an agent is chosen; otherwise it shows the
                // plain title.
                Text(
                    if (selectedAgentName != null) "$selectedAgentName 的手帐" else "手帐",
                    modifier = Modifier.weight(1f),
                    color = colors.text,
                    style = MaterialTheme.typography.titleMedium
                )
                // Both actions need an agent id, so their buttons appear only after a pick.
                if (selectedAgentId != null) {
                    TextButton(onClick = { showWrite = true }) {
                        Text("写一条", color = colors.accent)
                    }
                    TextButton(onClick = { showImport = true }) {
                        Text("从记忆导入", color = colors.accent)
                    }
                }
            }
            // Shows one of three states: the agent picker (or its empty text), an empty-journal
            // hint, or the entry list.
            if (selectedAgentId == null) {
                if (agents.isEmpty()) {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Text("还没有智能体", color = colors.textSecondary)
                    }
                } else {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // Each agent row shows the agent's id as its subtitle, and tapping it
                        // selects that agent.
                        items(agents) { agent ->
                            StoreRow(
                                title = agent.name,
                                subtitle = agent.id,
                                enabled = true,
                                onClick = {
                                    selectedAgentId = agent.id
                                    selectedAgentName = agent.name
                                }
                            )
                        }
                    }
                }
            } else if (entries.isEmpty()) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text("还没有手帐，点右上角「写一条」或「从记忆导入」", color = colors.textSecondary)
                }
            } else {
                // The 100.dp bottom padding lets the last entries scroll clear of the screen
                // bottom.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 100.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Entry rows use StoreRow's default enabled = false, so they ignore taps and
                    // show no chevron.
                    items(entries) { entry ->
                        StoreRow(title = entry.section, subtitle = entry.text, onClick = {})
                    }
                }
            }
        }
    }

    // The agent check is repeated because the dialog reads selectedAgentId when it confirms.
    if (showImport && selectedAgentId != null) {
        // Maps every star id to false, e.g. ids a and b give {a=false, b=false}. Because it is
        // keyed on stars, a reload while the dialog is open clears all ticks. Duplicate ids
        // collapse into one key.
        var picked by remember(stars) { mutableStateOf(stars.map { it.id to false }.toMap().toMutableMap()) }
        AlertDialog(
            onDismissRequest = { showImport = false },
            confirmButton = {
                TextButton(onClick = {
                    val agentId = selectedAgentId
                    if (agentId != null) {
                        // Imports only the ticked stars, in list order, then re-reads the entries
                        // so they show up. With nothing ticked, nothing is imported, but the
                        // dialog still closes.
                        stars.filter { picked[it.id] == true }.forEach { JournalStore.importStar(context, agentId, it) }
                        entries = JournalStore.entries(context, agentId)
                    }
                    showImport = false
                }) { Text("导入") }
            },
            dismissButton = {
                TextButton(onClick = { showImport = false }) { Text("取消") }
            },
            title = { Text("从记忆导入") },
            text = {
                LazyColumn {
                    items(stars) { star ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Checkbox(
                                checked = picked[star.id] == true,
                                onCheckedChange = { checked ->
                                    picked = picked.toMutableMap().also { it[star.id] = checked }
                                }
                            )
                            Text(star.content, color = colors.text)
                        }
                    }
                }
            }
        )
    }

    if (showWrite && selectedAgentId != null) {
        // This is remembered inside the if, so the draft is dropped when the dialog closes; each
        // opening starts blank on the first section.
        var draftText by remember { mutableStateOf("") }
        // This needs a non-empty SECTIONS list, because first() throws NoSuchElementException on
        // an empty list.
        var section by remember { mutableStateOf(JournalStore.SECTIONS.first()) }
        AlertDialog(
            onDismissRequest = { showWrite = false },
            confirmButton = {
                TextButton(onClick = {
                    val agentId = selectedAgentId
                    if (agentId != null && draftText.isNotBlank()) {
                        // Saves a trimmed copy, e.g. "  hi " is stored as "hi". Blank drafts skip
                        // the save, but the dialog still closes.
                        JournalStore.add(context, agentId, section, draftText.trim())
                        entries = JournalStore.entries(context, agentId)
                    }
                    showWrite = false
                }) { Text("保存") }
            },
            dismissButton = {
                TextButton(onClick = { showWrite = false }) { Text("取消") }
            },
            title = { Text("写一条") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        // Offers one button per section; the current choice is drawn in the accent
                        // color.
                        JournalStore.SECTIONS.forEach { option ->
                            TextButton(onClick = { section = option }) {
                                Text(option, color = if (option == section) colors.accent else colors.textSecondary)
                            }
                        }
                    }
                    OutlinedTextField(
                        value = draftText,
                        onValueChange = { draftText = it },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        )
    }
}

@Composable
fun StoreRow(title: String, subtitle: String, enabled: Boolean = false, onClick: () -> Unit) {
    val colors = astroColors()
    val shape = RoundedCornerShape(20.dp)
    // Background and border use the same rounded shape, so the outline follows the corners. The
    // padding comes after clickable, so the whole card, padding included, takes taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.card, shape)
            .border(1.dp, colors.border, shape)
            .clickable(enabled = enabled) { onClick() }
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(Modifier.weight(1f)) {
            Text(
                title,
                color = colors.text,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodyLarge
            )
            Text(
                subtitle,
                modifier = Modifier.padding(top = 2.dp),
                color = colors.textSecondary,
                style = MaterialTheme.typography.bodySmall
            )
        }
        // Only clickable rows show the chevron
        if (enabled) {
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = colors.accent)
        }
    }
}

@Composable
fun PluginStoreScreen(
    onOpenReminders: () -> Unit,
    onOpenJournal: () -> Unit,
    onOpenStickers: () -> Unit,
    onOpenPomodoro: () -> Unit,
    onBack: () -> Unit
) {
    val colors = astroColors()
    // Scoped to this composition, so a pending snackbar coroutine is cancelled when the screen
    // leaves.
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    Box(Modifier.fillMaxSize().background(colors.background)) {
        Column(
            Modifier
                .fillMaxSize()
                .background(colors.background)
                .statusBarsPadding()
                .padding(horizontal = 18.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(
                    onClick = onBack,
                    modifier = Modifier.size(44.dp).pressFeedback(remember { MutableInteractionSource() })
                ) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = colors.text)
                }
            }
            Text(
                "插件商店",
                color = colors.text,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineSmall
            )
            Text(
                "给 GaldeRix 装上更多能力",
                modifier = Modifier.padding(top = 4.dp),
                color = colors.textSecondary,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(Modifier.height(18.dp))
            // weight(1f) gives the list whatever height is left under the heading and subtitle.
            LazyColumn(
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(bottom = 36.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                item { StoreRow("提醒", "定时提醒", enabled = true, onClick = onOpenReminders) }
                item { StoreRow("手帐", "按智能体记录手帐", enabled = true, onClick = onOpenJournal) }
                item { StoreRow("表情包", "管理表情包", enabled = true, onClick = onOpenStickers) }
                item { StoreRow("番茄钟", "专注计时", enabled = true, onClick = onOpenPomodoro) }
                item {
                    StoreRow(
                        "更多插件",
                        "敬请期待",
                        enabled = true,
                        onClick = { showMessage(scope, snackbarHostState, "敬请期待") }
                    )
                }
            }
        }
        // The 84.dp bottom padding lifts the snackbar above the screen's bottom edge.
        SnackbarHost(
            snackbarHostState,
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 84.dp)
        )
    }
}

/**
 * showSnackbar suspends until the message is dismissed, so it runs in a launched coroutine to keep
 * click handlers from blocking. Calls made while a message is visible wait their turn on the host
 * state.
 */
fun showMessage(scope: CoroutineScope, hostState: SnackbarHostState, message: String) {
    scope.launch { hostState.showSnackbar(message) }
}

@Composable
fun StickerScreen(onBack: () -> Unit) {
    val colors = astroColors()
    val context = LocalContext.current
    val agents by AgentStore.flow(context).collectAsState(initial = emptyList())
    // Read once when first composed; only the add dialog refreshes it.
    var stickers by remember { mutableStateOf(StickerStore.list(context)) }
    var pendingUri by remember { mutableStateOf<Uri?>(null) }
    var showAdd by remember { mutableStateOf(false) }
    // GetContent returns null when the user cancels, so the dialog only opens for a real pick.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            pendingUri = uri
            showAdd = true
        }
    }

    Box(Modifier.fillMaxSize().background(colors.background)) {
        Column(Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(
                    onClick = onBack,
                    modifier = Modifier.size(44.dp).pressFeedback(remember { MutableInteractionSource() })
                ) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = colors.text)
                }
                Text(
                    "表情包",
                    modifier = Modifier.weight(1f),
                    color = colors.text,
                    style = MaterialTheme.typography.titleMedium
                )
                // The MIME filter limits the picker to images.
                IconButton(onClick = { picker.launch("image/*") }) {
                    Icon(Icons.Filled.Add, contentDescription = null, tint = colors.accent)
                }
            }
            if (stickers.isEmpty()) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text("还没有表情包，点右上角 + 添加", color = colors.textSecondary)
                }
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 100.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    items(stickers) { sticker ->
                        StoreRow(
                            title = sticker.name,
                            subtitle = agents.firstOrNull { it.id == sticker.agentId }?.name ?: "公开",
                            onClick = {}
                        )
                    }
                }
            }
        }
    }

    if (showAdd && pendingUri != null) {
        // These three values are remembered inside the if, so each opening of the dialog starts
        // with an empty name, the "public" scope and no agent id.
        var stickerName by remember { mutableStateOf("") }
        var stickerScope by remember { mutableStateOf("public") }
        var stickerAgentId by remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { showAdd = false },
            confirmButton = {
                TextButton(onClick = {
                    val uri = pendingUri
                    if (uri != null) {
                        // The name is trimmed and may be empty. stickerAgentId is passed as it
                        // stands even when the scope is "public", because the public button only
                        // changes the scope.
                        StickerStore.add(context, uri, stickerName.trim(), stickerScope, stickerAgentId)
                        stickers = StickerStore.list(context)
                    }
                    showAdd = false
                }) { Text("添加") }
            },
            dismissButton = {
                TextButton(onClick = { showAdd = false }) { Text("取消") }
            },
            title = { Text("添加表情包") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(
                        value = stickerName,
                        onValueChange = { stickerName = it },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth()
                    )
                    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        // Sets the scope only and leaves any earlier agent id in place.
                        TextButton(onClick = { stickerScope = "public" }) {
                            Text("公开", color = if (stickerScope == "public") colors.accent else colors.textSecondary)
                        }
                        // Adds one button per agent. A button is highlighted only when the scope
                        // is "agent" and the stored id matches that agent.
                        agents.forEach { agent ->
                            TextButton(onClick = {
                                stickerScope = "agent"
                                stickerAgentId = agent.id
                            }) {
                                Text(
                                    agent.name,
                                    color = if (stickerScope == "agent" && stickerAgentId == agent.id) colors.accent
                                    else colors.textSecondary
                                )
                            }
                        }
                    }
                }
            }
        )
    }
}
