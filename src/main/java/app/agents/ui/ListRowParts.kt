@file:Suppress("UNCHECKED_CAST")

package app.agents.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.backdrop.AstroColors
import app.backdrop.astroColors
import app.chat.ui5.DispatchingAction
import app.chat.ui7.ActionHandler
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.JournalEntry
import com.misatia.chat.data.Sticker
import com.misatia.chat.data.StickerStore
import kotlinx.coroutines.delay

// The parts ChatItemRenderer's rows call: the entrance of a delayed row, its card, the delete
// icon and the two deletes, and the settings-menu row with its action (ActionHandler kind 1).

/** Shows a row once it has entered the list: rows that animate come in 40 ms apart. */
suspend fun revealItem(animate: Boolean, index: Int, visible: MutableState<Boolean>) {
    if (animate) delay(40L * index.coerceAtMost(12))
    visible.value = true
}

/** A delayed row's card: the item's name, opened by a tap, with 更多 for its other actions. */
@Composable
fun DelayedItemCard(item: Any?, theme: AstroColors, onOpen: (Any?) -> Unit, onMore: (Any?) -> Unit) {
    Row(
        Modifier.fillMaxWidth().background(theme.card, RoundedCornerShape(16.dp)).clickable { onOpen(item) }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text((item as? AddedAgent)?.name ?: item.toString(), Modifier.weight(1f), color = theme.textPrimary)
        TextButton(onClick = { onMore(item) }) { Text("更多", color = theme.accent) }
    }
}

@Composable
fun DeleteIcon(colors: AstroColors) = Icon(Icons.Outlined.Delete, contentDescription = "删除", tint = colors.textSecondary)

/** Deletes a journal entry of the agent in [keyState] and reloads [entriesState] (DispatchingAction type 2). */
fun deleteJournalEntry(context: Context, entry: JournalEntry, keyState: MutableState<*>, entriesState: MutableState<*>) {
    DispatchingAction(context, entry, keyState as MutableState<Any?>, entriesState as MutableState<Any?>).invoke()
}

/** Deletes a sticker and reloads the sticker list in [stickersState]. */
fun deleteSticker(context: Context, sticker: Sticker, stickersState: MutableState<*>) {
    StickerStore.delete(context, sticker.id)
    (stickersState as MutableState<Any?>).value = StickerStore.list(context)
}

/** A settings-menu row: its label, opened by a tap. */
@Composable
fun ActionHandlerContent(key: String, label: String, onClick: () -> Unit) {
    val colors = astroColors()
    Row(
        Modifier.fillMaxWidth().background(colors.card, RoundedCornerShape(16.dp)).clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(label, Modifier.weight(1f), color = colors.textPrimary, style = MaterialTheme.typography.bodyLarge)
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = colors.accent)
    }
}

/** A settings-menu row's tap: the plugin store, acceptance mode, or a note on anything else (ActionHandler kind 1). */
fun handleAction(key: String, onPluginStore: () -> Unit, onAcceptance: () -> Unit, scope: Any?, host: Any?) =
    ActionHandler(key, onPluginStore, onAcceptance, scope, host, 1).invoke()
