/*
 * Shows three full-width clickable text rows in an animated-visibility content slot, each row
 * running one of three callbacks. ActionsContent is the slot lambda: it builds a composable that
 * calls Actions and invokes it through its compiled (Composer, Int) form. Actions reads the
 * current theme colours and stacks the rows in a Column.
 */
package widgets

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.backdrop.currentAstroColors

/**
 * The three actions shown while an expandable menu is open (ComposeContentLambda kind 8), one row
 * each. The rows' texts are placeholders: the recovered code does not name the actions.
 */
class ActionsContent(
    val onFirst: () -> Unit,
    val onSecond: () -> Unit,
    val onThird: () -> Unit,
    val kind: Int,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // The cast exposes the composable lambda's compiled form so it can be called directly with
        // this composer. Changed 0 leaves each argument's stability unknown.
        val content: @Composable () -> Unit = { Actions(onFirst, onSecond, onThird) }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}

@Composable
private fun Actions(onFirst: () -> Unit, onSecond: () -> Unit, onThird: () -> Unit) {
    val colors = currentAstroColors()
    Column(Modifier.fillMaxWidth()) {
        // Each pair keeps a label with its callback, and the list order is the rows' top-to-bottom
        // order.
        listOf("操作一" to onFirst, "操作二" to onSecond, "操作三" to onThird).forEach { (label, action) ->
            Text(
                label,
                Modifier.fillMaxWidth().clickable(onClick = action).padding(horizontal = 14.dp, vertical = 10.dp),
                color = colors.textPrimary,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
