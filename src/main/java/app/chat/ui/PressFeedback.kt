package app.chat.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import ui.pressEffect

/** The extras screens' name for the press effect of their back buttons (ui.pressEffect). */
fun Modifier.pressFeedback(interactionSource: MutableInteractionSource): Modifier = pressEffect(interactionSource)
