@file:Suppress("UNCHECKED_CAST")

package app.chat.ui6

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

// The agent pages of garnerio/AgentScreensKt as ActionLambda calls them: with the caller's composer.

/** The agent's life page (garnerio.AgentDetailScreen). */
fun AgentDetailScreen(agentId: String, agentName: String, onBack: Function0<*>, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { garnerio.AgentDetailScreen(agentId, agentName) { onBack() } }
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}

/** The agent's own model settings (garnerio.AgentSettingsScreen). */
fun AgentSettingsScreen(agentId: String, agentName: String, onBack: Function0<*>, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { garnerio.AgentSettingsScreen(agentId, agentName) { onBack() } }
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}

/** The persona editor (garnerio.AgentPersonaPanel). */
fun AgentPersonaPanel(agentId: String?, agentName: String?, onBack: Function0<*>, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { garnerio.AgentPersonaPanel(agentId, agentName) { onBack() } }
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}

/** One author's moments (garnerio.AuthorMomentsScreen). */
fun AuthorMomentsScreen(author: String, onBack: Function0<*>, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { garnerio.AuthorMomentsScreen(author) { onBack() } }
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}
