/*
 * Renders one row of a lazy list by casting the constructor's shared slots to the types each
 * variant needs and passing them to a row composable. The secondary constructor fixes variant 1.
 * Each call to invoke reads items[index] and branches once on variant, so the slot values must
 * match that variant's types or a cast throws ClassCastException.
 */
package app.chat.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.audio.FreeModeSwitch
import app.backdrop.AppColors
import app.chat.home.ChatRoomComposable
import app.chat.ui5.ChatStateUpdater
import app.chat.ui5.DispatchingAction
import app.chat.ui7.ReminderScreens
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.AiRoom
import com.misatia.chat.data.LocalReminder
import com.misatia.chat.data.models.MarketPlugin
import kotlinx.coroutines.CoroutineScope

/**
 * Content of one lazy list item; [variant] selects which kind of row is drawn for `items[index]`.
 */
class ListItemContent(
    private val items: List<Any>,
    private val state: Any,
    private val callback1: Any,
    private val callback2: Any,
    private val variant: Int,
) {

    /**
     * onRoomClick is stored as callback1 and roomData as callback2, which is the order the variant
     * 1 branch casts them back in.
     */
    constructor(
        items: List<Any>,
        dropdownExpanded: MutableState<Boolean>,
        roomData: Map<*, *>,
        onRoomClick: Function1<*, *>,
    ) : this(items, dropdownExpanded, onRoomClick, roomData, 1)

    /**
     * Called for each list position; index must lie within items, and variant 1 also passes it on
     * to FreeModeSwitch.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        when (variant) {
            0 -> {
                // Market plugin row; marked as installed when an added agent has the same id.
                val plugin = items[index] as MarketPlugin
                // With an empty added-agent list, any returns false, so every plugin is drawn as
                // not installed.
                val installed = (state as List<AddedAgent>).any { it.id == plugin.id }
                // Keyed on the callback and plugin, so the wrapper is rebuilt only when one of
                // them changes; the two wrappers differ only in their callback and trailing
                // number.
                val installClick = remember(callback1, plugin) { PluginCallback(callback1 as Function1<*, *>, plugin, 0) }
                val moreClick = remember(callback2, plugin) { PluginCallback(callback2 as Function1<*, *>, plugin, 1) }
                AgentScreens.MarketPluginItem(plugin, installed, installClick, moreClick)
            }
            1 -> {
                val room = items[index] as AiRoom
                val dropdownExpanded = state as MutableState<Boolean>
                // expanded receives the negation of the shared state, so when dropdownExpanded
                // holds false, true is passed.
                FreeModeSwitch(
                    index = index,
                    selected = null,
                    dropdownOffset = 0L,
                    expanded = !dropdownExpanded.value,
                    factory = ChatRoomComposable(room, callback2 as Map<*, *>, callback1 as Function1<*, *>, 0),
                )
            }
            2 -> {
                val scope = state as CoroutineScope
                val context = callback1 as Context
                val reminder = items[index] as LocalReminder
                val dismissState = callback2 as t0.d6_2
                // Keyed on scope, context and reminder only, so a new dismissState alone does not
                // rebuild the action and the earlier one stays captured.
                val dismissCallback = remember(scope, context, reminder) {
                    DispatchingAction(scope, context, reminder, dismissState, 3)
                }
                ReminderScreens.reminderItem(reminder, dismissCallback)
            }
            else -> {
                // Added agent row: agent name with an edit label at the end.
                val colors = state as AppColors
                val agent = items[index] as AddedAgent
                // Keyed on the agent alone, so the two MutableState slots captured at first
                // composition stay in use while the agent is unchanged.
                val onTap = remember(agent) {
                    ChatStateUpdater(agent, callback1 as MutableState<Any>, callback2 as MutableState<Any>, 2)
                }
                // Padding comes after background and clickable, so it insets only the content
                // while the whole rounded card stays tappable.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colors.cardBackground, RoundedCornerShape(16.dp))
                        .clickable { onTap() }
                        .padding(start = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Weight 1f with fill gives the name all the width the trailing text leaves
                    // free, which pushes that text to the row's end.
                    Text(
                        text = agent.name,
                        modifier = Modifier.weight(1f, fill = true),
                        color = colors.textPrimary,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    Text(
                        text = "\u7f16\u8f91",
                        color = colors.accent,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}
