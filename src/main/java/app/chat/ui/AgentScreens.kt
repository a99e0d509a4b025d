/*
 * Compose screens for browsing, inspecting and creating chat agents, all coloured from
 * LocalAstroColors. The list screen loads market plugins once into local state and renders each
 * through MarketPluginItem, marking a row as added when it is in the caller's list. The detail
 * screen and the rows only report taps through callbacks, so the caller owns the added state and
 * must recompose with it updated. The create screen turns a free-text description into a Persona
 * through generatePersona, lets PersonaEditor adjust it, then calls saveCreatedAgent and onBack.
 * AddAgentSheetContent and the AgentScreens object expose the create screen and the plugin card to
 * callers that pass an explicit Composer or Java-style Function0 callbacks.
 */
package app.chat.ui

import androidx.compose.foundation.LocalIndication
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
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.misatia.chat.data.Mbti
import com.misatia.chat.data.Zodiac
import com.misatia.chat.data.models.MarketPlugin
import com.misatia.chat.data.models.Persona
import app.backdrop.LocalAstroColors
import app.backdrop.pressScale
import app.audio.AvatarImage
import app.audio.normalizeAvatarUrl
import garnerio.PersonaEditor
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Stateless detail page for one market plugin. isAdded comes from the caller, so after onAdd the
 * caller must pass true on the next composition, or the add button stays enabled and can fire
 * again.
 */
@Composable
fun AgentDetailScreen(
    agent: MarketPlugin,
    isAdded: Boolean,
    onAdd: () -> Unit,
    onBack: () -> Unit,
) {
    val colors = LocalAstroColors.current
    // isDark is passed to AvatarImage, which receives it as a plain flag instead of reading the
    // colour scheme itself.
    val isDark = colors.isDark
    Column(
        modifier = Modifier.fillMaxSize().background(colors.background),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The same remembered interaction source goes to both pressScale and the IconButton,
            // so the scale effect reacts to the presses the button actually receives; separate
            // sources would leave the scale idle.
            val backInteraction = remember { MutableInteractionSource() }
            IconButton(
                onClick = onBack,
                modifier = Modifier.size(44.dp).pressScale(backInteraction),
                interactionSource = backInteraction,
            ) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = colors.textPrimary)
            }
            Text("智能体详情", color = colors.textPrimary, style = MaterialTheme.typography.titleMedium)
        }
        // weight(1f) gives the list only the height left after the top row and the bottom button
        // bar, which keeps the add button pinned at the bottom however long the description is.
        LazyColumn(
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(start = 18.dp, end = 18.dp, bottom = 24.dp),
        ) {
            item {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The raw avatar field is passed through normalizeAvatarUrl before it reaches
                    // AvatarImage as customUrl; the name is also passed to AvatarImage.
                    AvatarImage(agent.name, 52.dp, isDark, false, customUrl = normalizeAvatarUrl(agent.avatar))
                    Spacer(modifier = Modifier.width(12.dp))
                    Text(
                        agent.name,
                        color = colors.textPrimary,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }
                Text(
                    agent.description,
                    modifier = Modifier.padding(top = 12.dp),
                    color = colors.textSecondary,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        // Bottom bar with the add button
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = 18.dp, vertical = 12.dp),
        ) {
            // enabled = !isAdded is the only guard against adding twice on this page; a disabled
            // Button does not call onAdd.
            androidx.compose.material3.Button(
                onClick = onAdd,
                modifier = Modifier.fillMaxWidth().height(50.dp),
                enabled = !isAdded,
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(containerColor = colors.accent, contentColor = colors.onAccent),
            ) {
                // The label switches with isAdded, so it changes only when the caller recomposes
                // this screen with a new value.
                Text(if (isAdded) "已添加" else "添加智能体")
            }
        }
    }
}

/**
 * Market list screen. Rows open the detail page through onOpenDetail, the chip on each row adds
 * through onAdd, and the first item starts the create flow.
 */
