package app.chat.ui6

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.backdrop.astroColors
import app.chat.ui.PluginCardLambda
import app.chat.ui3.AddToListCallback
import app.chat.ui3.ListActionAppender
import app.memory.ui.ChatSetupRoutine
import app.memory.ui.ChatTask
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.SettingsStore
import com.misatia.chat.data.WeatherInfo
import com.misatia.chat.data.WhisperModel
import kotlinx.coroutines.flow.first

// The companion list (陪伴 tab): CompanionCardContent restarts TopicsList, whose LazyColumn
// CompanionListContent fills with the pomodoro entry card and one row per companion.

/** A companion's key in the list: the agent's id. */
val AddedAgent.tag: String get() = id

/** The list's line when no agent is added yet. */
@Composable
fun EmptyCompanionsContent(theme: AstroColors) {
    Text("还没有陪伴你的 TA，去通讯录添加一个吧", Modifier.fillMaxWidth().padding(24.dp), color = theme.textTertiary)
}

/**
 * One companion: today's whisper card (PluginCardLambda variant 1, filled by ChatSetupRoutine's
 * last kind; the avatar ringed while a pomodoro runs) or, without a whisper, the name; the weather
 * line under it. A click hands the agent to [onOpen] (its companion page).
 */
@Composable
fun CompanionListItem(
    companion: AddedAgent, context: Context, locationName: String, weather: WeatherInfo,
    pomodoroRunning: Boolean, pomodoroPaused: Boolean, onOpen: (AddedAgent) -> Unit,
) {
    val colors = astroColors()
    val useModel = remember { mutableStateOf<Any?>(false) }
    val weatherState = remember { mutableStateOf<Any?>(null) }
    val whisper = remember(companion.id) { mutableStateOf<Any?>(WhisperModel.cachedNow(companion.id)) }
    LaunchedEffect(companion.id, weather) {
        useModel.value = SettingsStore.whisperUseModelFlow(context).first()
        weatherState.value = weather.takeIf { it.desc.isNotBlank() }
        ChatSetupRoutine(context, companion.id, useModel, weatherState, whisper, 2).invoke(this)
    }
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)
            .background(colors.surface, RoundedCornerShape(18.dp)).clickable { onOpen(companion) }.padding(16.dp),
    ) {
        val quote = whisper.value as String?
        if (quote != null) {
            PluginCardLambda(companion.name, pomodoroRunning && !pomodoroPaused, quote, colors).invoke(currentComposer, 1)
        } else {
            Row(verticalAlignment = Alignment.CenterVertically) {
                AvatarImage(companion.name, 44f, pomodoroRunning && !pomodoroPaused, false)
                Text(companion.name, Modifier.padding(start = 12.dp), color = colors.textPrimary, style = MaterialTheme.typography.titleSmall)
            }
        }
        if (weather.desc.isNotBlank()) {
            val place = if (locationName.isBlank()) "" else "$locationName · "
            Text("$place${weather.emoji} ${weather.desc} ${weather.temp}°（${weather.min}°~${weather.max}°）", Modifier.padding(top = 8.dp),
                color = colors.textSecondary, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/**
 * The 陪伴 tab's page (its route's content): the added agents ([agents]) in TopicsList through its
 * restart lambda. The weather loads once (ChatTask mode 5 → ChatSessionLambda kind 10, which asks
 * for the location first; the answer goes to ToggleStateAction); a companion opens its page
 * (AddToListCallback kind 0), the pomodoro card the timer (ListActionAppender kind 4).
 */
class CompanionListPage(private val agents: MutableState<*>, private val backStack: Any?) : (Any?, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(key: Any?, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            val context = LocalContext.current
            val scope = rememberCoroutineScope()
            val weather = remember { mutableStateOf<Any?>(null) }
            val missing = remember { mutableStateOf<Any?>(false) }
            val disabled = remember { mutableStateOf<Any?>(false) }
            val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission(),
                ToggleStateAction(0, context, scope, missing, weather) as (Boolean) -> Unit)
            LaunchedEffect(Unit) { ChatTask(scope, weather, context, launcher, missing, disabled, 5).invoke() }
            val list = backStack as SnapshotStateList<Any>
            CompanionCardContent(
                agents.value as List<*>, disabled.value != true, rememberLazyListState(), PaddingValues(bottom = 24.dp),
                weather.value as WeatherInfo?, remember(list) { AddToListCallback(list, 0) }, remember(list) { ListActionAppender(list, 4) },
                false, "", false, 0,
            ).invoke(currentComposer, 0)
        }
        (body as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
