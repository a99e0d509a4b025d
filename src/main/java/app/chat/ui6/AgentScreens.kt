@file:Suppress("UNCHECKED_CAST")

package app.chat.ui6

import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.chat.ui7.ModelConfigContent
import garnerio.ModelSettingsItem
import garnerio.loadAgentSettings

// The agent pages of garnerio/AgentScreensKt as ActionLambda calls them: with the caller's composer.

/** The agent's life page (garnerio.AgentDetailScreen). */
fun AgentDetailScreen(agentId: String, agentName: String, onBack: Function0<*>, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { garnerio.AgentDetailScreen(agentId, agentName) { onBack() } }
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}

/** The agent's own model settings: the release page's list items (ModelConfigContent, ModelSettingsItem). */
fun AgentSettingsScreen(agentId: String, agentName: String, onBack: Function0<*>, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { AgentModelSettingsPage(agentId, agentName) { onBack() } }
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}

/**
 * The per-agent model page's frame: its states, loaded by loadAgentSettings; the header item with
 * the enable toggle, then the fields and the save button (saveAgentSettings), which reports in the
 * snackbar.
 */
@Composable
private fun AgentModelSettingsPage(agentId: String, agentName: String, onBack: () -> Unit) {
    val colors = app.backdrop.astroColors()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbar = remember { SnackbarHostState() }
    val enabled = remember { mutableStateOf<Any?>(false) }
    val provider = remember { mutableStateOf("deepseek") }
    val baseUrl = remember { mutableStateOf("") }
    val model = remember { mutableStateOf("") }
    val apiKey = remember { mutableStateOf("") }
    val autoVision = remember { mutableStateOf(true) }
    val fallbackEnabled = remember { mutableStateOf(false) }
    val fallbackProvider = remember { mutableStateOf("deepseek") }
    val fallbackBaseUrl = remember { mutableStateOf("") }
    val fallbackModel = remember { mutableStateOf("") }
    val fallbackKey = remember { mutableStateOf("") }
    LaunchedEffect(agentId) {
        loadAgentSettings(
            context, agentId, enabled as MutableState<Boolean>, provider, baseUrl, model, apiKey,
            autoVision as MutableState<Boolean?>, fallbackEnabled, fallbackProvider, fallbackBaseUrl, fallbackModel, fallbackKey,
        )
    }
    Box(Modifier.fillMaxSize().background(colors.background)) {
        Column(Modifier.fillMaxSize()) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = colors.textPrimary)
                }
                Text("独立模型配置", color = colors.textPrimary, style = MaterialTheme.typography.titleMedium)
            }
            LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(start = 18.dp, end = 18.dp, bottom = 30.dp)) {
                item(content = ModelConfigContent(colors, agentName, enabled) as @Composable LazyItemScope.() -> Unit)
                item(
                    content = ModelSettingsItem(
                        context, colors, scope, agentId, agentName, snackbar, provider, model, baseUrl, apiKey, autoVision,
                        fallbackEnabled, fallbackProvider, fallbackModel, fallbackBaseUrl, fallbackKey, enabled,
                    ) as @Composable LazyItemScope.() -> Unit
                )
            }
        }
        SnackbarHost(snackbar, Modifier.align(Alignment.BottomCenter).padding(bottom = 24.dp))
    }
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