@Composable
fun AgentListScreen(
    added: List<MarketPlugin>,
    onAdd: (MarketPlugin) -> Unit,
    onOpenDetail: (MarketPlugin) -> Unit,
    onCreateAgent: () -> Unit,
    onBack: () -> Unit,
) {
    val colors = LocalAstroColors.current
    // null means the plugins have not loaded yet; orEmpty further down renders no rows in that
    // case, so "still loading" and "loaded an empty list" look the same.
    var plugins by remember { mutableStateOf<List<MarketPlugin>?>(null) }
    val error by remember { mutableStateOf<String?>(null) }
    // The Unit key runs the load once each time this screen enters composition; recompositions do
    // not reload, but leaving and returning does.
    LaunchedEffect(Unit) {
        plugins = loadMarketPlugins()
    }
    Column(
        modifier = Modifier.fillMaxSize().background(colors.background),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val backInteraction = remember { MutableInteractionSource() }
            IconButton(
                onClick = onBack,
                modifier = Modifier.size(44.dp).pressScale(backInteraction),
                interactionSource = backInteraction,
            ) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = colors.textPrimary)
            }
            Text("添加智能体", color = colors.textPrimary, style = MaterialTheme.typography.titleMedium)
        }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            item {
                // The create button is the first lazy item, so it scrolls away with the list
                // instead of staying fixed.
                androidx.compose.material3.Button(onClick = onCreateAgent) {
                    Text("创建智能体")
                }
            }
            error?.let { message ->
                item {
                    Text(message, color = colors.danger)
                }
            }
            // isAdded uses List.contains, which compares with MarketPlugin's equals and scans the
            // whole added list for every row, for example 20 rows against 5 added items make 100
            // comparisons.
            items(plugins.orEmpty()) { plugin ->
                MarketPluginItem(
                    plugin = plugin,
                    isAdded = plugin in added,
                    onAdd = { onAdd(plugin) },
                    onOpen = { onOpenDetail(plugin) },
                )
            }
        }
    }
}

/**
 * Lets the user describe an agent, generate a Persona from the description, edit it and save it.
 * The generate and regenerate buttons run the same steps, and the save button writes the edited
 * persona if there is one, else the generated one.
 */
