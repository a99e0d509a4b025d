package app.chat.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.backdrop.AstroColors

/** The extras screens read the theme's colours through this name (app.backdrop.astroColors). */
@Composable
@ReadOnlyComposable
fun astroColors(): AstroColors = app.backdrop.astroColors()
