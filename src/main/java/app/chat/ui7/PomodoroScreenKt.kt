/*
 * Runs a focus and break countdown timer screen, lets the user change the current mode's length by
 * dragging vertically over the clock, and keeps all-time totals of finished focus rounds and
 * minutes in a Preferences DataStore. PomodoroScreen holds all timer state in remembered Compose
 * state. A LaunchedEffect keyed on the running flag, the elapsed time and the mode waits one
 * second, then writes elapsedMillis, which restarts it, so the countdown is a chain of one-second
 * effects. When a focus round ends, the totals are persisted, PomodoroTracker records the round
 * and returns today's figures, and buildSummaryMessage picks the agent with the highest intimacy
 * to supply a cheering line shown under the stats. ModeTab and ActionButton are the tab and round
 * button the screen uses; each gives press feedback through its own interaction source instead of
 * a ripple.
 */
@file:JvmName("PomodoroScreenKt")

package app.chat.ui7

import android.content.Context
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.backdrop.GlassCard
import app.backdrop.astroColors
import app.backdrop.pressScale
import app.backdrop.surfacePressed
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.RelationshipStore
import com.misatia.chat.ui.plugins.PomodoroTracker
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

/**
 * Declared at top level so every read and write in this file goes through the same DataStore
 * instance. It holds only the two all-time totals, under the keys "completed_cycles" and
 * "focused_minutes", which are read at screen entry and written when a focus round finishes.
 */
val Context.pomodoroDataStore: DataStore<Preferences> by preferencesDataStore(name = "misatia_pomodoro")

/**
 * Starting focus length in minutes; it also seeds remainingMillis, so the clock shows 25:00 before
 * any drag.
 */
const val DEFAULT_FOCUS_MINUTES: Int = 25

/**
 * Starting break length in minutes; the drag handler keeps both lengths within 1..99.
 */
const val DEFAULT_BREAK_MINUTES: Int = 5

/**
 * 模式切换 Tab：选中时用模式色描边与浅色底，按下时加深
 */
@Composable
fun ModeTab(
    label: String,
    selected: Boolean,
    color: Color,
    onClick: () -> Unit
) {
    val colors = astroColors()
    val shape = RoundedCornerShape(16.dp)
    // Shared by clickable and pressScale so one press drives both the background change and the
    // scale effect; indication is null, so no ripple is drawn.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    Box(
        modifier = Modifier
            .clip(shape)
            .background(
                when {
                    // Branch order matters: a pressed selected tab must be tested before plain
                    // selected, or pressing a selected tab would show no change.
                    selected && pressed -> color.copy(alpha = 0.3f)
                    selected -> color.copy(alpha = 0.18f)
                    pressed -> colors.surfacePressed
                    else -> colors.surface
                },
                shape
            )
            .border(1.dp, if (selected) color.copy(alpha = 0.6f) else colors.border, shape)
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
            .pressScale(interactionSource)
            .padding(horizontal = 22.dp, vertical = 9.dp)
    ) {
        Text(
            text = label,
            color = if (selected) color else colors.textSecondary,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal
        )
    }
}

/**
 * 番茄钟界面：专注 / 休息计时，专注结束后由亲密度最高的角色发来一条鼓励
 */
