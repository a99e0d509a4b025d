package app.agents.ui.theme

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.backdrop.AstroColors
import app.backdrop.GlassSurface
import app.backdrop.LocalAstroColors

/** The contacts screens read the theme's colours as AstroTheme.colors. */
object AstroTheme {
    val colors: AstroColors
        @Composable @ReadOnlyComposable get() = LocalAstroColors.current
}

/** A glass card (GlassSurface) with an optional drop shadow of [elevation]. */
@Composable
fun AstroCard(
    shape: RoundedCornerShape,
    modifier: Modifier = Modifier,
    elevation: Dp = 0.dp,
    content: @Composable BoxScope.() -> Unit,
) = GlassSurface(shape, if (elevation > 0.dp) modifier.shadow(elevation, shape, clip = false) else modifier, content = content)
