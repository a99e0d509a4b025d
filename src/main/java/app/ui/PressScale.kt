package app.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer

/** Shrinks the element slightly while [interactionSource] reports a press. */
fun Modifier.pressScale(interactionSource: MutableInteractionSource): Modifier = composed {
    val pressed = interactionSource.collectIsPressedAsState().value
    graphicsLayer {
        val scale = if (pressed) 0.92f else 1f
        scaleX = scale
        scaleY = scale
    }
}
