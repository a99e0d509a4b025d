/*
 * Draws one of four pieces of UI, chosen by caseIndex when the object is built: a list of
 * ChatRoute items with add and item actions, a centered tappable icon tile with a label, a
 * tappable row with icon, title, subtitle and trailing arrow, or two route test buttons with a
 * status line. Compose calls invoke, which hands its composer to content. content casts the five
 * untyped captures to the types its branch needs and uses remember for the action objects it
 * passes on, so they survive recomposition.
 */
package app.chat.ui3

import android.content.Context
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.backdrop.AstroColors
import app.route.ChatRoute
import buttons.RouteTestButtonLabel
import callbacks.ScopeContextCallback
import itemlist.NamedItemList
import kotlinx.coroutines.CoroutineScope
import routetest.RouteTestAction

class ChatScreenLambda(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val fourthCapture: Any?,
    val fifthCapture: Any?,
    val caseIndex: Int,
) : (Any?, androidx.compose.runtime.Composer, Int) -> Unit {
    /** The entry content as composableLambdaInstance calls it: the body below with the caller's composer. */
    override fun invoke(scope: Any?, composer: androidx.compose.runtime.Composer, changed: Int) {
        // The wrapper lambda lets content run as a composable with the composer and changed flags
        // that invoke received.
        val content: @Composable () -> Unit = { content(scope) }
        @Suppress("UNCHECKED_CAST")
        (content as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, changed)
    }

    @Composable
    fun content(scope: Any?) {
        // Each branch reads the five captures as different types, so the values passed at
        // construction must match the order its branch casts them. A capture of the wrong class
        // fails at its cast, but the type arguments of MutableState or SnapshotStateList are not
        // checked there. Any index other than 0, 1 or 2 runs the else branch.
        when (caseIndex) {
            0 -> {
                val nameMapper = firstCapture as (String) -> String
                val coroutineScope = secondCapture as CoroutineScope
                val context = thirdCapture as Context
                val itemsState = fourthCapture as MutableState<List<ChatRoute>>
                val itemList = fifthCapture as SnapshotStateList<ChatRoute>
                // Reading the state value during composition makes this branch recompose when
                // itemsState is given a new list. The actions below work on itemList, a separate
                // capture.
                val items = itemsState.value
                // With no keys, these three actions are built once for this place in the
                // composition and kept after that, so a different itemList passed later would not
                // reach them.
                val firstAction = remember { ItemListAction(itemList, 15) }
                val secondAction = remember { ItemListAction(itemList, 16) }
                val thirdAction = remember { ItemListAction(itemList, 17) }
                // Rebuilt when the mapper, scope or context changes, but not when itemList
                // changes. Index 1 sends every call through the else branch of NamedItemAdder.
                val addItem = remember(nameMapper, coroutineScope, context) {
                    NamedItemAdder(nameMapper, coroutineScope, itemList, context, 1)
                }
                val itemCallback = remember(coroutineScope, context, nameMapper) {
                    ScopeContextCallback(coroutineScope, context, nameMapper, 8)
                }
                NamedItemList(items, firstAction, secondAction, thirdAction, addItem, itemCallback)
            }
            1 -> {
                val interactionSource = firstCapture as MutableInteractionSource
                val onClick = secondCapture as () -> Unit
                val colors = thirdCapture as AstroColors
                val icon = fourthCapture as ImageVector
                val label = fifthCapture as String
                // clickable comes before padding, so the 14 dp of vertical padding is part of the
                // tap area. The shared interactionSource lets other code observe presses on this
                // tile.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = interactionSource,
                            indication = LocalIndication.current,
                            onClick = onClick,
                        )
                        .padding(vertical = 14.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // contentDescription is null, so accessibility services skip the icon and read
                    // the label below it.
                    Icon(icon, contentDescription = null, modifier = Modifier.size(28.dp), tint = colors.accent)
                    Spacer(Modifier.height(6.dp))
                    Text(
                        label,
                        color = colors.textPrimary,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            }
            2 -> {
                val onClick = firstCapture as () -> Unit
                val colors = secondCapture as AstroColors
                val icon = thirdCapture as ImageVector
                val title = fourthCapture as String
                val subtitle = fifthCapture as String
                // The weighted Column takes all width left after the two icons and the 12 dp
                // spacer. This pushes the arrow to the end of the row.
                Row(
                    modifier = Modifier
                        .clickable(onClick = onClick)
                        .padding(horizontal = 14.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(icon, contentDescription = null, modifier = Modifier.size(22.dp), tint = colors.accent)
                    Spacer(Modifier.width(12.dp))
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            title,
                            color = colors.textPrimary,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                        Text(
                            subtitle,
                            modifier = Modifier.padding(top = 2.dp),
                            color = colors.textSecondary,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                    // The auto-mirrored arrow flips in right-to-left layouts, so it always points
                    // toward the end of the row.
                    Icon(
                        Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = colors.textMuted,
                    )
                }
            }
            else -> {
                val colors = firstCapture as AstroColors
                val coroutineScope = secondCapture as CoroutineScope
                val context = thirdCapture as Context
                val busy = fourthCapture as MutableState<Boolean>
                val status = fifthCapture as MutableState<String?>
                Spacer(Modifier.height(4.dp))
                // A fixed caption in muted color above the two test buttons.
                Text(
                    "\u6d4b\u8bd5\u8def\u7531\uff08\u4f1a\u6d88\u8017\u4e00\u5f20\u751f\u56fe\u989d\u5ea6\uff09",
                    color = colors.textMuted,
                    style = MaterialTheme.typography.labelMedium,
                )
                Spacer(Modifier.height(8.dp))
                // Each button has weight 1f, so the two split the row equally around the 8 dp gap.
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The action is rebuilt only when the scope or context changes. busy and
                    // status are passed as MutableState holders rather than as their current
                    // values.
                    val firstTest = remember(coroutineScope, context) {
                        RouteTestAction(1, context, coroutineScope, busy, status)
                    }
                    // Reading busy.value here recomposes the buttons when it changes. Both buttons
                    // are disabled together while it is true.
                    Button(
                        onClick = firstTest,
                        modifier = Modifier.weight(1f).height(44.dp),
                        enabled = !busy.value,
                        shape = RoundedCornerShape(12.dp),
                    ) {
                        RouteTestButtonLabel(colors, busy, 14)
                    }
                    val secondTest = remember(coroutineScope, context) {
                        RouteTestAction(2, context, coroutineScope, busy, status)
                    }
                    Button(
                        onClick = secondTest,
                        modifier = Modifier.weight(1f).height(44.dp),
                        enabled = !busy.value,
                        shape = RoundedCornerShape(12.dp),
                    ) {
                        RouteTestButtonLabel(colors, busy, 15)
                    }
                }
                // The value is copied into a local because a MutableState property read cannot be
                // smart-cast. The local lets the null check below narrow it to String.
                val value = status.value
                // A null status draws no message at all and leaves no top padding.
                if (value != null) {
                    // The status message is tinted by whether it reports quota as used
                    Text(
                        value,
                        modifier = Modifier.padding(top = 6.dp),
                        color = if (value.contains("\u5df2\u7528", false)) colors.success else colors.error,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
        }
    }
}
