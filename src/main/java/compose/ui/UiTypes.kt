package compose.ui

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// androidx.compose.ui's empty Modifier and a horizontal alignment under the types the files declare.

/** The empty Modifier (Modifier.Companion). */
object EmptyModifier : Modifier by Modifier

/** A horizontal alignment (Alignment.Companion's). */
data class HorizontalAlignment(val alignment: Alignment.Horizontal) : Alignment.Horizontal by alignment