@Composable
fun PomodoroScreen(
    agents: List<AddedAgent>,
    onBack: () -> Unit
) {
    val colors = astroColors()
    val context = LocalContext.current

    // mode: "focus" | "break"
    var mode by remember { mutableStateOf("focus") }
    // One of the tick effect's keys, so toggling it starts the one-second wait or cancels it.
    var running by remember { mutableStateOf(false) }
    // Advanced by one second per tick. Its only reader is the tick effect's key list, where each
    // change restarts the effect and so schedules the next second.
    var elapsedMillis by remember { mutableLongStateOf(0L) }
    // Milliseconds left in the current round, starting at 25 × 60,000 = 1,500,000; the clock text
    // and the progress arc are both derived from it.
    var remainingMillis by remember { mutableLongStateOf(DEFAULT_FOCUS_MINUTES * 60_000L) }
    // 番茄钟设定：专注时长 + 休息时长
    var focusMinutes by remember { mutableIntStateOf(DEFAULT_FOCUS_MINUTES) }
    var breakMinutes by remember { mutableIntStateOf(DEFAULT_BREAK_MINUTES) }
    // All-time totals start at 0 and are replaced once the DataStore load below finishes.
    var completedCycles by remember { mutableStateOf(0) }
    var focusedMinutes by remember { mutableStateOf(0) }
    // Cheering text from the last finished focus round; null hides the summary card.
    var summary by remember { mutableStateOf<String?>(null) }

    /**
     * 切换模式：暂停计时，重置已用时间，并按目标模式的设定时长重算剩余时间。
     */
    fun switchMode(target: String) {
        // Pausing first means the changed keys restart the tick effect into its early return, so a
        // new mode never starts counting on its own.
        running = false
        elapsedMillis = 0L
        mode = target
        // Recomputed from the target's length, e.g. a 5-minute break gives 300,000 ms; any time
        // left in the old mode is discarded.
        remainingMillis = (if (target == "focus") focusMinutes else breakMinutes) * 60_000L
    }

    // 进入界面时读取已完成的番茄数与累计专注分钟数
    LaunchedEffect(Unit) {
        // Takes only the first emitted snapshot, so the totals are read once per entry into
        // composition and later changes to the file are not observed here; missing keys count as
        // 0.
        val prefs = context.pomodoroDataStore.data.first()
        completedCycles = prefs[intPreferencesKey("completed_cycles")] ?: 0
        focusedMinutes = prefs[intPreferencesKey("focused_minutes")] ?: 0
    }

    // 运行时每 1 秒推进一次，剩余时间归零即切换 mode；专注结束时记一个番茄并生成总结
    LaunchedEffect(running, elapsedMillis, mode) {
        // While paused, the effect ends at once and waits for a key to change.
        if (!running) return@LaunchedEffect
        // If running turns false during this wait, the effect is cancelled, so the partial second
        // is dropped and the next resume waits a full second again.
        delay(1_000L)
        // Floored at 0, left is 0 on the tick that would take the clock from 00:01 to 00:00.
        val left = (remainingMillis - 1_000L).coerceAtLeast(0L)
        if (left > 0L) {
            remainingMillis = left
            // Changing elapsedMillis restarts this effect, which is what schedules the next tick.
            // remainingMillis is not a key, so updating it alone would end the loop.
            elapsedMillis += 1_000L
            return@LaunchedEffect
        }
        // Reached when one second or less was left. remainingMillis keeps its last value of 1,000
        // here, so the clock goes from 00:01 straight to the next mode's full length. A 25-minute
        // round therefore takes 1,500 one-second waits: 1,499 decrements and the final one.
        if (mode == "focus") {
            // New totals are built from the state before this round. focusedMinutes grows by the
            // configured length, not by elapsedMillis, so a 25-minute round adds 25.
            val cycles = completedCycles + 1
            val minutes = focusedMinutes + focusMinutes
            // The totals are persisted before the in-memory values change, so the stats card
            // updates only after the write returns.
            context.pomodoroDataStore.edit { prefs ->
                prefs[intPreferencesKey("completed_cycles")] = cycles
                prefs[intPreferencesKey("focused_minutes")] = minutes
            }
            // Today's record (the 陪伴 card's count) and, from the agent who cheers, the day's summary.
            PomodoroTracker.recordFocus(context, focusMinutes * 60_000L)
            // PomodoroTracker returns today's count and focus time after recording this round.
            // buildSummaryMessage and postDailySummary receive those figures in whole minutes,
            // e.g. 3,000,000 ms gives 50.
            val today = PomodoroTracker.loadToday(context)
            val result = buildSummaryMessage(context, agents, today.count, (today.totalFocusMs / 60_000L).toInt())
            // A summary is posted only when an agent was chosen; with an empty agents list nothing
            // is posted.
            if (result != null) PomodoroTracker.postDailySummary(context, result.agent, today.count, (today.totalFocusMs / 60_000L).toInt(), result.text)
            // switchMode below sets running to false, so the break, and later the next focus
            // round, waits for the start button instead of beginning on its own.
            completedCycles = cycles
            focusedMinutes = minutes
            // Assigning result?.text also clears the previous summary when no agent was chosen.
            summary = result?.text
            // 专注结束：进入休息
            switchMode("break")
        } else {
            // 休息结束：回到专注
            switchMode("focus")
        }
    }

    // Full length of the current mode. Both lengths stay at least 1 minute, so this divisor is
    // never zero.
    val totalMillis = (if (mode == "focus") focusMinutes else breakMinutes) * 60_000L
    // Fraction of the round already passed. With a 25-minute focus round and 600,000 ms left, it
    // is 1 − 600,000/1,500,000 = 0.6, which draws a 216° arc.
    val progress = 1f - remainingMillis.toFloat() / totalMillis
    val minutesRemaining = remainingMillis / 60_000L
    // Whole seconds within the current minute. For 754,000 ms, minutesRemaining is 12 and 754,000
    // % 60,000 = 34,000 gives 34 s, shown as 12:34.
    val secondsRemaining = remainingMillis % 60_000L / 1_000L
    // 每滑动这么多像素调整一分钟
    val stepPx = with(LocalDensity.current) { 22.dp.toPx() }
    // The pointerInput block below is keyed on Unit and never restarts, so it reads these holders
    // to see the latest mode and running flag.
    val currentMode by rememberUpdatedState(mode)
    val currentRunning by rememberUpdatedState(running)
    var showPreview by remember { mutableStateOf(false) }
    // Fades the neighbouring-minute previews in over 160 ms while a drag is active, and keeps them
    // hidden whenever the timer runs.
    val previewAlpha by animateFloatAsState(
        targetValue = if (showPreview && !running) 1f else 0f,
        animationSpec = tween(160),
        label = "previewAlpha"
    )
    // The length the previews step away from, e.g. 25 shows 26:00 above and 24:00 below.
    val selectedMinutes = if (mode == "focus") focusMinutes else breakMinutes
    // These gradients fade the preview text toward the edge away from the main clock: the upper
    // one deepens downward and the lower one deepens upward.
    val topFade = Brush.verticalGradient(listOf(Color.Transparent, colors.textPrimary.copy(alpha = 0.32f)))
    val bottomFade = Brush.verticalGradient(listOf(colors.textPrimary.copy(alpha = 0.32f), Color.Transparent))

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
    ) {
        Column(modifier = Modifier.fillMaxSize().statusBarsPadding()) {
            // 顶栏：返回 + 标题
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 4.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val backInteraction = remember { MutableInteractionSource() }
                IconButton(
                    onClick = onBack,
                    modifier = Modifier
                        .size(44.dp)
                        .pressScale(backInteraction),
                    interactionSource = backInteraction
                ) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null,
                        tint = colors.textPrimary
                    )
                }
                Text(
                    text = "专注番茄钟",
                    modifier = Modifier.weight(1f),
                    color = colors.textPrimary,
                    style = MaterialTheme.typography.titleMedium
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(18.dp))

                // 模式切换 Tab
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    // Tapping a tab calls switchMode even when that mode is already selected,
                    // which pauses the timer and refills the full length.
                    ModeTab(
                        label = "专注",
                        selected = mode == "focus",
                        color = colors.accent,
                        onClick = { switchMode("focus") }
                    )
                    ModeTab(
                        label = "休息",
                        selected = mode == "break",
                        color = colors.accentSoft,
                        onClick = { switchMode("break") }
                    )
                }

                Spacer(modifier = Modifier.height(36.dp))

                // 圆形进度 + 剩余时间
                Box(
                    modifier = Modifier.size(240.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The track circle and the arc are inset by half the stroke width so the 10 dp
                    // stroke stays inside the 240 dp box.
                    Canvas(modifier = Modifier.fillMaxSize()) {
                        val strokeWidth = 10.dp.toPx()
                        drawCircle(
                            color = colors.border,
                            radius = (size.minDimension - strokeWidth) / 2f,
                            style = Stroke(width = strokeWidth)
                        )
                        // Starts at −90°, the top, and sweeps clockwise by progress, so a progress
                        // of 0.25 reaches the three o'clock position.
                        drawArc(
                            color = if (mode == "focus") colors.accent else colors.accentSoft,
                            startAngle = -90f,
                            sweepAngle = 360f * progress,
                            useCenter = false,
                            topLeft = Offset(strokeWidth / 2f, strokeWidth / 2f),
                            size = Size(size.width - strokeWidth, size.height - strokeWidth),
                            style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
                        )
                    }
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // 上下滑动调节当前模式的时长（暂停时可调整）
                        Box(
                            modifier = Modifier.pointerInput(Unit) {
                                // Drag distance not yet turned into whole minutes. It is reset at
                                // the end or cancel of each gesture so leftovers do not carry into
                                // the next drag.
                                var dragged = 0f
                                detectVerticalDragGestures(
                                    onDragStart = { showPreview = true },
                                    onDragEnd = {
                                        showPreview = false
                                        dragged = 0f
                                    },
                                    onDragCancel = {
                                        showPreview = false
                                        dragged = 0f
                                    }
                                ) { change, dragAmount ->
                                    if (currentRunning) return@detectVerticalDragGestures
                                    // The change is consumed only while paused. When the timer
                                    // runs, the handler returns first, so the gesture is neither
                                    // consumed nor counted.
                                    change.consume()
                                    dragged += dragAmount
                                    // dragAmount is negative when moving up. Each loop pass moves
                                    // dragged one step back toward zero and changes the length by
                                    // one minute. With stepPx 66, a drag of −150 becomes −84, then
                                    // −18, which adds 2 minutes and keeps −18 for the next event.
                                    while (abs(dragged) >= stepPx) {
                                        // 上滑加一分钟，下滑减一分钟
                                        val delta = if (dragged < 0f) 1 else -1
                                        dragged += delta * stepPx
                                        if (currentMode == "focus") {
                                            // Clamped to 1..99. remainingMillis is reset to the
                                            // full new length, so time already run in a paused
                                            // round is discarded, while elapsedMillis is left as
                                            // it is.
                                            focusMinutes = (focusMinutes + delta).coerceIn(1, 99)
                                            remainingMillis = focusMinutes * 60_000L
                                        } else {
                                            breakMinutes = (breakMinutes + delta).coerceIn(1, 99)
                                            remainingMillis = breakMinutes * 60_000L
                                        }
                                    }
                                }
                            },
                            contentAlignment = Alignment.Center
                        ) {
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                Box(
                                    modifier = Modifier
                                        .height(34.dp)
                                        .graphicsLayer { alpha = previewAlpha },
                                    contentAlignment = Alignment.Center
                                ) {
                                    // The upper preview is capped at 99, so at the limit it
                                    // repeats the current value.
                                    Text(
                                        text = String.format(
                                            Locale.US,
                                            "%02d:00",
                                            (selectedMinutes + 1).coerceAtMost(99)
                                        ),
                                        fontSize = 24.sp,
                                        fontWeight = FontWeight.SemiBold,
                                        style = TextStyle(brush = topFade)
                                    )
                                }
                                // Main clock built from the remaining-time values, zero-padded
                                // with a fixed Locale.US so the digits do not change with the
                                // device locale.
                                Text(
                                    text = String.format(Locale.US, "%02d:%02d", minutesRemaining, secondsRemaining),
                                    color = colors.textPrimary,
                                    fontSize = 56.sp,
                                    fontWeight = FontWeight.Bold
                                )
                                Box(
                                    modifier = Modifier
                                        .height(34.dp)
                                        .graphicsLayer { alpha = previewAlpha },
                                    contentAlignment = Alignment.Center
                                ) {
                                    // The lower preview is floored at 1, matching the clamp in the
                                    // drag handler.
                                    Text(
                                        text = String.format(
                                            Locale.US,
                                            "%02d:00",
                                            (selectedMinutes - 1).coerceAtLeast(1)
                                        ),
                                        fontSize = 24.sp,
                                        fontWeight = FontWeight.SemiBold,
                                        style = TextStyle(brush = bottomFade)
                                    )
                                }
                            }
                        }
                        Spacer(modifier = Modifier.height(8.dp))
                        // While paused, the hint switches to the drag instructions, since drags
                        // only take effect then.
                        Text(
                            text = if (running) {
                                if (mode == "focus") "专注中 · 监督你学习" else "休息一下 · 放松眼睛"
                            } else {
                                if (mode == "focus") "上下滑动调节专注时长" else "上下滑动调节休息时长"
                            },
                            color = colors.textSecondary,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }

                Spacer(modifier = Modifier.height(32.dp))

                // Start toggles running, which the tick effect is keyed on. Reset pauses and
                // refills the current mode's full length without touching the totals or the
                // summary.
                Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    // 开始 / 暂停 按钮
                    ActionButton(
                        onClick = {
                            if (!running && remainingMillis <= 0L) {
                                // 上一轮已走完：以当前选定的时长开始新一轮
                                elapsedMillis = 0L
                                remainingMillis = (if (mode == "focus") focusMinutes else breakMinutes) * 60_000L
                            }
                            running = !running
                        },
                        color = if (mode == "focus") colors.accent else colors.accentSoft,
                        label = if (running) "暂停" else "开始",
                        icon = if (running) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                        tint = Color.White
                    )
                    // 重置：重新开始当前一轮（时长仍按 focusMinutes / breakMinutes 取值）
                    ActionButton(
                        onClick = {
                            running = false
                            elapsedMillis = 0L
                            remainingMillis = (if (mode == "focus") focusMinutes else breakMinutes) * 60_000L
                        },
                        color = colors.surface,
                        label = "重置",
                        icon = Icons.Filled.Refresh,
                        tint = colors.textSecondary
                    )
                }

                Spacer(modifier = Modifier.height(36.dp))

                // 番茄统计
                GlassCard(
                    shape = RoundedCornerShape(20.dp),
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Column(modifier = Modifier.padding(16.dp)) {
                        // These lines show the all-time DataStore totals, not the figures for
                        // today that were passed to buildSummaryMessage.
                        Text(text = "已完成 $completedCycles 个番茄", color = colors.textPrimary)
                        Text(text = "累计专注 $focusedMinutes 分钟", color = colors.textSecondary)
                    }
                }

                // 专注结束后的鼓励消息
                val summaryText = summary
                // summary is copied to a local val so the null check smart-casts. The card appears
                // only after a focus round produced a summary while this screen stayed in
                // composition.
                if (summaryText != null) {
                    Spacer(modifier = Modifier.height(14.dp))
                    GlassCard(
                        shape = RoundedCornerShape(20.dp),
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text(
                            text = summaryText,
                            modifier = Modifier.padding(16.dp),
                            color = colors.textPrimary
                        )
                    }
                }

                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}

