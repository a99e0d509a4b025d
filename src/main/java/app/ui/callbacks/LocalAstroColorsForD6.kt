package app.ui.callbacks

import androidx.compose.runtime.ProvidableCompositionLocal
import app.backdrop.AstroColors

/** The agent market screens read the theme's colours through this name (app.backdrop.LocalAstroColors). */
val LocalAstroColors: ProvidableCompositionLocal<AstroColors> get() = app.backdrop.LocalAstroColors
