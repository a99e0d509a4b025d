package app.audio

import j7.e0_2
import androidx.compose.ui.graphics.Color as v_2
import j7.*

/**
 * Being a data class, equality and copy cover all three fields, including onClick.
 */
data class SwipeAction(
    val label: String,
    val color: v_2,
    val onClick: Function0<e0_2>
)
