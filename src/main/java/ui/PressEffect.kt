/*
 * Scales an element to 92% while its interaction source is pressed.
 */
package ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.scale

/** Shrinks the element a little while [interactionSource] reports a press. */
fun Modifier.pressEffect(interactionSource: MutableInteractionSource): Modifier = composed {
    // Reading this State recomposes the composed modifier whenever a press starts, ends or is
    // cancelled.
    val pressed by interactionSource.collectIsPressedAsState()
    scale(if (pressed) 0.92f else 1f)
}
