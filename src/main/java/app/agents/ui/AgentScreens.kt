/*
 * Builds the contacts screen in Compose. Added agents' names are sorted by the letter from
 * initialFor and flattened into one row list, with a LetterHeader before each new letter. The rows
 * are shown in a LazyColumn below the action bar. renderLetterList gets that same row list and the
 * screen's LazyListState, so a drag on the rail finds the header's row and scrolls to it, one item
 * further down to allow for the action bar. The selected letter is held in the screen's
 * currentLetter state: the rail writes it through onLetterClick and the centered popup reads it.
 */
package app.agents.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.LocalDrink
import androidx.compose.material.icons.outlined.Storefront
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.agents.ui.components.AppTopBar
import app.agents.ui.theme.AstroCard
import app.agents.ui.theme.AstroTheme
import com.misatia.chat.data.AddedAgent
import kotlinx.coroutines.launch
import n0.h0_2

/** Fixed index letters for agent names that do not start with a latin letter. */
internal val letterIndex = mapOf(
    "李清菡" to 'L',
    "EVA" to 'E',
    "星群助手" to 'X',
    "绘梨衣" to 'H',
    "诺玛" to 'N',
)

/**
 * Draws the right-hand letter rail. Dragging over it selects a letter and scrolls
 * the list to that letter's section header; releasing clears the selection.
 */
@Composable
fun renderLetterList(
    listState: LazyListState,
    items: List<Any>,
    currentLetter: Char?,
    onLetterClick: (Char?) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = AstroTheme.colors
    val hostScope = rememberCoroutineScope()
    val density = LocalDensity.current
    // 27 entries with '#' last at index 26; the rail draws its cells in this same order, so a
    // touch index and the drawn letter always match.
    val allLetters = ('A'..'Z') + '#'
    // Converted to pixels once, because drag positions arrive in pixels.
    val letterHeightPx = with(density) { 11.dp.toPx() }

    Column(
        modifier = modifier
            .padding(top = 8.dp, bottom = 8.dp)
            .width(22.dp)
            .pointerInput(items) {
                // Example: at a density of 2 a cell is 22px, so y = 50 gives index 2 and letter
                // 'C'. Any y below the last cell is clamped to index 26 ('#'), and a negative y is
                // clamped to 'A'.
                fun selectAt(y: Float) {
                    // Each letter cell is 11.dp high, so the touch position maps directly to a letter.
                    val index = (y / letterHeightPx).toInt().coerceIn(0, allLetters.lastIndex)
                    val letter = allLetters[index]
                    // The letter is reported even when no agent has it, so the popup still shows
                    // it while the list stays where it is.
                    onLetterClick(letter)
                    // indexOfFirst returns -1 when no header carries this letter, and the check
                    // below then skips scrolling.
                    val target = items.indexOfFirst { row -> row is LetterHeader && row.letter == letter }
                    if (target >= 0) {
                        // The action bar occupies the first item of the list.
                        hostScope.launch { listState.scrollToItem(target + 1) }
                    }
                }
                // onDragStart selects on the first touch, before any movement. Ending or
                // cancelling passes null, which hides the popup in the screen.
                detectVerticalDragGestures(
                    onDragStart = { offset -> selectAt(offset.y) },
                    onDragEnd = { onLetterClick(null) },
                    onDragCancel = { onLetterClick(null) },
                    onVerticalDrag = { change, _ -> selectAt(change.position.y) },
                )
            },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        allLetters.forEach { letter ->
            Box(
                modifier = Modifier.height(11.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Highlighting depends only on the currentLetter passed in, not on the touch
                // itself, so the rail redraws only after the caller stores the letter.
                val isActive = currentLetter == letter
                Text(
                    letter.toString(),
                    color = if (isActive) colors.accent else colors.textTertiary,
                    fontSize = 9.sp,
                    fontWeight = if (isActive) FontWeight.Bold else FontWeight.Medium,
                    lineHeight = 9.sp,
                )
            }
        }
    }
}

/**
 * Renders one agent entry as a clickable card with the agent's index letter and name.
 */
@Composable
fun renderSectionTitle(title: String, onClick: () -> Unit) {
    val colors = AstroTheme.colors
    val isDark = colors.isDark
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
    ) {
        AstroCard(
            shape = RoundedCornerShape(16.dp),
            modifier = Modifier.fillMaxWidth(),
            elevation = 8.dp,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onClick)
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    modifier = Modifier
                        .size(36.dp)
                        .clip(CircleShape)
                        .background(colors.accent.copy(alpha = if (isDark) 0.3f else 0.15f)),
                    contentAlignment = Alignment.Center,
                ) {
                    // Uses the same initialFor rule as the grouping, so the circle letter matches
                    // the section the entry sits under.
                    Text(initialFor(title).toString(), color = colors.accent)
                }
                Spacer(modifier = Modifier.width(12.dp))
                Text(
                    title,
                    color = colors.textPrimary,
                    fontSize = 15.sp,
                )
            }
        }
    }
}

/**
 * Renders the contacts screen: the action bar, the added agents grouped under letter
 * headers, the letter rail and a popup showing the selected letter.
 */