@Composable
fun CreateAgentScreen(
    onBack: () -> Unit,
) {
    val colors = LocalAstroColors.current
    val context = LocalContext.current
    // The scope is tied to this screen's composition, so leaving the screen cancels any generation
    // or save still running.
    val scope = rememberCoroutineScope()
    var description by remember { mutableStateOf("") }
    // persona is the latest generated result; editedPersona stays null until PersonaEditor reports
    // a change, which the save step uses to decide what to store.
    var persona by remember { mutableStateOf<Persona?>(null) }
    var editedPersona by remember { mutableStateOf<Persona?>(null) }
    var generating by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf<String?>(null) }
    var avatarPath by remember { mutableStateOf<String?>(null) }
    // avatarJob being non-null drives the avatar loading indicator; each successful generation
    // cancels it and clears it along with the avatar path and URL.
    var avatarJob by remember { mutableStateOf<Job?>(null) }
    var avatarUrl by remember { mutableStateOf<String?>(null) }

    Column(
        modifier = Modifier.fillMaxSize().background(colors.background),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBack, modifier = Modifier.size(44.dp)) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = colors.textPrimary)
            }
            Text("AI 创建智能体", color = colors.textPrimary, style = MaterialTheme.typography.titleMedium)
        }
        // verticalScroll comes before padding, so the horizontal padding sits inside the scrolling
        // area; weight(1f) limits it to the height left below the top row.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 18.dp),
        ) {
            Text(
                "描述你想要的 AI 对象",
                color = colors.textPrimary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyLarge,
            )
            Text(
                "用一句话写：性格、年龄、爱好、说话风格……AI 会帮你生成完整人设和脾气。",
                modifier = Modifier.padding(top = 4.dp),
                color = colors.textSecondary,
                style = MaterialTheme.typography.bodySmall,
            )
            Spacer(modifier = Modifier.height(14.dp))
            OutlinedTextField(
                value = description,
                onValueChange = { description = it },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("描述你想要的 AI 对象") },
                maxLines = 8,
                minLines = 4,
            )
            Spacer(modifier = Modifier.height(12.dp))
            // Flipping generating to true before the suspend call disables this button and the
            // regenerate button, so a second tap cannot start an overlapping generation.
            androidx.compose.material3.Button(
                onClick = {
                    scope.launch {
                        generating = true
                        errorMessage = null
                        // runCatching also catches CancellationException, so onFailure rethrows it
                        // to let the coroutine end as cancelled; any other failure only sets
                        // errorMessage and keeps the previous persona on screen.
                        runCatching { generatePersona(context, description) }
                            .onSuccess { generated ->
                                avatarJob?.cancel()
                                avatarJob = null
                                avatarPath = null
                                avatarUrl = null
                                editedPersona = null
                                persona = generated
                            }
                            .onFailure { if (it is CancellationException) throw it; errorMessage = it.message }
                        // Reached after success or an ordinary failure; when the coroutine is
                        // cancelled the rethrow skips it, which only happens as the screen leaves
                        // composition.
                        generating = false
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = !generating,
            ) {
                Text(if (generating) "生成中…" else "生成", color = colors.onAccent)
            }
            errorMessage?.let {
                Text(
                    it,
                    modifier = Modifier.padding(top = 8.dp),
                    color = colors.danger,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // The result card, the editor and the save row appear only once a persona has been
            // generated.
            persona?.let { p ->
                Spacer(modifier = Modifier.height(20.dp))
                Text("生成的智能体", color = colors.textTertiary, style = MaterialTheme.typography.labelMedium)
                Spacer(modifier = Modifier.height(8.dp))
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 6.dp)
                        .background(colors.surface, RoundedCornerShape(18.dp))
                        .padding(18.dp),
                    verticalArrangement = Arrangement.Center,
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // showLoading follows avatarJob, and customPath shows avatarPath once it
                        // is set; both are reset by every generation.
                        AvatarImage(
                            p.name,
                            52.dp,
                            colors.isDark,
                            customPath = avatarPath,
                            showLoading = avatarJob != null,
                        )
                        Spacer(modifier = Modifier.size(12.dp))
                        Column {
                            Text(
                                p.name,
                                color = colors.textPrimary,
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.titleMedium,
                            )
                            Text(
                                p.emotion.label,
                                modifier = Modifier.padding(top = 3.dp),
                                color = colors.accent,
                                style = MaterialTheme.typography.labelSmall,
                            )
                        }
                    }
                    Text(
                        p.description,
                        modifier = Modifier.padding(top = 12.dp),
                        color = colors.textSecondary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    // A blank birthday falls back to Zodiac.stableBirthday computed from the
                    // persona id; when Zodiac.of returns null for the date, the sign shows the
                    // fallback text instead.
                    val birthday = p.birthday.takeIf { it.isNotBlank() } ?: Zodiac.stableBirthday(p.id)
                    Text(
                        "生日：${Zodiac.displayBirthday(birthday)} · 星座：${Zodiac.of(birthday) ?: "未知"}",
                        modifier = Modifier.padding(top = 8.dp),
                        color = colors.accent,
                        style = MaterialTheme.typography.labelSmall,
                    )
                    // Mbti.of(p) is called twice, once for the code and once to look up its label.
                    Text(
                        "MBTI：${Mbti.of(p)} · ${Mbti.label(Mbti.of(p))}",
                        modifier = Modifier.padding(top = 6.dp),
                        color = colors.accent,
                        style = MaterialTheme.typography.labelSmall,
                    )
                    // The greeting line is left out entirely when blank, rather than showing empty
                    // quotes.
                    if (p.greeting.isNotBlank()) {
                        Text(
                            "“${p.greeting}”",
                            modifier = Modifier.padding(top = 10.dp),
                            color = colors.textPrimary,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    "人格设定（可修改，不填就按 AI 生成的来）",
                    color = colors.textTertiary,
                    style = MaterialTheme.typography.labelMedium,
                )
                Spacer(modifier = Modifier.height(8.dp))
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colors.surface, RoundedCornerShape(18.dp))
                        .padding(14.dp),
                ) {
                    // The editor starts from the edited copy if there is one, otherwise from the
                    // generated persona; each change replaces editedPersona with the whole updated
                    // Persona.
                    PersonaEditor(editedPersona ?: p, { editedPersona = it })
                }
                Spacer(modifier = Modifier.height(10.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    // Regenerating uses the current description text and discards any edits,
                    // avatar state and the previous persona once it succeeds.
                    OutlinedButton(
                        onClick = {
                            scope.launch {
                                generating = true
                                errorMessage = null
                                runCatching { generatePersona(context, description) }
                                    .onSuccess { generated ->
                                        avatarJob?.cancel()
                                        avatarJob = null
                                        avatarPath = null
                                        avatarUrl = null
                                        editedPersona = null
                                        persona = generated
                                    }
                                    .onFailure { if (it is CancellationException) throw it; errorMessage = it.message }
                                generating = false
                            }
                        },
                        modifier = Modifier.weight(1f),
                        enabled = !generating,
                    ) {
                        Text("重新生成")
                    }
                    // The save button is not disabled while generating; it saves whichever persona
                    // this composition captured as p, together with any edits.
                    androidx.compose.material3.Button(
                        onClick = {
                            scope.launch {
                                // onBack runs only after saveCreatedAgent returns normally inside
                                // the coroutine, so navigation waits for the save to finish.
                                saveCreatedAgent(context, editedPersona ?: p, avatarUrl)
                                onBack()
                            }
                        },
                        modifier = Modifier.weight(1f),
                    ) {
                        Text("保存")
                    }
                }
            }
            Spacer(modifier = Modifier.height(30.dp))
        }
    }
}

