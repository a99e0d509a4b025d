@file:JvmName("AgentScreensKt")
@file:JvmMultifileClass
@file:Suppress("UNCHECKED_CAST")

package garnerio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

// AgentScreensKt's composables in the shape the recovered callers use (the caller's composer).

/**
 * app.chat.ui3.RoomScreenLambda's call (agent profile branch): the profile page with the caller's
 * composer; the eleven Function0 are the page's actions in AgentProfileScreen's order (chat,
 * moments, star map, life, temporary chat, sessions, clear history, model config, edit persona,
 * voice settings, back).
 */
fun AgentProfileScreen(
    agentId: String,
    agentName: String,
    onChat: Function0<*>,
    onOpenMoments: Function0<*>,
    onOpenStarMap: Function0<*>,
    onOpenLife: Function0<*>,
    onTempChat: Function0<*>,
    onOpenSessions: Function0<*>,
    onClearChatHistory: Function0<*>,
    onOpenModelConfig: Function0<*>,
    onEditPersona: Function0<*>,
    onOpenVoiceSettings: Function0<*>,
    onBack: Function0<*>,
    composer: Composer,
    changed: Int,
) {
    val content: @Composable () -> Unit = {
        AgentProfileScreen(
            agentId, agentName, { onChat() }, { onOpenMoments() }, { onOpenStarMap() }, { onOpenLife() },
            { onTempChat() }, { onOpenSessions() }, { onClearChatHistory() }, { onOpenModelConfig() },
            { onEditPersona() }, { onOpenVoiceSettings() }, { onBack() },
        )
    }
    // 0 (uncertain): the caller's flags describe its own arguments, not this lambda's.
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}

/** ScreenScaffold with its content as a composable lambda object (SlotContent kind 0). */
fun ScreenScaffold(content: ComposableLambda, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = { ScreenScaffold(content as @Composable () -> Unit) }
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}

/** TextInputRow with the caller's composer (the persona editor's rows, SettingsActionLambda kinds 7-15). */
@JvmName("TextInputRowCall")
fun TextInputRow(label: String, value: String, onValueChange: Function1<*, *>, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = { TextInputRow(label, value) { (onValueChange as (String) -> Any?)(it) } }
    // 0 (uncertain): the row is drawn again with the current value whenever it recomposes.
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}
