/*
 * Builds the per-row content lambdas for three selectable lazy lists: memory stars tracked in an
 * id-to-boolean map, added agents tracked in an id set, and labels with a single selected value.
 * Each factory captures its list and a caller-owned MutableState, and returns a LazyItemScope
 * lambda that reads items[index], so the index must lie inside the list. Map and set changes build
 * a new collection and assign it to the state instead of mutating it, which is how Compose sees
 * the change and recomposes.
 */
package app.chat.ui7

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.audio.AvatarImage
import app.backdrop.AstroColors
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.MemoryStar

// A memory star row: a checkbox bound to the star's entry in the selection map, then its text.
internal fun memoryStarItem(
    items: List<MemoryStar>,
    selectionState: MutableState<Map<String, Boolean>>,
    config: AstroColors,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val target = items[index]
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Only an explicit true counts as checked, so a star missing from the map shows unchecked.
        // Unchecking stores false rather than removing the key.
        Checkbox(
            checked = selectionState.value[target.id] == true,
            onCheckedChange = { isChecked ->
                selectionState.value = selectionState.value + (target.id to isChecked)
            },
        )
        // The weight makes the text take whatever row width is left after the checkbox.
        Text(
            target.text,
            Modifier.weight(1f),
            color = config.textPrimary,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

// An added agent row: tapping the row or the checkbox adds/removes the agent id in the selection set.
internal fun addedAgentItem(
    items: List<AddedAgent>,
    selectionState: MutableState<Set<String>>,
    config: AstroColors,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val target = items[index]
    Row(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .clickable {
                // The row toggles by membership. With the selection {"a","b"}, tapping agent "a"
                // gives {"b"}, and tapping it again gives {"a","b"}.
                selectionState.value =
                    if (target.id in selectionState.value) selectionState.value - target.id
                    else selectionState.value + target.id
            }
            .padding(vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AvatarImage(target.name, 42.dp, config.accent)
        Spacer(Modifier.width(10.dp))
        Text(
            target.name,
            Modifier.weight(1f),
            color = config.textPrimary,
            style = MaterialTheme.typography.bodyLarge,
        )
        // The checkbox sets membership from the new checked value instead of toggling. It
        // therefore stays consistent with the row's click handler, which edits the same set.
        Checkbox(
            checked = target.id in selectionState.value,
            onCheckedChange = { isChecked ->
                selectionState.value =
                    if (isChecked) selectionState.value + target.id
                    else selectionState.value - target.id
            },
        )
    }
}

// A label button; tapping it selects the label.
internal fun labelItem(
    items: List<String>,
    selectedState: MutableState<String>,
    palette: AstroColors,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val label = items[index]
    TextButton(onClick = { selectedState.value = label }) {
        // Only the label equal to the current selection uses the accent color, so repeated labels
        // in the list would all be highlighted together.
        Text(
            label,
            color = if (selectedState.value == label) palette.accent else palette.textPrimary,
        )
    }
}
