package app.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.backdrop.AstroColors
import app.backdrop.LocalAstroColors

/** The settings screens read the theme's colours as a property: AstroColors.current. */
val AstroColors.Companion.current: AstroColors
    @Composable @ReadOnlyComposable get() = LocalAstroColors.current

/** The hint text colour the service form draws descriptions in, as the packed colour the Text holder takes. */
val AstroColors.hintColor: Long get() = textSecondary.value.toLong()

/** The colour of the service form's message line (validation errors), packed. */
val AstroColors.messageColor: Long get() = danger.value.toLong()