/**
 * Rounded surface card with a title above a content slot. It clips to the same shape it fills and
 * outlines, so content cannot draw past the rounded corners.
 */
@Composable
fun SectionHeader(
    title: String,
    content: @Composable () -> Unit,
) {
    val colors = LocalAstroColors.current
    val shape = RoundedCornerShape(18.dp)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(colors.surface, shape)
            .border(1.dp, colors.border, shape)
            .padding(16.dp),
    ) {
        Text(
            title,
            color = colors.textPrimary,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodyLarge,
        )
        Spacer(modifier = Modifier.height(10.dp))
        content()
    }
}

/**
 * One label and value line. The fixed 86 dp label width makes values in consecutive rows start at
 * the same x position, and the value takes the remaining width.
 */
@Composable
fun LabeledValueRow(
    label: String,
    value: String,
) {
    val colors = LocalAstroColors.current
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 3.dp),
    ) {
        Text(
            label,
            modifier = Modifier.width(86.dp),
            color = colors.textTertiary,
            style = MaterialTheme.typography.labelMedium,
        )
        Text(
            value,
            modifier = Modifier.weight(1f),
            color = colors.textPrimary,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

/**
 * One market plugin row. Tapping the row calls onOpen and tapping the chip calls onAdd; the add
 * decision is left to the caller.
 */
@Composable
fun MarketPluginItem(
    plugin: MarketPlugin,
    isAdded: Boolean,
    onAdd: () -> Unit,
    onOpen: () -> Unit,
) {
    val colors = LocalAstroColors.current
    val isDark = colors.isDark
    // The chip has its own clickable inside the row, and Compose delivers a tap to the innermost
    // clickable, so tapping the chip adds without also opening the detail.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = LocalIndication.current,
                onClick = onOpen,
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AvatarImage(
            plugin.name,
            52.dp,
            isDark,
            false,
            customUrl = normalizeAvatarUrl(plugin.avatar),
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    plugin.name,
                    color = colors.textPrimary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyLarge,
                )
                Spacer(modifier = Modifier.width(6.dp))
                // The tier text compares tier with "free" exactly; any other tier value gets the
                // members label.
                Text(
                    "星群官方 · " + (if (plugin.tier == "free") "免费" else "会员"),
                    color = colors.textSecondary,
                    fontSize = 10.sp,
                )
            }
            // Long descriptions are cut to one line with an ellipsis so every row keeps the same
            // height.
            Text(
                plugin.description,
                modifier = Modifier.padding(top = 3.dp),
                color = colors.textTertiary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.labelSmall,
            )
        }
        Spacer(modifier = Modifier.width(10.dp))
        // The chip stays clickable after adding and only changes colour; the isAdded check inside
        // onClick is what stops onAdd from running again.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(14.dp))
                .background(if (isAdded) colors.surfaceVariant else colors.accent, RoundedCornerShape(14.dp))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = LocalIndication.current,
                    onClick = { if (!isAdded) onAdd() },
                )
                .padding(horizontal = 14.dp, vertical = 7.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                if (isAdded) "已添加" else "添加",
                color = if (isAdded) colors.textSecondary else colors.onAccent,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}

/** The create-agent page as ChatComposableLambda calls it (AddAgentSheetContent): with the caller's composer. */
@Suppress("UNCHECKED_CAST")
fun AddAgentSheetContent(onBack: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
    // The composable lambda is cast to a function of (Composer, Int), so it can be called with the
    // caller's composer from outside a @Composable function; it is invoked with 0, and the changed
    // argument received here is not passed on.
    val content: @Composable () -> Unit = { CreateAgentScreen(onBack) }
    (content as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer, 0)
}

/** The create-agent page under the name its restart lambda (SettingsActionHandler kind 0) calls. */
object AgentScreens {
    /**
     * JvmStatic lets Java call these as static methods. CreateAgentScreen forwards to
     * AddAgentSheetContent. MarketPluginItem wraps each Function0 in a () -> Unit lambda and
     * discards its return value. The fully qualified app.chat.ui.MarketPluginItem is needed
     * because the plain name inside this object would resolve to this same method.
     */
    @JvmStatic
    fun CreateAgentScreen(onBack: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) = AddAgentSheetContent(onBack, composer, changed)

    /** A store plugin's card (MarketPluginItem) for click actions written in Java (ListItemContent, PluginCardLambda). */
    @JvmStatic
    @Composable
    fun MarketPluginItem(plugin: MarketPlugin, isAdded: Boolean, onAdd: Function0<*>, onOpen: Function0<*>) =
        app.chat.ui.MarketPluginItem(plugin, isAdded, { onAdd() }, { onOpen() })
}
