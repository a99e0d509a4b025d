@file:Suppress("UNCHECKED_CAST")

package app.chat.ui7

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.backdrop.AstroColors
import app.chat.theme.astroColors
import app.chat.ui.pressFeedback
import com.misatia.chat.data.JournalEntry
import com.misatia.chat.data.JournalStore
import com.misatia.chat.data.LocalReminderStore
import com.misatia.chat.data.MemoryStar
import com.misatia.chat.data.MemoryStore
import com.misatia.chat.data.Sticker
import com.misatia.chat.data.StickerStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

// The plugin store and its pages as ChatComposableLambda calls them (with the caller's composer),
// and the members of the stores that the extras screens read under their own names.

/** The plugin store (PluginStoreScreen): reminders, journal, stickers, pomodoro, back. */
fun StickerPackScreen(onOpenReminders: () -> Unit, onOpenJournal: () -> Unit, onOpenStickers: () -> Unit, onOpenPomodoro: () -> Unit, onBack: () -> Unit, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { PluginStoreScreen(onOpenReminders, onOpenJournal, onOpenStickers, onOpenPomodoro, onBack) }
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}

/** The reminders page the plugin store opens first. */
fun ReminderListScreen(onBack: () -> Unit, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { ReminderPage(onBack) }
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}

/** The journal page (JournalPage), the plugin store's second entry. */
fun ExtrasScreen(onBack: () -> Unit, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { JournalPage(onBack) }
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}

/** The stickers page (StickerScreen), the plugin store's third entry. */
fun ExtrasMenu(onBack: () -> Unit, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { StickerScreen(onBack) }
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}

/** The extras screens' name for the primary text colour. */
val AstroColors.text: Color get() = textPrimary

/** One agent's memory stars as stored now (JournalScreen lists them for import). */
suspend fun MemoryStore.list(context: Context, persona: String): List<MemoryStar> = flow(context, persona).first()

/** Copies a memory star into the agent's journal, in the section of the star's category. */
fun JournalStore.importStar(context: Context, persona: String, star: MemoryStar) {
    add(context, persona, JournalEntry("star_${star.id}_${System.currentTimeMillis()}", sectionOf(star.category), star.text, star.id, System.currentTimeMillis()))
}

/** A memory star's text under the name the journal's import dialog reads. */
val MemoryStar.content: String get() = text

/** Writes one journal entry the user typed, in the section picked. */
fun JournalStore.add(context: Context, persona: String, section: String, text: String) {
    add(context, persona, JournalEntry("entry_${System.currentTimeMillis()}", section, text, "", System.currentTimeMillis()))
}

/** A sticker's label under the name the sticker page shows. */
val Sticker.name: String get() = label

/** The agent whose pool holds the sticker; "" for the public pool. */
val Sticker.agentId: String get() = if (pool == "public") "" else pool

/**
 * Copies the picked image into the app's sticker folder (as StickerImportTask does) and records it
 * in the public pool, or in the agent's own pool when [scope] is "agent" and an agent is picked.
 */
fun StickerStore.add(context: Context, uri: Uri, name: String, scope: String, agentId: String) {
    val id = UUID.randomUUID().toString()
    val file = File(File(context.filesDir, "stickers").also { it.mkdirs() }, "$id.png")
    val copied = runCatching { context.contentResolver.openInputStream(uri)?.use { input -> FileOutputStream(file).use { input.copyTo(it) } } }.getOrNull()
    if (copied == null) { file.delete(); return }
    val pool = if (scope == "agent" && agentId.isNotBlank()) agentId else "public"
    add(context, Sticker(id = id, path = file.absolutePath, label = name, pool = pool, createdAt = System.currentTimeMillis()))
}
