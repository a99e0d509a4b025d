/*
 * Draws the notification settings page: whether proactive messages are on, how often they come,
 * and how replies are spoken. The page reads the proactive switch and frequency once from
 * ProactiveStore into local states and follows the spoken-reply mode as a flow from SettingsStore.
 * Taps go to handler objects remembered per their inputs. The frequency list and the spoken-reply
 * list are classes of the (Composer, Int) composable shape, drawn here through Slot, and the
 * frequency dialog shares the frequency and open states with its list.
 */
@file:Suppress("UNCHECKED_CAST")

package app.settings

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.audio.FrequencyUpdateAction
import app.backdrop.AstroColors
import app.backdrop.astroColors
import app.chat.ui3.ListFiller
import app.chat.ui3.SettingsActionHandler
import app.chat.ui5.composeWith
import com.misatia.chat.data.ProactiveStore
import com.misatia.chat.data.SettingsStore

/** The proactive frequencies: level (ProactiveStore's FREQ_*), title, description. */
private val proactiveFrequencies = listOf(
    Triple(0, "\u5b89\u9759", "AI \u5f88\u5c11\u4e3b\u52a8\uff0c\u53ea\u6311\u91cd\u8981\u7684\u65f6\u5019"),
    Triple(1, "\u6807\u51c6", "\u65e5\u5e38\u966a\u4f34\u9891\u7387\uff0c\u63a8\u8350"),
    Triple(2, "\u9891\u7e41", "AI \u4f1a\u7ecf\u5e38\u4e3b\u52a8\u627e\u4f60\u8bf4\u8bdd"),
)

/**
 * DispatchLambda's kind 17 (app/chat/ui2/DispatchLambda.kt stays out): the proactive frequencies,
 * the [selected] one with ✓; a choice is FrequencyUpdateAction's save mode, which stores it and
 * closes the dialog ([dialogShown]).
 */
class ProactiveFrequencyChoices(val context: Context, val selected: MutableState<Any?>, val dialogShown: MutableState<Any?>) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composeWith(composer) {
        Column {
            for ((level, title, description) in proactiveFrequencies) {
                // Each row's handler is remembered per level and context, so recomposition reuses
                // it; it gets the selected and dialogShown states it updates.
                val onClick = remember(level, context) { FrequencyUpdateAction(level, context, selected, dialogShown) }
                // selected must hold a Number; the row whose level equals it gets the mark
                // appended. Example: a stored frequency of 1 marks the second row.
                SettingsRow(title + if ((selected.value as Number).toInt() == level) " \u2713" else "", description, onClick)
            }
        }
    }
}

/**
 * DispatchLambda's kind 18: the spoken-reply modes off / rare / all under the TTS key note, the
 * [current] one in the accent colour; a row hands its mode to [onSelect].
 */
class SpokenReplyChoices(val colors: AstroColors, val current: String, val onSelect: (Any?) -> Unit) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composeWith(composer) {
        Column {
            Text("\u53ea\u6709\u586b\u5199 TTS API Key \u540e\u624d\u4f1a\u751f\u6210\u8bed\u97f3\uff1b\u5173\u95ed\u65f6\u53ea\u663e\u793a\u6587\u5b57\u3002",
                color = colors.textSecondary, style = MaterialTheme.typography.bodySmall)
            Spacer(Modifier.height(10.dp))
            // The ids "off", "rare" and "all" are what onSelect receives and what current is
            // compared with; the labels are display only.
            for ((mode, label) in listOf("off" to "\u5173\u95ed", "rare" to "\u5076\u5c14\u53d1\u8bed\u97f3\uff08\u7ea6 20%\uff09", "all" to "\u5168\u90e8\u56de\u590d\u90fd\u53d1\u8bed\u97f3")) {
                Text(label, Modifier.fillMaxWidth().clickable { onSelect(mode) }.padding(vertical = 10.dp),
                    color = if (current == mode) colors.accent else colors.textPrimary)
            }
        }
    }
}

/**
 * The 通知 page (NotificationSettingsRoute, which ListFiller kind 12 pushes from 设置): proactive
 * messages on or off (SettingChangeHandler), their frequency (主动频率: ProactiveFrequencyChoices in
 * a dialog) and the spoken-reply mode (SpokenReplyChoices, saved by SettingsActionHandler kind 9).
 * Its back is ListFiller kind 13.
 */
class NotificationSettingsPage(private val backStack: SnapshotStateList<Any?>) : (Any?, Composer, Int) -> Unit {
    override fun invoke(key: Any?, composer: Composer, changed: Int) = composeWith(composer) { NotificationSettings(backStack) }
}

@Composable
private fun NotificationSettings(backStack: SnapshotStateList<Any?>) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val colors = astroColors()
    // The switch and frequency are read once, inside remember, when the page is first composed;
    // later stored changes show only when it is composed anew.
    val enabled = remember { mutableStateOf<Any?>(ProactiveStore.isEnabled(context)) }
    val frequency = remember { mutableStateOf<Any?>(ProactiveStore.frequency(context)) }
    val frequencyOpen = remember { mutableStateOf<Any?>(false) }
    // The flow is remembered so recomposition does not collect a fresh one; until it emits, the
    // mode reads as "off".
    val ttsMode = remember { SettingsStore.ttsReplyModeFlow(context) }.collectAsState(initial = "off")
    // Both handlers are remembered per their inputs; SettingChangeHandler kind 1 gets the enabled
    // state, and the mode saved through setTtsMode comes back through the flow above.
    val setEnabled = remember(context) { SettingChangeHandler(context, enabled, 1) }
    val setTtsMode = remember(scope, context) { SettingsActionHandler(scope, context, 9) }
    PageWithBack("\u901a\u77e5", remember(backStack) { ListFiller(backStack, 13) } as () -> Unit) {
        // The card compares enabled with true, so any value other than true shows as off.
        showUsageCard("主动消息", "智能体会按下面的频率主动找你聊天", enabled.value == true) { setEnabled(it) }
        // frequency.value is used as a list index, so it has to be 0, 1 or 2, the positions of the
        // levels, which equal the levels themselves.
        SettingsRow("主动频率", proactiveFrequencies[frequency.value as Int].second) { frequencyOpen.value = true }
        SettingsHeading("语音回复")
        Slot(SpokenReplyChoices(colors, ttsMode.value, setTtsMode))
    }
    // Dismissing or 取消 only closes the dialog, while a choice inside it both stores the level and
    // closes it through FrequencyUpdateAction.
    if (frequencyOpen.value == true) {
        AlertDialog(
            onDismissRequest = { frequencyOpen.value = false },
            title = { Slot(SettingsItemLambda(3)) },
            text = { Slot(ProactiveFrequencyChoices(context, frequency, frequencyOpen)) },
            confirmButton = { TextButton(onClick = { frequencyOpen.value = false }) { Text("取消") } },
        )
    }
}
