package app.backdrop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * A page's ground round [content] (ContentLambda restarts it): the wallpaper or generated
 * background when [backdropEnabled], and over it, when [shouldShowSurface], the surface colour
 * ([surfaceColor], packed) at [amount] alpha.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun backdropSurface(backdropEnabled: Boolean, surfaceColor: Long, shouldShowSurface: Boolean, amount: Float, content: Any) {
    Box(Modifier.fillMaxSize()) {
        if (backdropEnabled) drawBackdrop(Modifier)
        if (shouldShowSurface) Box(Modifier.fillMaxSize().background(Color(surfaceColor.toULong()).copy(alpha = amount)))
        (content as @Composable () -> Unit)()
    }
}