/**
 * 圆形操作按钮：按下时底色变浅
 */
@Composable
fun ActionButton(
    onClick: () -> Unit,
    color: Color,
    label: String,
    icon: ImageVector,
    tint: Color
) {
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    // Press feedback is only the 0.8-alpha background and pressScale, because indication is null.
    // label serves only as the icon's content description and is never shown as text.
    Box(
        modifier = Modifier
            .size(72.dp)
            .clip(CircleShape)
            .background(if (pressed) color.copy(alpha = 0.8f) else color, CircleShape)
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
            .pressScale(interactionSource),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = icon,
            contentDescription = label,
            modifier = Modifier.size(34.dp),
            tint = tint
        )
    }
}

/** [ActionButton] under the JVM shape its restart lambda (StyledTextLambda) calls: colours as packed Longs. */
@Composable
@JvmName("ActionButton")
fun ActionButtonPacked(onClick: () -> Unit, color: Long, label: String, icon: ImageVector, tint: Long) =
    ActionButton(onClick, Color(color.toULong()), label, icon, Color(tint.toULong()))

/**
 * Picks the agent with the highest intimacy in RelationshipStore and pairs it with one of four
 * cheering lines filled with the given count and minutes; it returns null when agents is empty.
 * With intimacies A 40, B 40 and C 10, A and B each have an even chance, and each template has a 1
 * in 4 chance.
 */
suspend fun buildSummaryMessage(
    context: Context,
    agents: List<AddedAgent>,
    cycles: Int,
    focusMinutes: Int
): SummaryResult? {
    if (agents.isEmpty()) return null
    // 读取每个角色的亲密度，读取失败按 0 计
    val profiles = agents.map { agent: AddedAgent ->
        val intimacy = runCatching { RelationshipStore.get(context, agent.id).intimacy }.getOrDefault(0)
        agent to intimacy
    }
    val top = profiles.maxByOrNull { it.second } ?: return null
    // 亲密度并列最高时随机挑一个
    val candidates = profiles.filter { it.second == top.second }
    val chosen = candidates.random()
    // Two templates use focusMinutes and two use cycles, so a message may mention only one of the
    // two figures.
    val text = when ((0..3).random()) {
        0 -> "今天专注了 $focusMinutes 分钟，$cycles 个番茄，超棒的！"
        1 -> "$cycles 个番茄拿下，专注的人最帅，继续保持呀！"
        2 -> "看到你今天这么自律，我都跟着开心，$focusMinutes 分钟太值了！"
        else -> "今天也坚持下来了，$cycles 个番茄，为你骄傲！"
    }
    return SummaryResult(chosen.first, text)
}
