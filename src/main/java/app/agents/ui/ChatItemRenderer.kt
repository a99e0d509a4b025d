/*
 * Draws a single row of a lazy list in one of four layouts chosen by kind: an animated delayed
 * card, a journal entry, a sticker, or an action entry. The same five untyped fields change role
 * with kind, so each render method casts them to what its layout needs. The secondary constructors
 * fix kind to 1 or 2 and place typed arguments into those slots, while kind 0 and any other kind
 * come through the primary constructor. The list calls invoke with an index into items, and invoke
 * delegates to the matching render method.
 */
package app.agents.ui

import android.content.Context
import android.graphics.BitmapFactory
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import app.backdrop.AstroColors
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.JournalEntry
import com.misatia.chat.data.Sticker
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Renders one item of a lazy list; [kind] selects which list the item belongs to
 * and how the other fields are interpreted.
 */
class ChatItemRenderer(
    val items: List<*>,
    val state: Any?,
    val theme: Any?,
    val context: Any?,
    val extra: Any?,
    val kind: Int,
) {
    /**
     * Journal layout: state holds the entries state and extra a second mutable state, and both are
     * handed to deleteJournalEntry when the delete button is clicked.
     */
    constructor(
        items: List<*>,
        theme: AstroColors,
        context: Context,
        state: MutableState<*>,
        extra: MutableState<*>,
    ) : this(items, state, theme, context, extra, 1)

    /**
     * Sticker layout: extra supplies the added agents used to name a sticker's pool, and state is
     * handed to deleteSticker on delete.
     */
    constructor(
        items: List<*>,
        theme: AstroColors,
        context: Context,
        extra: State<List<AddedAgent>>,
        state: MutableState<*>,
    ) : this(items, state, theme, context, extra, 2)

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Any kind other than 0, 1 or 2, such as 3 or -1, falls through to the action layout.
        when (kind) {
            0 -> renderDelayed(index)
            1 -> renderJournal(index)
            2 -> renderSticker(index)
            else -> renderDispatch(index)
        }
    }

    @Composable
    private fun renderDelayed(index: Int) {
        val item = items[index]
        // Here state is a Boolean flag. True makes the item start visible and passes animate =
        // false to the reveal. False makes the card start hidden and asks for animation.
        val alreadyShown = (state as MutableState<Boolean>).value
        val animate = !alreadyShown
        val visible = remember(item) { mutableStateOf(alreadyShown) }
        // Keyed on the item, so this runs once for each item the slot holds, not on every
        // recomposition.
        LaunchedEffect(item) {
            // Makes the item visible once it has entered the list
            revealItem(animate, index, visible)
        }
        // Only the enter transition is set. It combines a 240 ms fade with a 240 ms slide that
        // starts half the card's height below its place, so a 100 px card starts 50 px down.
        AnimatedVisibility(
            visible = visible.value,
            enter = fadeIn(tween(240)) + slideInVertically(tween(240)) { it / 2 },
        ) {
            // For this kind, context and extra hold one-argument callbacks. They are passed to the
            // card rather than used as a Context.
            DelayedItemCard(
                item,
                theme as AstroColors,
                context as (Any?) -> Unit,
                extra as (Any?) -> Unit,
            )
        }
    }

    @Composable
    private fun renderJournal(index: Int) {
        val entriesState = state as MutableState<*>
        val appContext = context as Context
        val colors = theme as AstroColors
        val entry = items[index] as JournalEntry
        // The text column takes weight 1f, so the delete button keeps its 34 dp and stays at the
        // end however long the text is.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(colors.background, RoundedCornerShape(16.dp))
                .padding(14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(entry.section, color = colors.accent, style = MaterialTheme.typography.labelSmall)
                    Spacer(modifier = Modifier.size(8.dp))
                    // createdAt is read as epoch milliseconds. The pattern shows month, day, hours
                    // and minutes in the device locale, for example 3月5日 09:07.
                    Text(
                        text = SimpleDateFormat("M月d日 HH:mm", Locale.getDefault()).format(Date(entry.createdAt)),
                        color = colors.textTertiary,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
                Text(
                    text = entry.text,
                    modifier = Modifier.padding(top = 4.dp),
                    color = colors.textPrimary,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            IconButton(
                onClick = { deleteJournalEntry(appContext, entry, extra as MutableState<*>, entriesState) },
                modifier = Modifier.size(34.dp),
            ) {
                DeleteIcon(colors)
            }
        }
    }

    @Composable
    private fun renderSticker(index: Int) {
        val appContext = context as Context
        val colors = theme as AstroColors
        val sticker = items[index] as Sticker
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(colors.background, RoundedCornerShape(16.dp))
                .padding(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The decode is remembered per path, so the file is read once rather than on every
            // recomposition. A thrown error or a null result leaves image null, which omits the
            // picture while the text still shows.
            val image = remember(sticker.path) {
                runCatching { BitmapFactory.decodeFile(sticker.path) }.getOrNull()
            }
            if (image != null) {
                Image(
                    bitmap = image.asImageBitmap(),
                    contentDescription = sticker.label,
                    modifier = Modifier.size(56.dp),
                )
            }
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 10.dp),
            ) {
                Text(sticker.label, color = colors.textPrimary, style = MaterialTheme.typography.bodyLarge)
                // A pool of exactly "public" gets the fixed public label. Any other pool is
                // treated as an agent id and looked up in extra: pool a1 with an added agent a1
                // named Nova shows the exclusive prefix plus Nova, and an unknown id shows the
                // prefix plus a1 itself.
                val scope = if (sticker.pool == "public") "公共池" else "专属：" + ((extra as State<List<AddedAgent>>).value
                    .firstOrNull { it.id == sticker.pool }?.name ?: sticker.pool)
                Text(scope, color = colors.textSecondary, style = MaterialTheme.typography.labelSmall)
                // The tag line is left out entirely when there are no tags, rather than showing an
                // empty label.
                if (sticker.tags.isNotEmpty()) {
                    Text(
                        "标签：" + sticker.tags.joinToString("、"),
                        color = colors.textTertiary,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
            IconButton(
                onClick = { deleteSticker(appContext, sticker, state as MutableState<*>) },
                modifier = Modifier.size(34.dp),
            ) {
                DeleteIcon(colors)
            }
        }
    }

    @Composable
    private fun renderDispatch(index: Int) {
        // Each action item is a pair of key and label. In this layout state and theme hold
        // no-argument callbacks, while context and extra are passed on uncast. All four are
        // forwarded to handleAction when the content's callback fires.
        val action = items[index] as Pair<String, String>
        val key = action.first
        val label = action.second
        ActionHandlerContent(
            key,
            label,
            { handleAction(key, state as () -> Unit, theme as () -> Unit, context, extra) },
        )
    }
}
