package app.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import ui.pressEffect

/** The agent market screens' name for the press effect of their buttons (ui.pressEffect). */
fun Modifier.pressScale(interactionSource: MutableInteractionSource): Modifier = pressEffect(interactionSource)