@Composable
fun renderAgentListScreen(
    addedAgents: List<AddedAgent>,
    onOpenStore: () -> Unit,
    onOpenBottle: () -> Unit,
    onOpenShake: () -> Unit,
    onOpenChat: (String) -> Unit,
    onDeleteAgent: (String) -> Unit,
) {
    val colors = AstroTheme.colors
    val context = LocalContext.current
    // False on the first composition. The effect sets it to true right afterwards, so every row's
    // AnimatedVisibility goes from hidden to visible and fades in once when the screen opens.
    var entered by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        entered = true
    }
    val listState = rememberLazyListState()
    val hostScope = rememberCoroutineScope()
    var currentLetter by remember { mutableStateOf<Char?>(null) }

    // sortedBy is stable, so names sharing a letter keep their input order. '#' has a lower char
    // code than 'A', so the '#' group comes first in the list even though it is last on the rail.
    val agentNames = addedAgents.map { it.name }.sortedBy { initialFor(it) }

    LaunchedEffect(addedAgents, context) {
    }

    // One list of rows: a letter header before the first name of each group, then the names.
    val jListWithHeaders = buildList<Any> {
        var prevLetter: Char? = null
        for (name in agentNames) {
            val letter = initialFor(name)
            // Because the names are already sorted, each letter gets exactly one header. Example:
            // Bob, Amy and EVA give [Header A, Amy, Header B, Bob, Header E, EVA].
            if (prevLetter == null || letter != prevLetter) {
                add(LetterHeader(letter))
                prevLetter = letter
            }
            add(name)
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        AppTopBar(title = "通讯录")
        Box(modifier = Modifier.fillMaxSize()) {
            // The 90.dp bottom padding leaves empty scroll space after the last row.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(bottom = 90.dp),
            ) {
                // Item 0 of the LazyColumn, which is why every row index from jListWithHeaders is
                // one lower than its list position.
                item {
                    renderActionBar(onOpenStore, onOpenBottle, onOpenShake)
                }
                items(jListWithHeaders) { row ->
                    // A letter header, or the name in a swipe row whose 删除 deletes the agent.
                    androidx.compose.animation.AnimatedVisibility(visible = entered, enter = fadeIn()) {
                        (AnimatedItemContent(row, colors, onDeleteAgent, onOpenChat, 0) as (Any?, Any?, Any?) -> Any?)
                            .invoke(this, currentComposer, 0)
                    }
                }
            }

            // The rail is shown only when there are names. Since the rail is the only writer of
            // currentLetter, the popup cannot appear for an empty list.
            if (agentNames.isNotEmpty()) {
                renderLetterList(
                    listState = listState,
                    items = jListWithHeaders,
                    currentLetter = currentLetter,
                    onLetterClick = { letter -> currentLetter = letter },
                    modifier = Modifier.align(Alignment.CenterEnd),
                )
            }

            // Large translucent popup with the letter currently selected on the rail.
            val showLetter = currentLetter
            // Copying the delegated state into a local val lets the null check smart-cast it for
            // the Text below.
            if (showLetter != null) {
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(76.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .background(Color(0xCC000000)),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        showLetter.toString(),
                        color = Color.White,
                        fontSize = 34.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
    }
}

/**
 * Renders one entry of the action bar as a card with an icon above its title.
 */
@Composable
fun renderNavItem(
    icon: ImageVector,
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = AstroTheme.colors
    // Remembered so the same source survives recompositions and the press indication is not reset
    // while redrawing.
    val interactionSource = remember { MutableInteractionSource() }
    AstroCard(
        shape = RoundedCornerShape(16.dp),
        modifier = modifier,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = LocalIndication.current,
                    onClick = onClick,
                )
                .padding(vertical = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(icon, contentDescription = title, tint = colors.accent)
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                title,
                color = colors.textPrimary,
                fontSize = 13.sp,
            )
        }
    }
}

/**
 * Renders the row of store, bottle and shake entries above the agent list.
 */
@Composable
fun renderActionBar(
    onOpenStore: () -> Unit,
    onOpenBottle: () -> Unit,
    onOpenShake: () -> Unit,
) {
    val colors = AstroTheme.colors
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // With weight(1f) on all three items, the row width minus the two 10.dp gaps is split
        // equally among them.
        renderNavItem(
            icon = Icons.Outlined.Storefront,
            title = "智能体商店",
            onClick = onOpenStore,
            modifier = Modifier.weight(1f).fillMaxWidth(),
        )
        renderNavItem(
            icon = Icons.Outlined.LocalDrink,
            title = "漂流瓶",
            onClick = onOpenBottle,
            modifier = Modifier.weight(1f).fillMaxWidth(),
        )
        renderNavItem(
            icon = h0_2.u(),
            title = "摇一摇",
            onClick = onOpenShake,
            modifier = Modifier.weight(1f).fillMaxWidth(),
        )
    }
}

/** Returns the index letter of an agent name: the fixed mapping first, then the upper-cased
 *  first character if it is a latin letter, otherwise '#'. */
fun initialFor(name: String): Char {
    // The lookup needs an exact, case-sensitive match of the whole name; for any other name it
    // returns null and the first-character rule applies.
    letterIndex[name]?.let { return it }

    // An empty name has no first character and is grouped under '#'.
    val first = name.firstOrNull() ?: return '#'
    // Example: "eva" gives 'E', "7up" gives '#', and a name starting with a non-latin character
    // gives '#' because its upper case is not in A..Z.
    return when (first.uppercaseChar()) {
        in 'A'..'Z' -> first.uppercaseChar()
        else -> '#'
    }
}
