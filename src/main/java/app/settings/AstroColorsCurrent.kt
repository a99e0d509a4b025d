package app.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.backdrop.AstroColors
import app.backdrop.LocalAstroColors

/** The settings screens read the theme's colours as a property: AstroColors.current. */
val AstroColors.Companion.current: AstroColors
    @Composable @ReadOnlyComposable get() = LocalAstroColors.current
