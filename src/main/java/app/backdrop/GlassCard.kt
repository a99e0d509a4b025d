package app.backdrop

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer

/** A card on the glass panel (the pomodoro page's statistics and message cards). */
@Composable
fun GlassCard(shape: RoundedCornerShape, modifier: Modifier, content: @Composable BoxScope.() -> Unit) =
    GlassSurface(shape, modifier, content = content)

/** Shrinks the element a little while the interaction source reports a press. */
fun Modifier.pressScale(interactionSource: MutableInteractionSource): Modifier = composed {
    val pressed by interactionSource.collectIsPressedAsState()
    val scale by animateFloatAsState(if (pressed) 0.96f else 1f, label = "pressScale")
    graphicsLayer {
        scaleX = scale
        scaleY = scale
    }
}

/** The surface colour of a pressed, unselected chip. */
val AstroColors.surfacePressed: Color get() = surfaceVariant
